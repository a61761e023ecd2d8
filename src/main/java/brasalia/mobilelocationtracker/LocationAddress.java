/*
 * Exposes a static method taking a latitude, longitude and Context, plus a logging tag.
 */
package brasalia.mobilelocationtracker;

import android.content.Context;

public class LocationAddress {
    private static final String TAG = "LocationAddress";

    public static void getAddressFromLocation(final double latitude, final double longitude,
                                              final Context context) {
    }
}
