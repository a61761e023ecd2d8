/*
 * Looks up the carrier and location for a phone number and can open a map for that location. The
 * number comes from the "arraynumber" extra, from typing, or from the contact picker. The Search
 * button waits two seconds and then calls searchNumber. searchNumber keeps the last ten digits,
 * finds the 5-digit (or else 4-digit) prefix in the data5.txt or data4.txt asset, and hands the
 * following record text to GetCallerDetails. The operator and location it returns fill a card.
 * "View location" matches that location against the MapBean list and opens MapsActivityLoction.
 * Permission and location-settings results open MapsActivity after a spinner delay, and two
 * interstitial ad sources are loaded on create.
 */
package brasalia.mobilelocationtracker.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import brasalia.mobilelocationtracker.MapBean;
import brasalia.mobilelocationtracker.Model.BeanLocation;
import brasalia.mobilelocationtracker.R;
import brasalia.mobilelocationtracker.Receiver.CallUtils;
import brasalia.mobilelocationtracker.Receiver.GetCallerDetails;
import brasalia.mobilelocationtracker.splashexit.pubads.PublisherInterstitial;

public class CallerActivity extends AppCompatActivity implements InterstitialAdListener {
    /**
     * Shared request code for the location permission request and for the return from the location
     * settings screen; the contact picker uses 1 instead.
     */
    private static final int REQUEST_CODE = 1560;
    private static final String TAG = "StaticFragment";
    AdView admob_banner_view;
    AdRequest banner_adRequest;
    private Button btn_launch;
    private Button btnshowmap;
    private Button button;
    private ImageView contactlogo;
    private EditText editText;
    private EditText et_phone;
    boolean gpsStatus;
    AdRequest interstial_adRequest;
    private InterstitialAd interstitialAdOld;
    private TextView location;
    private LocationManager locationManager;
    /**
     * Filled once in onCreate from MapBean; callMap searches it by state name.
     */
    ArrayList<BeanLocation> locationbeanArrayList;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private TextView network;
    private CardView parent;
    /**
     * Holds the most recent spinner created in onActivityResult, so each posted Runnable dismisses
     * whichever dialog was stored last.
     */
    ProgressDialog progressDialog;
    private PublisherInterstitial pubAdInterstitial;
    /**
     * The incoming "arraynumber" extra trimmed to its last ten characters when it has 11 or 13
     * characters; it stays null when the extra is absent.
     */
    String presetNumber;
    private TelephonyManager telephonyManager;
    private TextView tvnumber;
    CallUtils utils;
    private int AIRCEL = 5;
    private int AIRTEL = 1;
    private int BSNL = 7;
    /**
     * Starts at 1, the same value as AIRTEL, so a SIM name that init_Data cannot match leaves it
     * at that value.
     */
    private int CURRENT_PROVIDER = 1;
    private int IDEA = 2;
    private int MTNL = 10;
    private int MTS = 11;
    private int RELIENCE = 3;
    private int TATA = 6;
    private int TELENOR = 8;
    private int VIDEOCON = 9;
    private int VODAFONE = 4;

    /**
     * Builds the publisher interstitial and attaches a listener that reloads after every close, so
     * showPubInterstitial can find a loaded ad on the next back press.
     */
    private void initPubAdInterstitial() {
        this.pubAdInterstitial = new PublisherInterstitial(this);
        this.pubAdInterstitial.setPubAdListener(new PublisherInterstitial.OnPubAdListener() {
            public void onPubAdClosed() {
                super.onPubAdClosed();
                CallerActivity.this.loadPubInterstitial();
            }

            public void onPubAdFailedToLoad(String error) {
                super.onPubAdFailedToLoad(error);
                Log.e("rr", " " + error);
            }

            public void onPubAdLoad() {
                super.onPubAdLoad();
                Log.e("adload finish", " ");
            }
        });
    }

    /**
     * Reads a whole asset file as one string, joining lines with '\n' and adding no trailing
     * newline. For example, lines "a" and "b" give "a\nb". If the asset cannot be opened the
     * result is null.
     */
    private String loadAssetTextAsString(Context context, String numberfilename) {
        BufferedReader in;
        StringBuilder buf = new StringBuilder();
        try {
            in = new BufferedReader(new InputStreamReader(context.getAssets().open(numberfilename)));
        } catch (IOException e) {
            return null;
        }
        // isFirst keeps the separator from being written before the first line.
        boolean isFirst = true;
        while (true) {
            try {
                String line = in.readLine();
                if (line == null) {
                    break;
                } else if (isFirst) {
                    isFirst = false;
                } else {
                    buf.append('\n');
                }
                buf.append(line);
            } catch (IOException e) {
                // a failed read is retried
            } catch (Throwable th) {
                // a failed read is retried
            }
        }
        // The text is built before closing the reader, so a failed close is only logged and the
        // content is still returned.
        String text = buf.toString();
        try {
            in.close();
        } catch (IOException e2) {
            Log.d(TAG, "sub ex 2 " + e2);
        }
        return text;
    }

    /**
     * Starts a load only when no ad is already loaded, so repeated calls never replace an ad that
     * is ready to show.
     */
    private void loadPubInterstitial() {
        if (this.pubAdInterstitial != null && !this.pubAdInterstitial.isAdLoaded()) {
            Log.e("adload start", " ");
            this.pubAdInterstitial.loadPubAd();
        }
    }

    /**
     * Normalises the number to its last ten characters, then finds its prefix series in the asset
     * tables. The checks run in sequence and each leaves ten characters. An 11-character input
     * loses 1 leading character, a 12-character input loses 2, and "+91" followed by ten digits
     * (13 characters) loses 3. Other lengths pass through unchanged.
     */
    private void searchNumber(String number, Context context, TextView network, TextView location) {
        Log.d(TAG, "here is the number length " + number.length());
        if (number.length() == 11) {
            number = number.substring(1, 11);
        }
        if (number.length() == 12) {
            number = number.substring(2, 12);
        }
        if (number.length() == 13) {
            number = number.substring(3, 13);
        }
        Log.d(TAG, "here is the number  " + number);
        GetCallerDetails getCallerDetails = new GetCallerDetails();
        Log.d(TAG, "Caller User Input " + number);
        // Five characters or fewer cannot hold a 5-digit series, so the lookup stops with a toast
        // and the card keeps its previous state.
        if (number == null || number.length() <= 5) {
            Log.d(TAG, "printing 2017 if_3");
            Toast.makeText(this, "Unknown Location", Toast.LENGTH_SHORT).show();
            return;
        }
        // The 5-digit series is tried first against data5.txt; only when it is absent is the
        // 4-digit series looked up in data4.txt.
        String series5 = number.substring(0, 5);
        String series4 = number.substring(0, 4);
        String dataIn = loadAssetTextAsString(context, "data5.txt");
        String series4String = loadAssetTextAsString(context, "data4.txt");
        int indexStart = dataIn.indexOf(series5);
        String stringNumber;
        if (indexStart == -1) {
            int indexstart = series4String.indexOf(series4);
            Log.d(TAG, "getting all index " + indexstart + " " + series4String.length() + " " + (indexstart + 5) + " " + (indexstart + 100));
            // After a 4-digit match the record text starts 5 characters on (the series plus one
            // separator) and runs up to 100 characters past the match, or to the end of the text.
            stringNumber = series4String.substring(indexstart + 5, Math.min(indexstart + 100, series4String.length()));
        } else {
            // After a 5-digit match the record text starts 6 characters on (the series plus one
            // separator), so at most 94 characters, ending at the end of the text, are passed to
            // GetCallerDetails.
            stringNumber = dataIn.substring(indexStart + 6, Math.min(indexStart + 100, dataIn.length()));
        }
        // Each read below calls getDetails again on the same record text and takes OPARATOR_NAME
        // or LOCATION from the returned object.
        getCallerDetails.getDetails(stringNumber);
        String networkname = getCallerDetails.getDetails(stringNumber).OPARATOR_NAME;
        String locationname = getCallerDetails.getDetails(stringNumber).LOCATION;
        Log.d(TAG, "printing 2017 " + getCallerDetails.getDetails(stringNumber).LOCATION);
        Log.d(TAG, "chek status i operator" + locationname);
        // A name or location shorter than two characters counts as no match, so the result card is
        // hidden instead of showing partial data.
        if (networkname.length() < 2 || locationname.length() < 2) {
            Log.d(TAG, "printing 2017 if_1");
            this.parent.setVisibility(View.GONE);
            Toast.makeText(this, "Unknown Location", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d(TAG, "printing 2017 if_2");
        Log.d(TAG, "cheack location " + getCallerDetails.getDetails(stringNumber).LOCATION);
        // Values are prefixed with "\t:\t\t" to sit after the card's labels; callMap strips the
        // colon and whitespace again before matching.
        location.setText("\t:\t\t" + getCallerDetails.getDetails(stringNumber).LOCATION);
        this.parent.setVisibility(View.VISIBLE);
        // Shows the field text as the user entered it, not the trimmed ten-character number used
        // for the lookup.
        this.tvnumber.setText("\t:\t\t" + this.et_phone.getText().toString());
        location.setText("\t:\t\t" + getCallerDetails.getDetails(stringNumber).LOCATION);
        network.setText("\t:\t\t" + getCallerDetails.getDetails(stringNumber).OPARATOR_NAME);
    }

    /**
     * Creates and starts loading the Audience Network interstitial with this activity as its
     * listener; onAdLoaded shows it as soon as loading completes.
     */
    private void showFbFullAd() {
        this.interstitialAdOld = new InterstitialAd(this, getString(R.string.fb_inter));
        this.interstitialAdOld.setAdListener(this);
        this.interstitialAdOld.loadAd();
    }

    /**
     * Turns the displayed location back into a plain name and opens the map for every list entry
     * whose state matches it, ignoring case. For example, "\t:\t\tGoa" loses ":" to the regex and
     * its tabs to trim(), leaving "Goa". Names of two characters or fewer open nothing.
     */
    public void callMap() {
        Log.d(TAG, "show on map issue 4");
        String cityName = this.location.getText().toString().replaceAll("[-+.^:,]", "").trim();
        Log.d(TAG, "callMap: city" + cityName);
        Log.d(TAG, "show on map issue 5 " + cityName + " " + this.locationbeanArrayList.size());
        System.out.print("  city 1111 " + cityName);
        if (cityName != null && cityName.length() > 2) {
            for (int j = 0; j < this.locationbeanArrayList.size(); j++) {
                Log.d(TAG, "<<<2017 check inlist" + this.locationbeanArrayList.get(j).getState());
                Log.d(TAG, "callMap: " + cityName);
                Log.d(TAG, "callMap: is Match" + this.locationbeanArrayList.get(j).getState().equalsIgnoreCase(cityName.trim()));
                if (this.locationbeanArrayList.get(j).getState().equalsIgnoreCase(cityName.trim())) {
                    Log.d(TAG, "show on map issue 6 ");
                    double lati = this.locationbeanArrayList.get(j).getLati();
                    double longi = this.locationbeanArrayList.get(j).getLongi();
                    // The city name, coordinates and entered phone text travel as extras under
                    // "key_city", "key_lat", "key_longi" and "PHONE"; each match starts its own
                    // activity.
                    Intent intent = new Intent(this, MapsActivityLoction.class);
                    intent.putExtra("key_city", cityName);
                    intent.putExtra("key_lat", lati);
                    intent.putExtra("key_longi", longi);
                    intent.putExtra("PHONE", this.et_phone.getText().toString());
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Needs telephonyManager, which onCreate sets before calling init_Data.
     */
    public String getSIMoperatorNmae() {
        this.telephonyManager.getSimOperatorName();
        return this.telephonyManager.getSimOperatorName();
    }

    /**
     * Maps the lowercased SIM operator name to a provider constant by substring tests taken in a
     * fixed order. The first test that matches wins, so a name containing two of the substrings
     * gets the earlier branch. The sNet label is only logged.
     */
    public void init_Data() {
        String NETWORK_NAME = getSIMoperatorNmae();
        Log.d(TAG, " CURRENT_PROVIDER " + NETWORK_NAME);
        NETWORK_NAME = NETWORK_NAME.toLowerCase();
        String sNet;
        if (NETWORK_NAME.contains("airtel")) {
            sNet = "AIRTEL";
            this.CURRENT_PROVIDER = this.AIRTEL;
        } else if (NETWORK_NAME.contains("idea")) {
            sNet = "IDEA";
            this.CURRENT_PROVIDER = this.IDEA;
        } else if (NETWORK_NAME.contains("relia")) {
            sNet = "Relience";
            this.CURRENT_PROVIDER = this.RELIENCE;
        } else if (NETWORK_NAME.contains("vodaf")) {
            sNet = "Vodafone";
            this.CURRENT_PROVIDER = this.VODAFONE;
        } else if (NETWORK_NAME.contains("aircel")) {
            sNet = "Aircel";
            this.CURRENT_PROVIDER = this.AIRCEL;
        } else if (NETWORK_NAME.contains("tata")) {
            sNet = "TATA";
            this.CURRENT_PROVIDER = this.TATA;
        } else if (NETWORK_NAME.contains("bsnl")) {
            sNet = "BSNL";
            this.CURRENT_PROVIDER = this.BSNL;
        } else if (NETWORK_NAME.contains("telenor")) {
            sNet = "TELENOR";
            this.CURRENT_PROVIDER = this.TELENOR;
        } else if (NETWORK_NAME.contains("videocon")) {
            sNet = "VIDEOCON";
            this.CURRENT_PROVIDER = this.VIDEOCON;
        } else if (NETWORK_NAME.contains("mtnl")) {
            sNet = "MTNL";
            this.CURRENT_PROVIDER = this.MTNL;
        } else if (NETWORK_NAME.contains("mts")) {
            sNet = "MTS";
            this.CURRENT_PROVIDER = this.MTS;
        } else {
            sNet = "JIO";
            Log.d(TAG, " CURRENT_PROVIDER " + this.CURRENT_PROVIDER);
        }
        Log.d(TAG, "<<<network  " + sNet);
    }

    /**
     * Handles two kinds of result: a contact picked from the phone list, and the return from the
     * location settings screen. Any exception while reading the contact or building the dialogs is
     * printed, and the result is dropped.
     */
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        try {
            // The contact picker returns a Phone row URI whose last segment is the row _id. A
            // cancelled pick, or the return from the location settings, carries no data, so no
            // contact is read and only the REQUEST_CODE check below runs.
            String id = data == null ? null : data.getData().getLastPathSegment();
            Cursor cursor = id == null ? null : getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, "_id=?", new String[]{id}, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    String phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // Takes up to the first three characters, so numbers shorter than three
                    // characters are compared whole.
                    String firstCharacter = phone.substring(0, Math.min(phone.length(), 3));
                    Log.d(TAG, "onActivityResult: firstCharacter " + firstCharacter);
                    if (firstCharacter.equals("+91")) {
                        // For "+91" numbers every non-digit is removed and the leading "91" is
                        // dropped. For example, "+91 98765 43210" becomes "9876543210".
                        // withoutSpaces is computed only for the log.
                        String RemoveUnwantedswords = phone.replaceAll("[\\D]", "").substring(2);
                        String withoutSpaces = RemoveUnwantedswords.replaceAll("(?<=\\d) +(?=\\d)", "");
                        Log.d(TAG, "onActivityResult: " + RemoveUnwantedswords);
                        Log.d(TAG, "onActivityResult:------->>> " + withoutSpaces);
                        this.et_phone.setText(RemoveUnwantedswords);
                    } else {
                        // Other numbers keep their characters and lose only runs of spaces that
                        // sit between two digits.
                        this.et_phone.setText(phone.replaceAll("(?<=\\d) +(?=\\d)", ""));
                    }
                }
                // The cursor is closed before any dialog is shown; the REQUEST_CODE block below
                // runs only when a contact row was queried.
                cursor.close();
                if (REQUEST_CODE == reqCode) {
                    this.gpsStatus = this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    Log.d(TAG, "<<< gps on code" + reqCode);
                    if (!this.gpsStatus) {
                        Log.d(TAG, "<<< gps on status in code lower  " + this.gpsStatus);
                        this.progressDialog = new ProgressDialog(this);
                        this.progressDialog.show();
                        this.progressDialog.setTitle("Please Wait...");
                        // The dialog is dismissed by the posted Runnable, not by the user.
                        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        this.progressDialog.setMessage("Your GPS Is Turn Off");
                        // With GPS still off, this spinner closes after one second and no map is
                        // opened.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                CallerActivity.this.progressDialog.dismiss();
                            }
                        }, 1000);
                        return;
                    } else {
                        Log.d(TAG, "<<< when gps status true bghd " + this.gpsStatus);
                        this.progressDialog = new ProgressDialog(this);
                        this.progressDialog.show();
                        this.progressDialog.setTitle("Please Wait...");
                        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        this.progressDialog.setMessage("Fetching Location");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                CallerActivity.this.progressDialog.dismiss();
                                CallerActivity.this.startActivity(new Intent(CallerActivity.this, MapsActivity.class));
                            }
                        }, 6000);
                    }
                }
            }
            // Logged on every call that reaches this point, including after a contact pick.
            Log.w("TestActivity", "WARNING: Corrupted request response");
            // On return from the location settings screen GPS is read again. Off shows "Your GPS
            // Is Turn Off" for one second, on shows "Fetching Location" for six seconds, and both
            // timers then open MapsActivity.
            if (REQUEST_CODE == reqCode) {
                this.gpsStatus = this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                Log.d(TAG, "<<< gps on code" + reqCode);
                if (!this.gpsStatus) {
                    Log.d(TAG, "<<< gps on status in code lower  " + this.gpsStatus);
                    this.progressDialog = new ProgressDialog(this);
                    this.progressDialog.show();
                    this.progressDialog.setTitle("Please Wait...");
                    this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    this.progressDialog.setMessage("Your GPS Is Turn Off");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            CallerActivity.this.progressDialog.dismiss();
                            CallerActivity.this.startActivity(new Intent(CallerActivity.this, MapsActivity.class));
                        }
                    }, 1000);
                    return;
                }
                Log.d(TAG, "<<< when gps status true bghd " + this.gpsStatus);
                this.progressDialog = new ProgressDialog(this);
                this.progressDialog.show();
                this.progressDialog.setTitle("Please Wait...");
                this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                this.progressDialog.setMessage("Fetching Location");
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        CallerActivity.this.progressDialog.dismiss();
                        CallerActivity.this.startActivity(new Intent(CallerActivity.this, MapsActivity.class));
                    }
                }, 6000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the Audience Network interstitial started by showFbFullAd as soon as it reports
     * loaded; the isAdLoaded check guards a stale callback.
     */
    public void onAdLoaded(Ad ad) {
        if (this.interstitialAdOld != null && this.interstitialAdOld.isAdLoaded()) {
            this.interstitialAdOld.show();
        }
    }

    /**
     * The remaining ad callbacks are empty, so a click, impression, dismissal or load error
     * triggers no further action and no retry.
     */
    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }

    public void onInterstitialDisplayed(Ad ad) {
    }

    public void onInterstitialDismissed(Ad ad) {
    }

    public void onError(Ad ad, AdError adError) {
    }

    /**
     * The publisher interstitial is shown only if one is already loaded, and the activity then
     * finishes regardless.
     */
    public void onBackPressed() {
        super.onBackPressed();
        showPubInterstitial();
        finish();
    }

    /**
     * Sets up the view, ads, location data and listeners. telephonyManager must be assigned before
     * init_Data and locationManager before any permission or settings result arrives. Both ad
     * loads start before the views are bound.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.callerfragmentmap);
        Toolbar toolbar = (Toolbar) findViewById(R.id.mtoolbaar);
        showFbFullAd();
        initPubAdInterstitial();
        loadPubInterstitial();
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CallerActivity.this.onBackPressed();
            }
        });
        Log.d(TAG, "print log");
        // Built once per creation; callMap reads it when matching a state.
        this.locationbeanArrayList = new MapBean().adddata();
        Log.d(TAG, "here is th size " + this.locationbeanArrayList.size());
        this.telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        init_Data();
        this.utils = new CallUtils();
        this.btn_launch = (Button) findViewById(R.id.btn_launch);
        this.et_phone = (EditText) findViewById(R.id.et_phone);
        this.tvnumber = (TextView) findViewById(R.id.mobileNumber);
        this.network = (TextView) findViewById(R.id.network);
        this.location = (TextView) findViewById(R.id.location);
        this.parent = (CardView) findViewById(R.id.parent);
        this.contactlogo = (ImageView) findViewById(R.id.imagecontact);
        this.btnshowmap = (Button) findViewById(R.id.button45);
        Intent intent = getIntent();
        String arrayNumber = intent.getStringExtra("arraynumber");
        Log.d(TAG, "getvalue number " + arrayNumber);
        // A 13-character extra keeps its last ten characters, an 11-character one drops its first
        // character, and any other length is used trimmed as is.
        if (arrayNumber != null) {
            if (arrayNumber.trim().length() == 13) {
                this.presetNumber = arrayNumber.trim().substring(3);
            } else if (arrayNumber.trim().length() == 11) {
                this.presetNumber = arrayNumber.trim().substring(1);
            } else {
                this.presetNumber = arrayNumber.trim();
            }
        }
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Lato-Regular.ttf");
        this.btn_launch.setTypeface(typeface, Typeface.BOLD);
        this.btnshowmap.setTypeface(typeface, Typeface.BOLD);
        this.btn_launch.setText("Search");
        this.btnshowmap.setText(R.string.view_loation);
        // Of these three extras only the location value is kept, and it is only logged.
        String getlocation = intent.getStringExtra("Location : location");
        intent.getStringExtra("Mobile Number : arraynumber");
        intent.getStringExtra("state : state");
        // Uses the same view id as et_phone, so the preset number appears in the field that Search
        // reads.
        this.editText = (EditText) findViewById(R.id.et_phone);
        this.editText.setText(this.presetNumber);
        Log.d(TAG, "getlocation in 2nd aCTIVITY" + getlocation);
        this.locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        this.btn_launch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((InputMethodManager) CallerActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(CallerActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                if (CallerActivity.this.et_phone.getText().toString().length() == 10) {
                    final ProgressDialog dialog = new ProgressDialog(CallerActivity.this);
                    dialog.show();
                    dialog.setTitle("Please Wait...");
                    dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    dialog.setMessage("Tracking Number...");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                            CallerActivity.this.searchNumber(CallerActivity.this.et_phone.getText().toString(), CallerActivity.this, CallerActivity.this.network, CallerActivity.this.location);
                        }
                    }, 2000);
                    return;
                }
                Toast.makeText(CallerActivity.this, R.string.Toast_on_enter_MobileNumber, Toast.LENGTH_SHORT).show();
            }
        });
        this.contactlogo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the phone-number picker with request code 1; onActivityResult copies the
                // chosen number into et_phone.
                CallerActivity.this.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 1);
            }
        });
        Log.d(TAG, "show on map issue 1");
        // After a two-second "Fetching Location..." spinner, callMap matches whatever location
        // text is currently displayed.
        this.btnshowmap.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.d(CallerActivity.TAG, "show on map issue 2");
                final ProgressDialog dialog = new ProgressDialog(CallerActivity.this);
                dialog.show();
                dialog.setTitle("Please Wait...");
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setMessage("Fetching Location...");
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        dialog.dismiss();
                        Log.d(CallerActivity.TAG, "show on map issue 3");
                        CallerActivity.this.callMap();
                    }
                }, 2000);
            }
        });
    }

    /**
     * Does nothing when the publisher ad is absent or not yet loaded; a close triggers a reload
     * through the listener set in initPubAdInterstitial.
     */
    public void showPubInterstitial() {
        if (this.pubAdInterstitial != null && this.pubAdInterstitial.isAdLoaded()) {
            this.pubAdInterstitial.showPubAds();
        }
    }

    /**
     * Reacts only to the REQUEST_CODE location request. Granted with GPS on, it shows a 1.5-second
     * spinner and then opens MapsActivity. Granted with GPS off, it offers the location settings.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            // An empty or refused result shows a dialog that either asks for the permission again
            // or closes the activity.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.Gps_notOpen);
                builder.setMessage(R.string.Gps_notOpen_massege).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Asks for ACCESS_FINE_LOCATION again with the same code, so the answer
                        // returns to this method.
                        ActivityCompat.requestPermissions(CallerActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE);
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        CallerActivity.this.finish();
                    }
                });
                builder.create().show();
                return;
            }
            Log.d(TAG, "<<< check gps bhanu" + this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
            this.gpsStatus = this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (this.gpsStatus) {
                final ProgressDialog waitDialog = new ProgressDialog(this);
                waitDialog.show();
                waitDialog.setTitle("Please Wait...");
                waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                waitDialog.setMessage("Fetching Location");
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        waitDialog.dismiss();
                        CallerActivity.this.startActivity(new Intent(CallerActivity.this, MapsActivity.class));
                        Log.d(CallerActivity.TAG, "<<< when gps status true  " + CallerActivity.this.gpsStatus);
                    }
                }, 1500);
                return;
            }
            // GPS is off although permission was granted; choosing "Yes" opens the location
            // settings with REQUEST_CODE, so the return is handled in onActivityResult.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.Gps_Permission);
            builder.setMessage(R.string.Gps_cheack).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    CallerActivity.this.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), CallerActivity.REQUEST_CODE);
                }
            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Declining only closes the dialog; the activity stays open without opening a
                    // map.
                    dialog.cancel();
                }
            });
            builder.create().show();
        }
    }
}
