/*
 * Home screen that shows a native ad, asks for phone-state and contacts access at start, and sends
 * four image buttons to other screens. The call-log and map buttons each check their own runtime
 * permission first. If it is missing they only request it, so the user must tap again after
 * granting. Permission results come back through onRequestPermissionsResult, which only logs. The
 * shared Preference object must be created before askPermission runs, because a successful check
 * writes to it.
 */
package brasalia.mobilelocationtracker;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import brasalia.mobilelocationtracker.Activity.CallLogDetail;
import brasalia.mobilelocationtracker.Activity.CallerActivity;
import brasalia.mobilelocationtracker.Activity.LoadFragment;
import brasalia.mobilelocationtracker.Activity.MapsActivity;
import brasalia.mobilelocationtracker.Prefrences.Preference;

/**
 * Because android.Manifest is imported explicitly, every Manifest.permission reference here
 * resolves to the platform class, not the same-package Manifest.
 */
public class MainActivity extends AppCompatActivity {

    public static String TAG = "tag";
    Toolbar toolbar;
    ImageView tracker, calllog, pincode, location;
    TextView toolbar_titaltext1;
    public Preference preference;
    /**
     * Request code for the call-log permission; no case in onRequestPermissionsResult matches it,
     * so its answer gets no handling there.
     */
    private static final int REQUEST_CODE = 1560;
    /**
     * Replaced by a new tracker on each tap of the location button that finds the permission
     * granted.
     */
    GPS_tracker gps;
    private LinearLayout fl_adplaceholder;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * When both permissions are already held the flag is stored. Otherwise a request goes out
     * under code 91, which onRequestPermissionsResult does not match, so the flag is only set by a
     * later call made once both grants exist.
     */
    private void askPermission() {
        if (checkPermissionNew()) {

            preference.setRequest(true);
        } else {
            requestPermissionNew();
        }
    }

    /**
     * True only if both READ_PHONE_STATE and READ_CONTACTS are granted; either one missing makes
     * it false.
     */
    private boolean checkPermissionNew() {
        int phoneStatePermission = ContextCompat.checkSelfPermission(getApplicationContext(), (Manifest.permission.READ_PHONE_STATE));
        int contactPermission = ContextCompat.checkSelfPermission(getApplicationContext(), (Manifest.permission.READ_CONTACTS));
        return (phoneStatePermission == PackageManager.PERMISSION_GRANTED && contactPermission == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Returns false only for PERMISSION_DENIED and true for every other result, logging on the
     * true path.
     */
    private boolean hasPermissionToReadPhoneStats() {
        // Despite the name, this checks READ_CALL_LOG, not phone state.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_DENIED) {
            return false;
        } else {
            Log.d(TAG, "hasPermissionToReadPhoneStats: else  ");
        }
        return true;
    }

    private void requestPermissionNew() {

        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS}, 91);
    }

    /**
     * Requests READ_CALL_LOG only when it is not held; the request is asynchronous, so this
     * returns before the user answers.
     */
    private void requestPermissions() {
        if (!hasPermissionToReadPhoneStats()) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CALL_LOG}, REQUEST_CODE);

            Log.d(TAG, "requestPermissions: phonestatus");
        }
    }



    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The ad load starts before the rest of the layout is bound; its callback fills this
        // container later.
        fl_adplaceholder = (LinearLayout) findViewById(R.id.fl_adplaceholder);
        showNativeAd(fl_adplaceholder);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        calllog = (ImageView) findViewById(R.id.callLog);
        pincode = (ImageView) findViewById(R.id.pinCode);
        tracker = (ImageView) findViewById(R.id.mobileTracker);
        location = (ImageView) findViewById(R.id.yourLocation);

        toolbar_titaltext1 = (TextView) findViewById(R.id.toolbar_titaltext1);
        toolbar_titaltext1.setText("Mobile Number Tracker");

        // Must come before askPermission, which writes to preference when the permissions are
        // already held.
        preference = new Preference(MainActivity.this);
        askPermission();


        tracker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, CallerActivity.class);
                startActivity(intent);
            }
        });

        calllog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d(TAG, "onClick: CallLogDetail INtent ");
                // The request is asynchronous, so on the first tap the check below still sees no
                // permission. The call-log screen opens only on a tap made after the grant.
                requestPermissions();
                if (hasPermissionToReadPhoneStats()) {
                    Intent intent = new Intent(MainActivity.this, CallLogDetail.class);
                    startActivity(intent);
                } else {
                    requestPermissions();
                }
            }
        });


        pincode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MainActivity.this, LoadFragment.class);
                startActivity(intent);
            }
        });

        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "onClick: ");
                try {


                    // Without fine location this tap only makes the request (code 22); the result
                    // handler just logs, so the user taps again afterwards.
                    if (ContextCompat.checkSelfPermission(MainActivity.this,
                            Manifest.permission.ACCESS_FINE_LOCATION) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(MainActivity.this, new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION}, 22);
                    } else {
                        Log.i(TAG, "onClick: 111");
                        // A new tracker decides the branch: if it reports it can get a location
                        // the map screen opens, otherwise a dialog offers the system location
                        // settings.
                        gps = new GPS_tracker(MainActivity.this);
                        Log.i(TAG, "onClick: " + gps.getLatitude() + gps.getLongitude());
                        if (gps.canGetLocation()) {
                            Intent intent = new Intent(MainActivity.this, MapsActivity.class);
                            startActivity(intent);


                        } else {
                            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
                            // Setting Dialog Title
                            alertDialog.setTitle("GPS is settings");
                            // Setting Dialog Message
                            alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");
                            // On pressing Settings button
                            alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivityForResult(intent, 1);
                                }
                            });
                            // on pressing cancel button
                            alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                            // Showing Alert Message
                            alertDialog.show();

                        }
                    }
                } catch (Exception e) {
                    // Any exception from the permission check, the tracker or the dialog is
                    // printed and swallowed, leaving the screen as it was.
                    e.printStackTrace();
                }

            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Codes 91 and 1560 match no case and pass through with no action.
        switch (requestCode) {
            // Only logs; nothing here restarts the location flow.
            case 1: {
                Log.i(TAG, "onRequestPermissionsResult: gps Enable");

                break;
            }
            // Granted or not, only a log line follows, so the map opens only on a later tap of the
            // location button.
            case 22: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "onClick: 333333");


                } else {
                    Log.d(TAG, "onClick: 4444  ");
                }
                return;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }


    /**
     * Builds a plain-text send intent whose body ends in a store listing address formed from this
     * app's package name, then lets the user pick the target app through a chooser. Any failure is
     * printed and swallowed.
     */
    public void share() {
        try {


            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");

            String body = "\n Mobile Number Locator\nMobile number Locator will Show location of caller with provides name, area name, city name, State name, on incoming call. \n\n"
                    + "https://play.google.com/store/apps/details?id=" + getPackageName();

            intent.putExtra(Intent.EXTRA_TEXT, body);
            startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a native ad for the placement id in the native_fb string resource. The listener is
     * attached before loadAd, so every callback reaches it. On error only the code and message are
     * logged and the container is left untouched.
     */
    public void showNativeAd(final LinearLayout adContainer) {
        final NativeAd nativeAd = new NativeAd(MainActivity.this, getString(R.string.native_fb));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i("rr", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.i("rr", "onError:n");
                // The container is made visible only once an ad has loaded.
                adContainer.setVisibility(View.VISIBLE);
                LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
                // Inflate the Ad view.
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, adContainer, false);
                // The ad view is inflated with attachToRoot false, so it gets the container's
                // layout params without being added. The container is then cleared, so a later
                // load replaces the old ad instead of stacking a second one.
                if (adContainer != null) {
                    adContainer.removeAllViews();
                }
                // Add the Ad view into the ad container.
                adContainer.addView(adView);
                AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                TextView sponsoredLabel = (TextView) adView.findViewById(R.id.sponsored_label);
                MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                // INVISIBLE rather than GONE keeps the button's space in the layout when the ad
                // has no call to action.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
                // The AdChoices icon is built from the loaded ad and placed into its own container
                // inside the ad view.
                AdChoicesView adChoicesView = new AdChoicesView(MainActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Register the Title and CTA button to listen for clicks.
                nativeAd.registerViewForInteraction(
                        adView, nativeAdMedia, nativeAdIcon, Arrays.<View>asList(nativeAdTitle, nativeAdCallToAction));

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

        });
        nativeAd.loadAd();

    }
}
