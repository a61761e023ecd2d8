/*
 * Shows the stored records for one pin code, which arrives in the launching intent under
 * "_pincode_". onCreate sets up the toolbar and list, then starts DownLoadPin. Its background step
 * asks DbDataBase.getSelectedData for the pin. Its main-thread step puts the rows in a
 * ShowDetailAdapter and writes the count into the toolbar title. The pin, the pinHistory list and
 * the database are shared fields, so dataBase must be created before the task is executed, as
 * onCreate does.
 */
package brasalia.mobilelocationtracker.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import brasalia.mobilelocationtracker.Adapter.ShowDetailAdapter;
import brasalia.mobilelocationtracker.Database.DbDataBase;
import brasalia.mobilelocationtracker.Model.PinHistory;
import brasalia.mobilelocationtracker.R;

public class ShowDetail extends AppCompatActivity {

    TextView toolbar_titaltext1;
    DbDataBase dataBase;
    Context context;
    private Toolbar toolbar;
    private ListView listView;
    private ArrayList<PinHistory> pinHistory;
    private String pin;
    private int toolCount;

    private void BackPressedAd() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BackPressedAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showdetail);
        context = this;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar_titaltext1 = (TextView) findViewById(R.id.toolbar_titaltext1);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView = (ListView) findViewById(R.id.listView);

        Intent intent = getIntent();
        pin = intent.getStringExtra("_pincode_");
        Log.d("tag", "1234567 here is the pin code " + pin);

        // Starts empty so that, if the query throws, the task still returns a list and the title
        // reports 0 results.
        pinHistory = new ArrayList<>();
        dataBase = new DbDataBase(this);
        new DownLoadPin().execute(new String[]{pin});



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
     * Raw AsyncTask: the String[] given to execute arrives as Object[] and is cast back, and the
     * Object result is cast to the list in onPostExecute.
     */
    private class DownLoadPin extends AsyncTask {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return loadPins((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            updateResults((ArrayList<PinHistory>) o);
        }

        /**
         * Ignores param and queries with the pin field. The result replaces pinHistory on the
         * worker thread and is also returned, so updateResults sees the same list whether it reads
         * the argument or the field.
         */
        protected ArrayList<PinHistory> loadPins(String... param) {

            try {
                Log.d("", "doInBackground: " + pin);
                pinHistory = dataBase.getSelectedData(pin);
                Log.d("", "doInBackground: pinHistory size " + pinHistory.size());

            } catch (Exception e) {
                Log.d("tag", "ShowDetail exception inside asynctask " + e);

            }


            return pinHistory;
        }

        protected void updateResults(ArrayList<PinHistory> list) {
            super.onPostExecute(list);
            // Title example: 3 rows for pin 12345 gives "3 Results Found (12345 )", with the space
            // before the closing parenthesis coming from the literal.
            toolCount = pinHistory.size();
            listView.setAdapter(new ShowDetailAdapter(ShowDetail.this, pinHistory));
            toolbar_titaltext1.setText(toolCount + " Results Found (" + pin + " )");
            Log.d("tag", "size of array nsnfn " + toolCount);

            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }


    }


}
