/*
 * Lets the user type a pin code, checks it against the bundled database on a background thread,
 * and opens ShowDetail when at least one record matches. onCreateView inflates the layout and
 * keeps it in view; onActivityCreated, which runs after it, finds the widgets in that view and
 * wires the Search button. Each click starts a DownLoadPin task, whose result is stored in the
 * shared pinHistories field, logged by list, and used to choose between opening the details screen
 * and showing a toast.
 */
package brasalia.mobilelocationtracker.Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

import brasalia.mobilelocationtracker.Activity.ShowDetail;
import brasalia.mobilelocationtracker.Database.DbDataBase;
import brasalia.mobilelocationtracker.Model.PinHistory;
import brasalia.mobilelocationtracker.R;
import brasalia.mobilelocationtracker.Receiver.MediaPreferences;

public class PinCodeViewDetails extends Fragment {

    RecyclerView recyclerView;
    EditText edittext;
    Button button;
    String pin;
    DbDataBase dbh;
    View view;
    /**
     * Replaced by the result of each lookup; starts empty.
     */
    private ArrayList<PinHistory> pinHistories = new ArrayList<>();

    public PinCodeViewDetails() {
        pin = "";
    }

    /**
     * Logs the office name of each record from the latest lookup; called from onPostExecute on the
     * main thread.
     */
    public void list() {
        for (int i = 0; i < pinHistories.size(); i++) {
            Log.i(MediaPreferences.TAG, "list: " + pinHistories.get(i).getOfficeName());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // view was assigned in onCreateView, which the fragment lifecycle runs before this method.
        recyclerView = (RecyclerView)view.findViewById(R.id.pincodeDetailList);
        edittext = (EditText) view.findViewById(R.id.autoCompletePin);
        button = (Button) view.findViewById(R.id.getbutton);

        button.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Lato-Regular.ttf"),Typeface.BOLD);
        button.setText("Search");

        // Read once here, when the field is normally still empty; the lookup reads the field's
        // text again in doInBackground.
        pin  = edittext.getText().toString();
        Log.d(MediaPreferences.TAG, "onActivityCreated: "+pin);

        dbh = new DbDataBase(getActivity());

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(MediaPreferences.TAG, "onClick: pin "+edittext.getText().toString());
                // Only a completely empty field is rejected; text of spaces alone passes and leads
                // to a lookup.
                if(!edittext.getText().toString().isEmpty()){
                    // A new task per click, since an AsyncTask instance can execute only once.
                    new DownLoadPin().execute(pin);
                } else {
                    Toast.makeText(getActivity(), "Enter Pin Code", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.pincodeviewdetails,container,false);
        return view;
    }

    // Looks up the entered pin code off the main thread and opens the details screen
    protected class DownLoadPin extends AsyncTask<String, Void, ArrayList<PinHistory>> {

        ProgressDialog progressDialog;

        private DownLoadPin() {}

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the background work starts and dismissed in onPostExecute whichever
            // branch follows.
            progressDialog = new ProgressDialog(getContext());
            progressDialog.show();
            progressDialog.setTitle("Please Wait...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Loading Data..");
        }

        @Override
        protected ArrayList<PinHistory> doInBackground(String... params) {
            try {
                Log.d("tag", "here is the data---- 1  " + params.length);
                Log.d("tag", "here is the data---- 2  " + params[0].toString());
                // The query uses the text currently in the field, not params[0], which is only
                // logged.
                String edit = edittext.getText().toString();
                Log.d("tag", "here is the data input--- " + edit);
                pinHistories = dbh.getSelectedData(edit);
                Log.d("tag", "arraylist size" + pinHistories.size());
            } catch (Exception e) {
                Log.d("tag", "exception inside asynctask " + e);
            }
            return pinHistories;
        }
        @Override
        protected void onPostExecute(ArrayList<PinHistory> pinHistories) {
            super.onPostExecute(pinHistories);
            list();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // A non-empty list opens ShowDetail, passing only the typed pin under "_pincode_", not
            // the records found; an empty one shows a toast instead.
            if (pinHistories.size() != 0) {
                Intent intent = new Intent(getActivity(),ShowDetail.class);
                intent.putExtra("_pincode_",edittext.getText().toString());
                startActivity(intent);
            }else {
                Toast.makeText(getActivity(), "Please Insert Proper Pin Code", Toast.LENGTH_SHORT).show();
            }

        }
    }


}
