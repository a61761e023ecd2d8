/*
 * Displays one place passed in by intent extras: a city name, a latitude, a longitude and a phone
 * number. onCreate shows the phone number as the toolbar title, asks the map fragment for its map
 * and reads the extras into fields. onMapReady later clears the map, places a marker titled with
 * the city at those coordinates with its info window open, and centres the camera at zoom 5.
 */
package brasalia.mobilelocationtracker.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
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

public class MapsActivityLoction extends AppCompatActivity implements OnMapReadyCallback {

    private TextView toolbarTitle;


    private GoogleMap mMap;
    private String city1, phone1;
    /**
     * Filled from extras in onCreate and read in onMapReady; a missing coordinate key leaves 0.0.
     */
    private double lati1, longi1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.showonmap);
        Toolbar toolbar = (Toolbar) findViewById(R.id.mtoolbaar12);
        toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        // The arrow simply closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.setTitleTextColor(Color.WHITE);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.showonmap1);
        // The map is requested before the extras are read. The callback arrives on the main thread
        // after onCreate returns, so the fields are already set when it runs.
        mapFragment.getMapAsync(this);


        Intent intent = getIntent();
        // getExtras() must be non-null, so this screen has to be started with extras.
        city1 = intent.getExtras().getString("key_city");
        lati1 = intent.getExtras().getDouble("key_lat");
        longi1 = intent.getExtras().getDouble("key_longi");
        phone1 = intent.getStringExtra("PHONE");

        toolbarTitle.setText(phone1);
        Log.d("aaaaa", "numberin map" + phone1);
        Log.d("aaaaa", "flatti longi" + city1 + lati1 + longi1);

    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.d("aaaa", "onMapReady:  called  ");
        mMap = googleMap;

        // Clearing first leaves only this marker if the callback runs again.
        mMap.clear();

        // Add a marker at the received location and move the camera
        LatLng location = new LatLng(lati1, longi1);

        // showInfoWindow opens the city title bubble without a tap.
        mMap.addMarker(new MarkerOptions()
                .position(location)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_mapmarker))
                .title(city1)).showInfoWindow();


        mMap.moveCamera(CameraUpdateFactory.newLatLng(location));
        // Replaces the previous move with the same point at zoom 5, a wide regional view.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lati1, longi1), 5f));

        Log.d("aaaa", "onMapReady: " + location);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The home item closes the screen the same way as the toolbar arrow.
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
