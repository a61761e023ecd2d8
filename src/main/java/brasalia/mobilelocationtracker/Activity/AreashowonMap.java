/*
 * Shows one place on a Google map. onCreate reads a city name, latitude, longitude and phone
 * string from the launching intent's extras into fields, puts the city in the toolbar title and
 * asks the map fragment for its map. onMapReady later reads those same fields to place one titled
 * marker and centre the camera on it at zoom level 5.
 */
package brasalia.mobilelocationtracker.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import brasalia.mobilelocationtracker.R;

public class AreashowonMap extends AppCompatActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    private String city1, phone1;
    /**
     * Set in onCreate from the intent and read again in onMapReady to build the marker position.
     */
    private double lati1, longi1;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mapinarea);

        Toolbar toolbar = (Toolbar) findViewById(R.id.mtoolbaarareamap);

        final TextView mtitlebar = (TextView) findViewById(R.id.toolbar_titaltext);

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitleTextColor(Color.WHITE);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.maparea);
        mapFragment.getMapAsync(this);

        Intent mIntent = getIntent();
        // getExtras() must not be null here, so the caller has to attach extras; Bundle.getDouble
        // returns 0.0 for a missing key, which would put the marker at 0,0.
        city1 = mIntent.getExtras().getString("key_city");
        lati1 = mIntent.getExtras().getDouble("key_lat");
        longi1 = mIntent.getExtras().getDouble("key_longi");
        // The phone value is only printed to the log below; nothing on screen uses it.
        phone1 = mIntent.getStringExtra("PHONE");

        mtitlebar.setText(city1);


        System.out.println("numberin map" + phone1);
        System.out.println("flatti longi" + city1 + lati1 + longi1);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Clearing first means the map shows only this one marker, even if the map object already
        // had overlays.
        mMap.clear();

        LatLng location = new LatLng(lati1, longi1);
        // showInfoWindow opens the city title bubble right away, without waiting for a tap.
        mMap.addMarker(new MarkerOptions().position(location).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_mapmarker)).title(city1)).showInfoWindow();
        mMap.moveCamera(CameraUpdateFactory.newLatLng(location));

        // The first move only centres the map; this call also sets zoom 5, a wide regional view
        // around the same point.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lati1, longi1), 5));


        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lati1, longi1), 5));
    }


}
