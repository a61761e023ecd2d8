/* Stand-in for the Facebook Audience Network SDK (an ad service): only what this app calls. */
package com.facebook.ads;

/** The callbacks that native and interstitial ads share. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
