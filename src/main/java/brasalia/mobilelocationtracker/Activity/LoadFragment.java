/*
 * Hosts a two-tab pager screen and runs three interstitial ads around it. On creation it starts a
 * Facebook interstitial that shows itself as soon as it loads. It also starts loading a publisher
 * interstitial and an AdMob interstitial. It then builds the toolbar, the tabs and the pager, and
 * last prepares the local database. The publisher and AdMob ads each reload after they are closed,
 * so another one is pending for the next show. The publisher ad is shown on back navigation, while
 * the AdMob one is shown only through the static helper.
 */
package brasalia.mobilelocationtracker.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;

import brasalia.mobilelocationtracker.Adapter.AdapterFragment;
import brasalia.mobilelocationtracker.Database.DbDataBase;
import brasalia.mobilelocationtracker.Model.PinHistory;
import brasalia.mobilelocationtracker.Prefrences.Preference;
import brasalia.mobilelocationtracker.R;
import brasalia.mobilelocationtracker.splashexit.pubads.PublisherInterstitial;

/**
 * Acts as its own Facebook interstitial listener, so the onError and onAdLoaded callbacks below
 * belong to the ad created in showFbFullAd.
 */
public class LoadFragment extends AppCompatActivity implements InterstitialAdListener {

    private static final String TAG = "MainActivity";
    Context context;
    Preference preference;
    private PublisherInterstitial pubAdInterstitial;
    private com.facebook.ads.InterstitialAd interstitialAdOld;
    /**
     * Static so showAdmobIntrestitial can reach it without an instance; each onCreate replaces it
     * with an ad bound to the newest activity.
     */
    public static InterstitialAd mInterstitialAd;

    AdRequest banner_adRequest;
    AdView admob_banner_view;
    DbDataBase dataBase;
    private ArrayList<PinHistory> list;

    /**
     * Creates the AdMob interstitial with the unit id from resources. Only a close triggers a
     * reload, so after a failed load no new request is made until the next onCreate.
     */
    private void initAdmobInterstitial(Context context) {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_inter));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Requests the next ad at once so one is ready for the following show.
                loadAdmobInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    /**
     * Sets up the publisher interstitial the same way: a close triggers a reload, while load
     * results are only logged.
     */
    private void initPubAdInterstitial() {
        pubAdInterstitial = new PublisherInterstitial(this);
        pubAdInterstitial.setPubAdListener(new PublisherInterstitial.OnPubAdListener() {
            @Override
            public void onPubAdLoad() {
                super.onPubAdLoad();
                Log.e("adload finish", " ");
            }

            @Override
            public void onPubAdFailedToLoad(String error) {
                super.onPubAdFailedToLoad(error);
                Log.e("error", " " + error);
            }

            @Override
            public void onPubAdClosed() {
                super.onPubAdClosed();
                loadPubInterstitial();
            }
        });
    }

    /**
     * Default back handling runs first; a publisher ad is then shown only if it has finished
     * loading, otherwise the screen just closes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showPubInterstitial();
        finish();

    }

    /**
     * Does nothing until initAdmobInterstitial has created the ad, which is why onCreate calls
     * init before load.
     */
    private void loadAdmobInterstitial() {
        if (mInterstitialAd != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Requests only when no ad is already loaded, so the calls from onCreate and after a close do
     * not ask again while one is waiting to be shown.
     */
    private void loadPubInterstitial() {
        if (pubAdInterstitial != null && !pubAdInterstitial.isAdLoaded()) {
            Log.e("adload start", " ");
            pubAdInterstitial.loadPubAd();
        }
    }

    /**
     * Shows only a fully loaded ad; a call before init or while loading does nothing.
     */
    public static void showAdmobIntrestitial() {
        if (mInterstitialAd != null)
            if (mInterstitialAd.isLoaded())
                mInterstitialAd.show();
    }

    /**
     * Builds a new Facebook interstitial on each call and starts loading it. onAdLoaded then shows
     * it, so the ad appears whenever loading completes rather than at a chosen moment.
     */
    private void showFbFullAd() {
        interstitialAdOld = new com.facebook.ads.InterstitialAd(this, getString(R.string.fb_inter));
        interstitialAdOld.setAdListener(this);
        interstitialAdOld.loadAd();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.load_fragment_layout);

        showFbFullAd();
        // Init must come before load because loadPubInterstitial skips a null publisher object.
        initPubAdInterstitial();
        loadPubInterstitial();

        initAdmobInterstitial(this);
        loadAdmobInterstitial();

        Toolbar toolbarmain = (Toolbar) findViewById(R.id.toolbarmainPin);
        TextView titalToolbar = (TextView) findViewById(R.id.toolbar_titaltext);
        setSupportActionBar(toolbarmain);
        toolbarmain.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        // The toolbar arrow goes through onBackPressed, so it also gets the publisher ad shown on
        // the way out.
        toolbarmain.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
        // Preference setup is guarded, so a failure only prints the trace and the rest of the
        // screen still builds.
        try {
            context = getApplicationContext();
            preference = new Preference(context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        TabLayout tab_layout = (TabLayout) findViewById(R.id.tab_layout);
        tab_layout.addTab(tab_layout.newTab().setText("Search Via Pin"));
        tab_layout.addTab(tab_layout.newTab().setText("Search Via Location"));
        final ViewPager view_pager = (ViewPager) findViewById(R.id.pager);

        // Replaces each tab's default view with one inflated from custom_tab; the cast requires
        // that layout's root to be a TextView.
        for (int i = 0; i < tab_layout.getTabCount(); i++) {
            TextView tabItemTextView = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tab_layout.getTabAt(i).setCustomView(tabItemTextView);
        }
        Log.d(TAG, "onCreate:  " + tab_layout.getTabCount());
        // The adapter is given the tab count, 2 here, alongside the fragment manager.
        AdapterFragment adapter = new AdapterFragment(getSupportFragmentManager(), tab_layout.getTabCount());
        view_pager.setAdapter(adapter);
        // Two listeners keep pager and tabs in step: this one moves the tab indicator on swipes,
        // and the tab listener below moves the pager on taps.
        view_pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab_layout));
        // Resizes the window around the soft keyboard and asks for the keyboard to be visible when
        // the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        tab_layout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                view_pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        dataBase = new DbDataBase(LoadFragment.this);
        try {
            // The constant-false throw never runs; it makes the IOException catch below compile
            // whatever prepareDatabase declares.
            if (false) {
                throw new IOException();
            }
            dataBase.prepareDatabase();
            System.out.println("<< check data in try ");
        } catch (IOException mIOException) {
            Log.e(TAG, mIOException.getMessage());
            System.out.println("<< check data in catch");
        }
    }

    /**
     * A Facebook load failure is only logged; nothing retries it.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("rr", "onAdFailedToLoad: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The only place the Facebook ad is shown: as soon as loading reports success.
        if (interstitialAdOld != null) {
            if (interstitialAdOld.isAdLoaded()) {
                interstitialAdOld.show();
            }
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    /**
     * Called from onBackPressed; shows the publisher ad only if loading has finished.
     */
    public void showPubInterstitial() {
        if (pubAdInterstitial != null) {
            if (pubAdInterstitial.isAdLoaded()) {
                pubAdInterstitial.showPubAds();
            }
        }
    }
}
