/* Stand-in for Google Mobile Ads (an ad service): only what this app calls. */
package com.google.android.gms.ads;

/** Banner ad view; the app only declares fields of this type. */
public class AdView {
}
