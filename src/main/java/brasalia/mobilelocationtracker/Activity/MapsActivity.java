/*
 * Shows the device's current position on a map with a custom marker, wrapped in Facebook and
 * publisher interstitial handling. On creation it starts a Facebook interstitial that shows itself
 * once loaded and begins loading a publisher interstitial. It then sets up the toolbar and asks
 * the map fragment for its map asynchronously. When the map arrives, onMapReady reads a latitude
 * and longitude from GPS_tracker, places a marker there and centres the camera at zoom 16. The
 * publisher ad reloads after each close and is shown on back navigation.
 */
package brasalia.mobilelocationtracker.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import brasalia.mobilelocationtracker.GPS_tracker;
import brasalia.mobilelocationtracker.R;
import brasalia.mobilelocationtracker.splashexit.pubads.PublisherInterstitial;

/**
 * Receives both the Facebook ad callbacks and the map-ready callback.
 */
public class MapsActivity extends AppCompatActivity implements InterstitialAdListener, OnMapReadyCallback {
    private TextView tvAddress;
    private Button button;
    private InterstitialAd interstitialAdOld;
    private PublisherInterstitial pubAdInterstitial;

    /**
     * Publisher load results are only logged; a close triggers a reload so another ad is ready for
     * the next back press.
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
     * Requests only when no ad is already loaded, so repeated calls do not ask again while one is
     * waiting.
     */
    private void loadPubInterstitial() {
        if (pubAdInterstitial != null && !pubAdInterstitial.isAdLoaded()) {
            Log.e("adload start", " ");
            pubAdInterstitial.loadPubAd();
        }
    }

    /**
     * A new Facebook interstitial is built on each call, and onAdLoaded shows it the moment it
     * loads.
     */
    private void showFbFullAd() {
        interstitialAdOld = new InterstitialAd(this, getString(R.string.fb_inter));
        interstitialAdOld.setAdListener(this);
        interstitialAdOld.loadAd();
    }

    /**
     * Runs for both the device back key and the toolbar arrow; a publisher ad appears only if it
     * has finished loading.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showPubInterstitial();
        finish();
    }

    /**
     * Set in onMapReady, so they hold nothing before the map is ready.
     */
    private GoogleMap mMap;
    private GPS_tracker gpsTracker;
    private double latitude, longitude;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        showFbFullAd();
        initPubAdInterstitial();
        // Init must come before load because loadPubInterstitial skips a null publisher object.
        loadPubInterstitial();


        TextView maptoolbartext = (TextView) findViewById(R.id.toolbar_titaltext);

        Toolbar toolbarmain = (Toolbar) findViewById(R.id.mToolBar);
        setSupportActionBar(toolbarmain);
        toolbarmain.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        toolbarmain.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
        maptoolbartext.setText("Current Location");
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map is delivered later to onMapReady, so all map work lives there rather than here.
        mapFragment.getMapAsync(this);

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("rr", "onAdFailedToLoad: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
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


    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;


        // A new tracker is built each time the map becomes ready, and its coordinates are read
        // right away for the marker.
        gpsTracker = new GPS_tracker(MapsActivity.this);

        System.out.println("<<<<mlocation is " + gpsTracker);
        latitude = gpsTracker.getLatitude();
        longitude = gpsTracker.getLongitude();
        LatLng myLocation = new LatLng(latitude, longitude);


        System.out.println("latlong print in one time" + myLocation);
        mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_mapmarker))
                .position(myLocation));
        mMap.moveCamera(CameraUpdateFactory.newLatLng(myLocation));


        // Replaces the previous camera move with the same point at zoom 16, so the view ends
        // centred closely on the marker.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16F));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The home item finishes directly, without the publisher ad that onBackPressed would
            // show.
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Called from onBackPressed; shows the publisher ad only once loading has finished.
     */
    public void showPubInterstitial() {
        if (pubAdInterstitial != null) {
            if (pubAdInterstitial.isAdLoaded()) {
                pubAdInterstitial.showPubAds();
            }
        }
    }
}
