/*
 * Tests the launcher screen, MainActivity. It checks the title, the four tiles and the native ad
 * slot, and the phone permission request. It checks the receiver flag that is stored once both
 * permissions are granted, the screens the tiles open, the asset fonts of the custom text views,
 * and the store link that share sends. Every test starts the screen through launch, which the
 * other test classes use too.
 */
package brasalia.mobilelocationtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import brasalia.mobilelocationtracker.Activity.CallerActivity;
import brasalia.mobilelocationtracker.Activity.LoadFragment;
import brasalia.mobilelocationtracker.Font.TextViewFontStyle;
import brasalia.mobilelocationtracker.Font.TextViewFontStyleBOLD;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the launcher activity that the manifest names, as the host does. */
    static MainActivity launch() {
        // Uses the package manager's launch intent, so the test also checks that the manifest
        // names MainActivity as the launcher.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("brasalia.mobilelocationtracker");
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Runs the main looper's pending tasks, so work posted during startup is done before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void homeScreenShowsTitleTilesAndAdAndAsksForPhonePermissions() {
        MainActivity activity = launch();
        assertEquals("Mobile Number Tracker", ((TextView) activity.findViewById(R.id.toolbar_titaltext1)).getText().toString());
        for (int tile : new int[]{R.id.mobileTracker, R.id.callLog, R.id.pinCode, R.id.yourLocation}) {
            assertEquals(View.VISIBLE, activity.findViewById(tile).getVisibility());
        }
        LinearLayout adSlot = activity.findViewById(R.id.fl_adplaceholder);
        assertEquals(View.VISIBLE, adSlot.getVisibility());
        // The ad slot holds exactly one inflated native ad view, whose title reads "Advertiser".
        assertEquals(1, adSlot.getChildCount());
        assertEquals("Advertiser", ((TextView) adSlot.findViewById(R.id.native_ad_title)).getText().toString());

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Without permissions the screen asks for READ_PHONE_STATE first, with code 91, and leaves
        // key_reciver unset, so it reads as false.
        assertEquals(91, request.requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        assertTrue(!PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("key_reciver", false));
    }

    @Test
    public void receiverFlagIsStoredWhenBothPermissionsAreGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS);
        MainActivity activity = launch();
        // With READ_PHONE_STATE and READ_CONTACTS already granted, the flag is stored and no
        // permission request is made.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("key_reciver", false));
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void trackerAndPinCodeTilesOpenTheirScreens() {
        MainActivity activity = launch();
        activity.findViewById(R.id.mobileTracker).performClick();
        assertEquals(CallerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.pinCode).performClick();
        assertEquals(LoadFragment.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fontTextViewsShowTheirAssetFonts() {
        MainActivity activity = launch();
        TextView title = activity.findViewById(R.id.toolbar_titaltext1);
        assertTrue(title instanceof TextViewFontStyleBOLD);
        // The bold text view applies a bold typeface.
        assertEquals(Typeface.BOLD, title.getTypeface().getStyle());
        View row = activity.getLayoutInflater().inflate(R.layout.postofficefields, null);
        TextView value = row.findViewById(R.id.pinCodeViewMain);
        assertTrue(value instanceof TextViewFontStyle);
        // Typeface.createFromAsset must give an equal typeface for the same asset, so the
        // comparison checks that the view loaded Lato-Regular.ttf.
        assertEquals(Typeface.createFromAsset(activity.getAssets(), "Lato-Regular.ttf"), value.getTypeface());
        TextView office = (TextView) activity.getLayoutInflater().inflate(R.layout.postofficelistitem, null);
        assertTrue(office instanceof FontTextView);
        // The post office list item's root is a FontTextView that uses PTN57F.ttf.
        assertEquals(Typeface.createFromAsset(activity.getAssets(), "PTN57F.ttf"), office.getTypeface());
    }

    @Test
    public void shareSendsTheStoreLinkOfThisPackage() {
        MainActivity activity = launch();
        activity.share();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The text ends with the store link built from this package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=brasalia.mobilelocationtracker"));
    }
}
