/*
 * Wraps one Google Mobile Ads interstitial whose unit id comes from the admob_inter string
 * resource, and relays its loaded, failed and closed events to whichever OnPubAdListener is set at
 * the moment each event fires. Callers load with loadPubAd, check isAdLoaded, then call
 * showPubAds, and can react to the close through the listener.
 */
package brasalia.mobilelocationtracker.splashexit.pubads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import brasalia.mobilelocationtracker.R;

/**
 * Wraps a Google Mobile Ads interstitial (unit id from the admob_inter string) and forwards its
 * loaded, failed and closed events to an OnPubAdListener.
 */
public class PublisherInterstitial {

    private InterstitialAd interstitialAd;
    /**
     * Starts as a listener whose methods do nothing, so events that arrive before setPubAdListener
     * is called are dropped.
     */
    private OnPubAdListener listener = new OnPubAdListener();

    public PublisherInterstitial(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.admob_inter));
        // The anonymous AdListener reads the listener field only when an event fires, so a
        // listener set after construction still receives every later event.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                listener.onPubAdLoad();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The numeric code is passed on as text, for example code 3 becomes "error code
                // 3".
                listener.onPubAdFailedToLoad("error code " + errorCode);
            }

            @Override
            public void onAdClosed() {
                listener.onPubAdClosed();
            }
        });
    }

    public void setPubAdListener(OnPubAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return interstitialAd.isLoaded();
    }

    /**
     * Each call sends a freshly built request with no extra targeting.
     */
    public void loadPubAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showPubAds() {
        interstitialAd.show();
    }

    /**
     * Callbacks for the ad's events; override those needed.
     */
    public static class OnPubAdListener {
        public void onPubAdLoad() {
        }

        public void onPubAdFailedToLoad(String error) {
        }

        public void onPubAdClosed() {
        }
    }
}
