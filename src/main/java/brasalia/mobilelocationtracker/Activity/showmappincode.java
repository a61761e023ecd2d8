/*
 * Shows one map marker for a place whose name and coordinates arrive as intent extras. onCreate
 * reads key_city, key_lat and key_longi into fields and asks the map fragment for its GoogleMap.
 * onMapReady then uses those fields to drop a titled marker with its info window open and centre
 * the camera on it. ShowDetailAdapter.callMap starts this screen with exactly those three extras.
 */
package brasalia.mobilelocationtracker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import brasalia.mobilelocationtracker.R;

public class showmappincode extends AppCompatActivity implements OnMapReadyCallback {
    private GoogleMap mMap;
    private String city1;
    private String phone1;
    /**
     * Set in onCreate and read in onMapReady. Bundle.getDouble gives 0.0 for a missing key, which
     * would put the marker at latitude 0, longitude 0.
     */
    private double lati1, longi1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showonmappin);

        Toolbar toolbar = (Toolbar) findViewById(R.id.mtoolbaarpin);

        TextView head = (TextView) findViewById(R.id.toolbar_mapTitletext);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mappin);
        mapFragment.getMapAsync(this);


        Intent intent = getIntent();
        // getExtras() is dereferenced directly, so the screen needs at least one extra to start.
        city1 = intent.getExtras().getString("key_city");
        lati1 = intent.getExtras().getDouble("key_lat");
        longi1 = intent.getExtras().getDouble("key_longi");
        // PHONE is only printed below. callMap does not put it, so when launched from there it is
        // null.
        phone1 = intent.getStringExtra("PHONE");
        head.setText(city1);

        System.out.println("numberin map"+phone1);
        System.out.println("flatti longi" + city1 + lati1 + longi1);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Clearing first leaves exactly one marker on the map.
        mMap.clear();

        LatLng latLng = new LatLng(lati1, longi1);

        Marker currentLocationMarker = mMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.ic_mapmarker))
                .title(city1));
        currentLocationMarker.showInfoWindow();
        // Of the three camera moves, the last one decides the view: centred on the point at zoom
        // 5. The first two are replaced at once.
        mMap.moveCamera(CameraUpdateFactory
                .newLatLng(latLng));

        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lati1, longi1), 5f));


        float zoomLevel1 = 5.0f;


        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lati1, longi1), zoomLevel1));

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

}
