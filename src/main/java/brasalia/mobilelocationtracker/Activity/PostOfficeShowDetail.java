/*
 * Shows the details of one post office passed in as intent string extras, and offers sharing and a
 * map view. onCreate loads a table of state positions from MapBean, fills each label as a colon
 * and two tabs followed by its value, and wires the share and map actions. Share sends the
 * DATASHOW text through the system chooser. The map action shows a spinner for two seconds.
 * callMap then strips the label prefix from the state field, looks the state up in the table and
 * opens AreashowonMap with its name and coordinates.
 */
package brasalia.mobilelocationtracker.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import brasalia.mobilelocationtracker.MapBean;
import brasalia.mobilelocationtracker.Model.BeanLocation;
import brasalia.mobilelocationtracker.Model.PinHistory;
import brasalia.mobilelocationtracker.R;

public class PostOfficeShowDetail extends AppCompatActivity {


    private TextView toolbar_titaltext;

    private ArrayList<BeanLocation> locationbeanArrayList;
    private TextView pinCode, type, name, status, taluk, district, state, share, showmap;
    private Toolbar toolbar;
    private ArrayList<PinHistory> pinHistory;

    AdRequest interstial_adRequest; // google ad
    InterstitialAd admob_interstitial;

    AdRequest banner_adRequest; // google ad
    AdView admob_banner_view;


    /**
     * Only closes the screen; the toolbar arrow uses it.
     */
    private void BackPressedAd() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.postofficeshowdetail);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                BackPressedAd();
            }
        });
        MapBean mapBean = new MapBean();
        // The table is loaded once here and then searched by callMap on every map tap.
        locationbeanArrayList = mapBean.adddata();
        System.out.println("here is th size " + locationbeanArrayList.size());
        String state2 = getIntent().getStringExtra("Location : location");


        share = (TextView) findViewById(R.id.sharepostlayout);
        showmap = (TextView) findViewById(R.id.showPostmap);
        showmap.setOnClickListener(new ShowMapClickListener());
        pinCode = (TextView) findViewById(R.id.pinCodeViewMain);

        type = (TextView) findViewById(R.id.postOfficeTypeViewMain);
        name = (TextView) findViewById(R.id.postOfficeNameViewMain);
        status = (TextView) findViewById(R.id.deliveryStatusViewMain);
        taluk = (TextView) findViewById(R.id.talukViewMain);
        district = (TextView) findViewById(R.id.districtNameViewMain);
        state = (TextView) findViewById(R.id.stateNameViewMain);
        toolbar_titaltext = (TextView) findViewById(R.id.toolbar_titaltext);

        Intent i = getIntent();

        String tool = i.getStringExtra("ToolBar");
        String pin = i.getStringExtra("PinCode");
        System.out.println("pin code value ;;; " + pin);
        String postname = i.getStringExtra("PostOfficeName");
        String typename = i.getStringExtra("PostOfficeType");
        String statusname = i.getStringExtra("DeliveryStatus");
        String talukname = i.getStringExtra("Taluk");
        String districtname = i.getStringExtra("District");
        String statename = i.getStringExtra("State");


        final String dataShow = i.getStringExtra("DATASHOW");

        // String concatenation shows a missing extra as "null", both here and in each label below.
        toolbar_titaltext.setText("( " + tool + " )");
        // The colon-and-tabs prefix is stripped again by callMap before the state lookup.
        pinCode.setText(":\t\t" + pin);
        type.setText(":\t\t" + typename);
        name.setText(":\t\t" + postname);
        status.setText(":\t\t" + statusname);
        taluk.setText(":\t\t" + talukname);
        district.setText(":\t\t" + districtname);
        state.setText(":\t\t" + statename);


        // Shares the DATASHOW extra captured in onCreate, not the text currently in the labels.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/*");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                sendIntent.putExtra(Intent.EXTRA_TEXT, dataShow);
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        pinHistory = new ArrayList<>();

    }

    /**
     * Reads the state back from its label rather than from the intent. For ":\t\tKerala" the regex
     * removes the colon, leaving "\t\tKerala", and trim drops the tabs to give "Kerala". The regex
     * also removes any - + . ^ or , characters, so a hyphenated name loses its hyphen before
     * matching.
     */
    public void callMap() {
        String state2 = state.getText().toString();
        String stateName = state2.replaceAll("[-+.^:,]", "");
        String stateNam1 = stateName.trim();
        System.out.print("state" + stateNam1);

        // Names of two characters or fewer skip the lookup, so nothing opens.
        if (stateNam1 != null && stateNam1.length() > 2) {
            double mLati = 0;
            double mLongi = 0;
            // Every entry whose state equals the name, ignoring case, starts its own
            // AreashowonMap; with no match nothing opens once the spinner closes.
            for (int i = 0; i < locationbeanArrayList.size(); i++) {

                BeanLocation location = locationbeanArrayList.get(i);

                if (locationbeanArrayList.get(i).getState().equalsIgnoreCase(stateNam1)) {
                    mLati = locationbeanArrayList.get(i).getLati();
                    mLongi = locationbeanArrayList.get(i).getLongi();


                    Intent intent = new Intent(this, AreashowonMap.class);
                    intent.putExtra("key_city", stateNam1);
                    intent.putExtra("key_lat", mLati);
                    intent.putExtra("key_longi", mLongi);
                    startActivity(intent);
                }
            }
        }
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

    /**
     * Shows a spinner and delays the map lookup behind it.
     */
    class ShowMapClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            final ProgressDialog dialog = new ProgressDialog(PostOfficeShowDetail.this);
            dialog.show();
            dialog.setTitle("Please Wait...");
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Fetching Location...");

            // The handler is created on the main thread, so the runnable, including callMap and
            // its startActivity, runs there after 2000 ms.
            final Handler handler = new Handler();
            Runnable runnable1 = new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    callMap();
                }
            };
            handler.postDelayed(runnable1, 2000);

        }
    }
}
