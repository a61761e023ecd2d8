/*
 * Shows the device call log as a list, with interstitial ads around it. onCreate starts a Facebook
 * interstitial (shown as soon as it loads), preloads a publisher interstitial, and launches
 * GetCallLog. That task shows a progress dialog and runs getCallDetails on a worker thread, which
 * turns each call log row into a CallDetail in callList, newest first. On the main thread it then
 * copies those rows into shownList and refreshes the adapter. Back presses, including the toolbar
 * arrow, show the preloaded publisher ad if it is ready and close the screen.
 */
package brasalia.mobilelocationtracker.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import brasalia.mobilelocationtracker.Adapter.callListAdapter;
import brasalia.mobilelocationtracker.Model.CallDetail;
import brasalia.mobilelocationtracker.R;
import brasalia.mobilelocationtracker.splashexit.pubads.PublisherInterstitial;

public class CallLogDetail extends AppCompatActivity implements InterstitialAdListener {
    private static final int REQUEST_CODE = 12345;
    Drawable callIcon;
    /**
     * Only getCallDetails writes this list, on the worker thread; it is read on the main thread
     * only after doInBackground has returned.
     */
    private List<CallDetail> callList = new ArrayList<>();
    /** The rows the adapter shows; callList is copied in on the main thread once the task ends. */
    private List<CallDetail> shownList = new ArrayList<>();
    callListAdapter mAdapter;
    private static String TAG = "CallLogDetail";

    /**
     * callType and callIcon hold the current row's label and icon; every switch branch sets both,
     * so no value carries over from the previous row.
     */
    String callType = "";
    Context context;

    private PublisherInterstitial pubAdInterstitial;
    private com.facebook.ads.InterstitialAd interstitialAdOld;

    AdRequest interstial_adRequest;
    InterstitialAd admob_interstitial;
    AdView admob_banner_view;
    AdRequest banner_adRequest;

    RecyclerView recyclerView;
    CallDetail image;

    TextView calllogInfo;

    /**
     * Runs inside GetCallLog.doInBackground, not on the UI thread. Unless READ_CALL_LOG has been
     * granted it does nothing and callList stays empty, so the screen shows an empty list. The
     * query asks only for the six listed columns, sorted by DATE descending, and rows are appended
     * in that order, so the newest call comes first.
     */
    private void getCallDetails() {
        image = new CallDetail();
        String[] android_projection = new String[]{
                CallLog.Calls._ID,
                CallLog.Calls.CACHED_NAME,
                CallLog.Calls.NUMBER,
                CallLog.Calls.DATE,
                CallLog.Calls.DURATION,
                CallLog.Calls.TYPE};
        Log.d(TAG, "getCallDetails: ---------- 1");
        // INSTANTIATE CURSOR CONTENT RESOLVER FOR CALL LOG
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) ==
                PackageManager.PERMISSION_GRANTED) {

            Cursor managedCursor = getApplicationContext().getContentResolver().query(CallLog.Calls.CONTENT_URI, android_projection, null, null, CallLog.Calls.DATE+" DESC");
            Log.d(TAG, "getCallDetails: ---------- 2 ");
            // FETCH COLUMNS INDEX FROM CALL LOG BY PASSING COLUMN NAME
            int _id = managedCursor.getColumnIndex(CallLog.Calls._ID);
            int callerName = managedCursor.getColumnIndex(CallLog.Calls.CACHED_NAME);
            int number = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
            int date = managedCursor.getColumnIndex(CallLog.Calls.DATE);
            int duration = managedCursor.getColumnIndex(CallLog.Calls.DURATION);
            int type = managedCursor.getColumnIndex(CallLog.Calls.TYPE);
            StringBuffer callDetails = new StringBuffer();

            callDetails.append("Call Details :");
            Log.d(TAG, "getCallDetails: ---------- 3 ");
            // With zero rows the loop is skipped; the do-while needs this check because it reads
            // the first row before testing moveToNext.
            if (managedCursor.getCount() > 0) {
                managedCursor.moveToFirst();
                do {
                    // GET COLUMN VALUES
                    String id = managedCursor.getString(_id);
                    String callerNumberName = managedCursor.getString(callerName);
                    String callerPhoneNumber = managedCursor.getString(number);
                    String dateNum = managedCursor.getString(date);
                    Log.d(TAG, "getCallDetails: date "+dateNum);
                    // DATE holds the call time in epoch milliseconds; it is parsed to a long so
                    // toDate and toTime can format it.
                    long callDayTimes = Long.parseLong(dateNum);
                    long durationInSec = managedCursor.getLong(duration);
                    int typeOFCall = managedCursor.getInt(type);

                    Log.d(TAG, "getCallDetails: date "+toDate(callDayTimes));
                    Log.d(TAG, "getCallDetails: date "+toTime(callDayTimes));

                    toDate(callDayTimes);
                    toTime(callDayTimes);
                    // Other call types (rejected, blocked, voicemail) get no label and no icon.
                    switch (typeOFCall) {
                        case CallLog.Calls.INCOMING_TYPE:
                            callType = "Incomming Call";
                            callIcon = getResources().getDrawable(R.drawable.ic_incomming);
                            break;

                        case CallLog.Calls.OUTGOING_TYPE:
                            callType = "Outgoing call";
                            callIcon = getResources().getDrawable(R.drawable.ic_outgoing);
                            break;

                        case CallLog.Calls.MISSED_TYPE:
                            callType = "Missed Call";
                            callIcon = getResources().getDrawable(R.drawable.ic_missed);
                            break;

                        default:
                            callType = "";
                            callIcon = null;
                            break;
                    }

                    // List saved contacts by name, others by number

                    try {
                        // A name that is null, empty or the literal text "null" counts as absent.
                        // For example, with no cached name and NUMBER "5551234", the row's title
                        // is "5551234".
                        if (callerNumberName == null || callerNumberName.isEmpty() || callerNumberName.equals("null")) {
                            // print only number when name absent
                            final String s = callerPhoneNumber.toString();
                            Log.d(TAG, "getCallDetails: ELSE" + s);
                            callList.add(new CallDetail(s, callType, toDate(callDayTimes), toTime(callDayTimes), callIcon));

                        } else {
                            // print name when saved
                            Log.d(TAG, "getCallDetails: IF" + callerNumberName);
                            callList.add(new CallDetail(callerNumberName, callType, toDate(callDayTimes), toTime(callDayTimes), callIcon));
                        }

                    } catch (Exception e) {

                        e.printStackTrace();

                    }

                } while (managedCursor.moveToNext());

            }
            // Closed after the loop so the cursor's resources are released once every row has been
            // copied out.
            managedCursor.close();
        }
    }


    /**
     * When the ad is closed, the listener loads a fresh one, so a later showPubInterstitial call
     * has an ad ready again.
     */
    private void initPubAdInterstitial() {
        pubAdInterstitial = new PublisherInterstitial(this);
        pubAdInterstitial.setPubAdListener(new PublisherInterstitial.OnPubAdListener() {

            @Override
            public void onPubAdClosed() {
                super.onPubAdClosed();
                loadPubInterstitial();
            }

            @Override
            public void onPubAdFailedToLoad(String errorcode) {
                super.onPubAdFailedToLoad(errorcode);
                Log.e("error", " " + errorcode);
            }

            @Override
            public void onPubAdLoad() {
                super.onPubAdLoad();
                Log.e("adload finish", " ");
            }

        });
    }

    private void loadPubInterstitial() {
        // It loads only when no ad is already loaded, so a ready ad is not replaced or loaded
        // twice.
        if (pubAdInterstitial != null && !pubAdInterstitial.isAdLoaded()) {
            Log.e("adload start", " ");
            pubAdInterstitial.loadPubAd();
        }
    }


    /**
     * The activity itself is the listener, so onAdLoaded below shows this ad as soon as it
     * arrives, whenever that is while the screen is open.
     */
    private void showFbFullAd() {


        interstitialAdOld = new com.facebook.ads.InterstitialAd(this, getString(R.string.fb_inter));
        // Set the AdListener
        interstitialAdOld.setAdListener(this);
        interstitialAdOld.loadAd();
    }

    // CONVERT MILLI TO DATE
    private String toDate(long timestamp) {
        // Format.format accepts the boxed long as epoch milliseconds in the device's time zone; "d
        // MMM" gives day and short month, such as "5 Mar".
        String date = new SimpleDateFormat("d MMM").format(timestamp);

        return date;
    }

    //CONVERT MILLI TO TIME
    private String toTime(long timestamp) {
        // 12-hour clock with an AM/PM marker, so a call at 14:05 shows as "02:05 PM".
        String time = new SimpleDateFormat("hh:mm a").format(timestamp);
        return time;
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The publisher ad appears only if it has finished preloading; otherwise the screen just
        // closes.
        showPubInterstitial();
        finish();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calllog_layout);

        // Ads are requested before the layout is wired up, so they load while the call log is
        // being read.
        showFbFullAd();

        initPubAdInterstitial();
        loadPubInterstitial();

        context = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.mtoolbaar);
        final TextView mtitlebar = (TextView) findViewById(R.id.toolbar_titaltext1);

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so the toolbar arrow gets the same ad-then-close
                // behaviour as the system back key.
                onBackPressed();
            }
        });

        // Fetch call logs
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // onPostExecute is posted to the main thread, so it runs after onCreate returns and
        // mAdapter is set. The adapter wraps shownList, which only onPostExecute fills.
        new GetCallLog().execute();

        mAdapter = new callListAdapter(shownList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);


    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Load failures are only logged; no retry is made, so this screen simply shows no Facebook
        // ad.
        Log.e("rr", "onAdFailedToLoad: " + adError.getErrorMessage());


    }

    @Override
    public void onAdLoaded(Ad ad) {
        // It shows the ad immediately on load; the null and loaded checks keep show from being
        // called on an ad that is not ready.
        if (interstitialAdOld != null && interstitialAdOld.isAdLoaded()) {
            interstitialAdOld.show();

        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * Shows the ad only when it has been loaded; otherwise the call has no effect.
     */
    public void showPubInterstitial() {
        if (pubAdInterstitial != null && pubAdInterstitial.isAdLoaded()) {
            pubAdInterstitial.showPubAds();
        }
    }

    /**
     * Keeps the call log query off the main thread; onPreExecute and onPostExecute run on the main
     * thread around it.
     */
    private class GetCallLog extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(CallLogDetail.this);
            progressDialog.setMessage("Fatching Call Logs...");
            // The dialog is shown on the main thread before the query starts and stays up until
            // onPostExecute dismisses it.
            progressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            getCallDetails();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progressDialog.dismiss();
            // The worker thread has finished by now, so copying into the adapter's list and
            // notifying here keeps every adapter change on the main thread.
            shownList.addAll(callList);
            mAdapter.notifyDataSetChanged();
            super.onPostExecute(aVoid);
        }
    }
}
