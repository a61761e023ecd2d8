/*
 * Renders the full records of one pin code lookup as list rows, each with a share action and a map
 * action. getView fills the row's labels from history, reloads the state-to-coordinate table from
 * MapBean into locationbeanArrayList, and attaches listeners. The share listener sends shareData's
 * text through a chooser. MapClickListener sets selectedStateName to its row's state before
 * calling callMap. callMap reads both shared fields, so it works only after getView has run at
 * least once.
 */
package brasalia.mobilelocationtracker.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import brasalia.mobilelocationtracker.Activity.LoadFragment;
import brasalia.mobilelocationtracker.Activity.showmappincode;
import brasalia.mobilelocationtracker.MapBean;
import brasalia.mobilelocationtracker.Model.BeanLocation;
import brasalia.mobilelocationtracker.Model.PinHistory;
import brasalia.mobilelocationtracker.R;
import brasalia.mobilelocationtracker.Receiver.MediaPreferences;

public class ShowDetailAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * Refilled from MapBean.adddata() on every getView call; callMap scans it by state name.
     */
    ArrayList<BeanLocation> locationbeanArrayList;
    /**
     * Shared between getView, which leaves the last bound row's state here, and MapClickListener,
     * which overwrites it just before calling callMap.
     */
    String selectedStateName;
    private ArrayList<PinHistory> history;
    private ArrayList<PinHistory> share;
    /**
     * Fields, but reassigned for each row in getView; after binding they point at the views of the
     * last inflated row.
     */
    private TextView pinCode, sharepin, showpinmap, type, name, status, taluk, district, state;

    public ShowDetailAdapter(Context context, ArrayList<PinHistory> history) {
        this.context = context;
        this.history = history;
        Log.d(MediaPreferences.TAG, "ShowDetailAdapter: list size  " + history.size());
    }

    /**
     * For each location entry whose state matches selectedStateName ignoring case, starts
     * showmappincode with key_city, key_lat and key_longi, then shows the interstitial through
     * LoadFragment. Names of two characters or fewer start nothing. When several entries match,
     * one activity is started per match.
     */
    public void callMap() {
        String city1 = selectedStateName.toString();
        System.out.print("<<<<city 1111 " + city1);

        if (city1 != null && city1.length() > 2) {

            for (int i = 0; i < locationbeanArrayList.size(); i++) {

                BeanLocation beanLocation = locationbeanArrayList.get(i);

                if (!locationbeanArrayList.get(i).getState().equalsIgnoreCase(city1))
                    continue;

                double lati = locationbeanArrayList.get(i).getLati();
                double longi = locationbeanArrayList.get(i).getLongi();

                Intent intent = new Intent(context, showmappincode.class);
                intent.putExtra("key_city", city1);
                intent.putExtra("key_lat", lati);
                intent.putExtra("key_longi", longi);
                context.startActivity(intent);
                LoadFragment.showAdmobIntrestitial();


            }

        }


    }

    @Override
    public int getCount() {
        return history.size();
    }

    /**
     * Returns the position itself, boxed, not the PinHistory.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Type 0 for position 1 and for positions that are a multiple of 5 above 0; type 1 otherwise.
     * Positions 0, 1, 2, 5, 10 give 1, 0, 1, 0, 0. getView inflates the same layout for both
     * types.
     */
    @Override
    public int getItemViewType(int position) {
        if (position != 0 && (position == 1 || (position % 5 == 0))) {
            return 0;
        }
        return 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused: each call inflates a new row without a parent.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.showdetaillistviewitems, null, false);

        Log.d(MediaPreferences.TAG, "getView: list size "+history.size());
        Log.d(MediaPreferences.TAG, "getView: list size "+getCount());
        pinCode = (TextView) view.findViewById(R.id.pinCodeViewMain);
        type = (TextView) view.findViewById(R.id.postOfficeTypeViewMain);
        name = (TextView) view.findViewById(R.id.postOfficeNameViewMain);
        status = (TextView) view.findViewById(R.id.deliveryStatusViewMain);
        taluk = (TextView) view.findViewById(R.id.talukViewMain);
        district = (TextView) view.findViewById(R.id.districtNameViewMain);
        state = (TextView) view.findViewById(R.id.stateNameViewMain);

        MapBean mapBean = new MapBean();
        locationbeanArrayList = mapBean.adddata();
        System.out.println("here is th size " + locationbeanArrayList.size());

        // Each value is shown after a colon and two tabs, as ":\t\t" followed by the field.
        pinCode.setText(":\t\t" + history.get(position).getPinCode());
        type.setText(":\t\t" + history.get(position).getOfficeType());
        name.setText(":\t\t" + history.get(position).getOfficeName());
        status.setText(":\t\t" + history.get(position).getDeliveryStatus());
        taluk.setText(":\t\t" + history.get(position).getTaluk());
        district.setText(":\t\t" + history.get(position).getDistrictName());
        state.setText(":\t\t" + history.get(position).getStateName());
        selectedStateName = history.get(position).getStateName();

        sharepin = (TextView) view.findViewById(R.id.sharepinlayout);
        showpinmap = (TextView) view.findViewById(R.id.showpinmap);


        sharepin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.setType("text/*");
                i.putExtra(Intent.EXTRA_SUBJECT, "");
                i.putExtra(Intent.EXTRA_TEXT, shareData(position));
                context.startActivity(Intent.createChooser(i, "Share with"));
            }
        });

        // The listener keeps this row's position, so a click reads this row's state rather than
        // whatever selectedStateName holds from later binding.
        showpinmap.setOnClickListener(new MapClickListener(position));
        return view;
    }

    /**
     * Builds the share text with one labelled line per field, e.g. "Pincode=
     * 12345\nPostOfficeName= ...\nState= ...". The DeliveryStatus label puts its space before the
     * = sign instead.
     */
    final String shareData(int position) {
        PinHistory data = history.get(position);
        String share = "Pincode= " + data.getPinCode() +
                "\nPostOfficeName= " + data.getOfficeName() +
                "\nPostOfficeType= " + data.getOfficeType() +
                "\nDeliveryStatus =" + data.getDeliveryStatus() +
                "\nTaluk= " + data.getTaluk() +
                "\nDistrict= " + data.getDistrictName() +
                "\nState= " + data.getStateName();

        return share;
    }

    class MapClickListener implements View.OnClickListener {
        private final int position;

        MapClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Use the state of the clicked row, not of the last bound row
            selectedStateName = history.get(position).getStateName();
            callMap();
        }
    }


}
