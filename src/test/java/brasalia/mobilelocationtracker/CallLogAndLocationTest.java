/*
 * Tests two home-screen tiles. The call log tile asks for permission, then lists the call log
 * newest first. The location tile asks for location permission, offers the settings screen when no
 * provider is on, and opens a map at the last known GPS fix. The default time zone is changed
 * during a test and always restored afterwards, so dates and times format the same way on any
 * machine.
 */
package brasalia.mobilelocationtracker;

import static brasalia.mobilelocationtracker.Wait.idleFor;
import static brasalia.mobilelocationtracker.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.CallLog;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.TimeZone;

import brasalia.mobilelocationtracker.Activity.CallLogDetail;
import brasalia.mobilelocationtracker.Activity.MapsActivity;

@RunWith(RobolectricTestRunner.class)
public class CallLogAndLocationTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final TimeZone zone = TimeZone.getDefault();

    /**
     * Runs after every test, whether it passes or not, so UTC does not leak into other tests.
     */
    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Every call is stored with a 30-second duration. Only the name, number, date and type vary.
     */
    private static void addCall(String name, String number, long date, int type) {
        ContentValues call = new ContentValues();
        call.put(CallLog.Calls.CACHED_NAME, name);
        call.put(CallLog.Calls.NUMBER, number);
        call.put(CallLog.Calls.DATE, date);
        call.put(CallLog.Calls.DURATION, 30);
        call.put(CallLog.Calls.TYPE, type);
        RuntimeEnvironment.getApplication().getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
    }

    @Test
    public void callLogTileListsTheCallLogNewestFirst() {
        MainActivity home = MainActivityTest.launch();
        home.findViewById(R.id.callLog).performClick();
        // Without READ_CALL_LOG the tile requests the permission with code 1560, and every
        // activity started so far must be the permission request itself.
        assertEquals(1560, shadowOf(home).getLastRequestedPermission().requestCode);
        for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started.getAction());
        }

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG);
        home.findViewById(R.id.callLog).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(CallLogDetail.class.getName(), opened.getComponent().getClassName());

        // Set before the screen opens, so the millisecond dates format in UTC. For example,
        // 1709650020000 shows as 5 Mar and 02:47 PM.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // A table-backed provider under the call log authority stands in for the system call log,
        // with the calls table below.
        TableProvider callLog = Robolectric.setupContentProvider(TableProvider.class, CallLog.AUTHORITY);
        callLog.db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, name TEXT, number TEXT, date INTEGER, duration INTEGER, type INTEGER)");
        addCall(null, "9810012345", 1709650020000L, CallLog.Calls.OUTGOING_TYPE);   // 5 Mar 2024 14:47
        addCall("Asha", "9876543210", 1709737200000L, CallLog.Calls.INCOMING_TYPE); // 6 Mar 2024 15:00
        // A literal "null" name is treated like a missing name, so the row shows the number
        // 7011012345.
        addCall("null", "7011012345", 1709510400000L, CallLog.Calls.MISSED_TYPE);   // 4 Mar 2024 00:00

        // Holds the AsyncTask's background work until runAll, so the test controls when the rows
        // are read.
        PausedExecutorService reader = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(reader);
        CallLogDetail screen = Robolectric.buildActivity(CallLogDetail.class, opened).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        reader.runAll();
        // the rows read off the main thread reach the shown list only on the main thread
        assertEquals(0, list.getAdapter().getItemCount());
        until(() -> list.getAdapter().getItemCount() == 3);
        idleFor(100);
        // Rows are sorted newest first, so 6 Mar comes before 5 Mar, which comes before 4 Mar. A
        // named caller shows the name, and the others show the number.
        String[][] expected = {
                {"Asha", "Incomming Call", "6 Mar", "03:00 PM"},
                {"9810012345", "Outgoing call", "5 Mar", "02:47 PM"},
                {"7011012345", "Missed Call", "4 Mar", "12:00 AM"}};
        int[] icons = {R.drawable.ic_incomming, R.drawable.ic_outgoing, R.drawable.ic_missed};
        for (int i = 0; i < 3; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(expected[i][0], text(row, R.id.contactNumber));
            assertEquals(expected[i][1], text(row, R.id.callType));
            assertEquals(expected[i][2], text(row, R.id.date));
            assertEquals(expected[i][3], text(row, R.id.time));
            ImageView icon = row.findViewById(R.id.callTypeimg);
            // Each row's icon must have been created from the drawable that matches its call type.
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void yourLocationTileMapsTheLastKnownPositionOrOffersSettings() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Both providers are switched off so that, once permission is granted, the tile offers the
        // settings dialog.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity home = MainActivityTest.launch();
        home.findViewById(R.id.yourLocation).performClick();
        // Without location permission the tile requests it with code 22.
        assertEquals(22, shadowOf(home).getLastRequestedPermission().requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        home.findViewById(R.id.yourLocation).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("GPS is settings", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        // The positive button opens the location settings screen for a result.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivityForResult().intent.getAction());

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.9716);
        here.setLongitude(77.5946);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With GPS on and a last known fix of 12.9716, 77.5946, the tile opens MapsActivity.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        home.findViewById(R.id.yourLocation).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), opened.getComponent().getClassName());

        MapsActivity map = Robolectric.buildActivity(MapsActivity.class, opened).setup().get();
        idleFor(0);
        assertEquals("Current Location", text(map.getWindow().getDecorView(), R.id.toolbar_titaltext));
        String shown = ((TextView) map.getSupportFragmentManager().findFragmentById(R.id.map).getView()).getText().toString();
        // The camera moves to the fix at zoom 16, and a marker with no title is placed at the same
        // point.
        assertTrue(shown, shown.startsWith("Camera: 12.9716, 77.5946 zoom 16.0\nMarker: null at 12.9716, 77.5946"));
    }
}
