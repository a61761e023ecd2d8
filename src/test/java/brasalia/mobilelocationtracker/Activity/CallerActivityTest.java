/*
 * Drives CallerActivity under Robolectric. It checks that a typed or picked number is looked up
 * into operator and circle, that bad input raises toasts, that View Location opens the map screen
 * with the circle's coordinates, and that a number passed in the starting intent is cut to ten
 * digits. It also checks how the screen answers the location permission result. Each test builds
 * its own activity through open, and search types a number the way a user does before pressing
 * Search.
 */
package brasalia.mobilelocationtracker.Activity;

import static brasalia.mobilelocationtracker.Wait.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import brasalia.mobilelocationtracker.R;
import brasalia.mobilelocationtracker.Receiver.GetCallerDetails;
import brasalia.mobilelocationtracker.TableProvider;

@RunWith(RobolectricTestRunner.class)
public class CallerActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every test starts with the SIM operator name set to "Airtel".
     */
    @Before
    public void setSimOperator() {
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperatorName("Airtel");
    }

    /**
     * setup() runs the activity through its creation lifecycle, so its views exist before the test
     * touches them.
     */
    private CallerActivity open(Intent intent) {
        return Robolectric.buildActivity(CallerActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the number and presses Search, as the user does. */
    private static void search(CallerActivity activity, String number) {
        EditText field = activity.findViewById(R.id.et_phone);
        // the user's tap on the field focuses it (Robolectric's shadow keeps the activity's focus)
        shadowOf(activity).setCurrentFocus(field);
        field.setText(number);
        activity.findViewById(R.id.btn_launch).performClick();
        idleFor(2000);
    }

    @Test
    public void searchShowsOperatorAndCircleFromEitherSeriesFile() {
        CallerActivity activity = open(new Intent());
        // the last record of data5.txt, within 100 characters of its end
        search(activity, "6729912345");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.parent).getVisibility());
        // Each shown value is preceded by the "\t:\t\t" prefix that the screen adds to it.
        assertEquals("\t:\t\tJio", text(activity, R.id.network));
        assertEquals("\t:\t\tUttar Pradesh(W)", text(activity, R.id.location));
        assertEquals("\t:\t\t6729912345", text(activity, R.id.mobileNumber));
        // 70110 is in no 5-digit series: the 4-digit series 7011 answers
        search(activity, "7011012345");
        assertEquals("\t:\t\tAirtel", text(activity, R.id.network));
        assertEquals("\t:\t\tDelhi", text(activity, R.id.location));
    }

    @Test
    public void unknownSeriesAndWrongLengthToast() {
        CallerActivity activity = open(new Intent());
        // 1234567890 belongs to no series in either file, so the screen shows the toast and keeps
        // the result panel hidden.
        search(activity, "1234567890");
        assertEquals("Unknown Location", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.parent).getVisibility());
        // Five digits is not a full number, so the screen shows the enter-number toast instead of
        // looking the number up.
        search(activity, "98100");
        assertEquals(context.getString(R.string.Toast_on_enter_MobileNumber), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedContactFillsTheField() {
        // Registers a table-backed provider under the contacts authority, so Phone.CONTENT_URI
        // inserts and queries reach the phones table created below.
        TableProvider contacts = Robolectric.setupContentProvider(TableProvider.class, "com.android.contacts");
        contacts.db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, data1 TEXT)");
        // Each pair is the stored number and the digits the field must show. For "+91 98765-43210"
        // the country code, space and hyphen are dropped, leaving 9876543210.
        String[][] cases = {{"+91 98765-43210", "9876543210"}, {"98765 43210", "9876543210"}};
        CallerActivity activity = open(new Intent());
        for (String[] c : cases) {
            ContentValues row = new ContentValues();
            row.put("data1", c[0]);
            // The insert returns the new row's URI, and its last path segment is the row id.
            String id = context.getContentResolver().insert(Phone.CONTENT_URI, row).getLastPathSegment();
            activity.findViewById(R.id.imagecontact).performClick();
            Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            // Answers the pick request as a contacts picker would, with the Phone URI of the
            // inserted row.
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                    new Intent().setData(Phone.CONTENT_URI.buildUpon().appendPath(id).build()));
            assertEquals(c[1], text(activity, R.id.et_phone));
        }
    }

    @Test
    public void viewLocationMapsTheCircle() {
        CallerActivity activity = open(new Intent());
        search(activity, "9810012345");
        activity.findViewById(R.id.button45).performClick();
        idleFor(2000);
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapsActivityLoction.class.getName(), map.getComponent().getClassName());
        assertEquals("Delhi", map.getStringExtra("key_city"));
        // 28.52729 and 77.2089851 are the Delhi point. The 1e-9 tolerance makes the comparison
        // practically exact.
        assertEquals(28.52729, map.getDoubleExtra("key_lat", 0), 1e-9);
        assertEquals(77.2089851, map.getDoubleExtra("key_longi", 0), 1e-9);

        MapsActivityLoction screen = Robolectric.buildActivity(MapsActivityLoction.class, map).setup().get();
        idleFor(0);
        assertEquals("9810012345", text(screen, R.id.toolbarTitle));
        // The map fragment's view is read as a TextView, whose text lists the camera and markers
        // that the screen placed.
        String shown = ((TextView) screen.getSupportFragmentManager().findFragmentById(R.id.showonmap1).getView()).getText().toString();
        assertTrue(shown, shown.contains("Marker: Delhi at 28.52729, 77.2089851"));
        // The number of pieces from the split, minus one, is the number of markers, so exactly one
        // marker must be shown.
        assertEquals(1, shown.split("Marker:").length - 1);

        // a Mumbai series is mapped in Maharashtra
        search(activity, "9813512345");
        activity.findViewById(R.id.button45).performClick();
        idleFor(2000);
        Intent mumbai = shadowOf(activity).getNextStartedActivity();
        // Checks the first started intent and then each further intent that was started, so every
        // map screen opened for this search carries the Maharashtra point.
        do {
            assertEquals(18.8151606, mumbai.getDoubleExtra("key_lat", 0), 1e-9);
            assertEquals(76.7751435, mumbai.getDoubleExtra("key_longi", 0), 1e-9);
        } while ((mumbai = shadowOf(activity).getNextStartedActivity()) != null);
    }

    @Test
    public void aRecordWithoutItsMarkerGivesUnknownFields() {
        // The record has an operator and a circle but lacks the marker that getDetails looks for,
        // so both fields fall back to "Unknown".
        GetCallerDetails details = new GetCallerDetails().getDetails("Airtel,Delhi and no marker");
        assertEquals("Unknown", details.OPARATOR_NAME);
        assertEquals("Unknown", details.LOCATION);
    }

    @Test
    public void startedWithANumberPrefillsItsTenDigits() {
        // Both forms reduce to the last ten digits: "+91" or a leading "0" is dropped before the
        // field is filled.
        for (String given : new String[]{"+919876543210", "09876543210"}) {
            CallerActivity activity = open(new Intent().putExtra("arraynumber", given));
            assertEquals("9876543210", text(activity, R.id.et_phone));
        }
    }

    @Test
    public void locationPermissionAnswer() {
        // Results are sent with request code 1560. The values -1 and 0 are PackageManager's
        // PERMISSION_DENIED and PERMISSION_GRANTED.
        String[] fine = {"android.permission.ACCESS_FINE_LOCATION"};
        CallerActivity denied = open(new Intent());
        denied.onRequestPermissionsResult(1560, fine, new int[]{-1});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.Gps_notOpen), text(dialog, R.id.alertTitle));
        // Declining the Gps_notOpen dialog finishes the screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(0);
        assertTrue(denied.isFinishing());

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // With GPS on, a granted permission leads straight to MapsActivity.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        CallerActivity granted = open(new Intent());
        granted.onRequestPermissionsResult(1560, fine, new int[]{0});
        idleFor(1500);
        assertEquals(MapsActivity.class.getName(), shadowOf(granted).getNextStartedActivity().getComponent().getClassName());

        // With GPS off, the Gps_Permission dialog appears, and its positive button opens the
        // location settings screen for a result.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        CallerActivity gpsOff = open(new Intent());
        gpsOff.onRequestPermissionsResult(1560, fine, new int[]{0});
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.Gps_Permission), text(dialog, R.id.alertTitle));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        Intent settings = shadowOf(gpsOff).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

        // the user turns GPS on in the settings screen and comes back, which carries no data
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Coming back from settings with GPS on brings up the "Fetching Location" progress dialog,
        // and MapsActivity opens afterwards.
        shadowOf(gpsOff).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals("Fetching Location", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        idleFor(6000);
        assertEquals(MapsActivity.class.getName(), shadowOf(gpsOff).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
