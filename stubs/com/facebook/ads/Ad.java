/* Stand-in for the Facebook Audience Network SDK (an ad service): only what this app calls. */
package com.facebook.ads;

public interface Ad {
}
