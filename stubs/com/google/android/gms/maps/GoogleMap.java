/* Stand-in for Google Maps (a renderer backed by Google Play services, which the host lacks): only what this app calls. */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** Keeps its markers and camera, and writes them into the fragment's view on each change. */
public class GoogleMap {
    private final List<Marker> markers = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;
    private TextView view;

    void setView(TextView view) {
        this.view = view;
        show();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        show();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        show();
    }

    public float getMaxZoomLevel() {
        return 21;
    }

    public void clear() {
        markers.clear();
        show();
    }

    private void show() {
        if (view == null) {
            return;
        }
        StringBuilder text = new StringBuilder("Camera: " + target + " zoom " + zoom);
        for (Marker marker : markers) {
            text.append("\nMarker: ").append(marker);
        }
        view.setText(text);
    }
}
