/* Stand-in for Google Maps (a renderer backed by Google Play services, which the host lacks): only what this app calls. */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
