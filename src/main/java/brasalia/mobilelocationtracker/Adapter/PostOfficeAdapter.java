/*
 * Supplies post office name suggestions from the local database as the user types. getFilter hands
 * out a PostOfficeFilter. On the filter's worker thread, performFiltering runs a DownLoadPin task
 * and blocks until DbDataBase.getPostOffice returns the rows for the typed text. publishResults
 * then swaps those rows into history on the main thread. getItem returns the office name at a
 * position, while getTotalData and getPostOffice give the full record, so every position refers to
 * the list from the latest published lookup.
 */
package brasalia.mobilelocationtracker.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

import brasalia.mobilelocationtracker.Database.DbDataBase;
import brasalia.mobilelocationtracker.Model.PinHistory;
import brasalia.mobilelocationtracker.R;
import brasalia.mobilelocationtracker.Receiver.MediaPreferences;

public class PostOfficeAdapter extends ArrayAdapter implements Filterable {

    /**
     * Last constraint text given to the filter, stored as a String before the lookup and read by
     * the task.
     */
    String term;
    DbDataBase dataBase;
    /**
     * Replaced whole by each lookup's results, on the main thread in publishResults. getCount,
     * getItem and getView read whichever list is current.
     */
    private ArrayList<PinHistory> history = new ArrayList<>();

    public PostOfficeAdapter(Context context, int resource) {
        super(context, resource);
        dataBase = new DbDataBase(context);
    }






    public PinHistory getPostOffice(int i) {
        return history.get(i);
    }

    @Override
    public int getCount() {
        return history.size();
    }

     /**
      * Builds a seven-line description of the row, each label followed by " =" and its value.
      * Every line after the first begins with a space, e.g. "PinCode =X\n PostOffice =Y\n ...",
      * and a null value prints as "null".
      */
     public String getTotalData(int position)
    {
        String pinPage=null;
        String PostOfficPage=null;
        String PostOfficeTypePage=null;
        String deliveryPage=null;
        String taluk=null;
        String district=null;
        String state=null;
        String data;

        pinPage = "PinCode ="+history.get(position).getPinCode();
        PostOfficPage = " PostOffice ="+history.get(position).getOfficeName();
        PostOfficeTypePage = " PostOfficeType ="+history.get(position).getOfficeType();
        deliveryPage = " DeliveryStatus ="+history.get(position).getDeliveryStatus();
        taluk = " Taluk ="+history.get(position).getTaluk();
        district = " DistrictName ="+history.get(position).getDistrictName();
        state = " StateName ="+history.get(position).getStateName();


        data = pinPage + "\n"+PostOfficPage + "\n"+PostOfficeTypePage + "\n"+deliveryPage + "\n"+taluk + "\n"+district + "\n"+state;

        System.out.println("data is adapter "+data);

        return data;

    }




    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row each time. If reading the name throws, the exception is printed and
        // the row is returned without text.
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        view = inflater.inflate(R.layout.postofficelistitem, parent, false);

        try {

            TextView officeName = (TextView) view.findViewById(R.id.textPostList);
            officeName.setText(history.get(position).getOfficeName());
        }
        catch(Exception e)
        {e.printStackTrace();}
        return view;
    }

    /**
     * Returns the office name String, not the PinHistory; getPostOffice gives the record.
     */
    @Override
    public String getItem(int i) {

        return history.get(i).getOfficeName();
    }



    @Override
    public Filter getFilter() {
        return new PostOfficeFilter();
    }

    class PostOfficeFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            ArrayList<PinHistory> list = history;

            // With a null constraint nothing is looked up and the results stay empty (values null,
            // count 0), so publishResults keeps history and invalidates the view.
            if (constraint != null) {
                try {
                    System.out.println("<<< 234 " + constraint.toString());
                    term = constraint.toString();
                    Log.d(MediaPreferences.TAG, "performFiltering: term value" + term);
                    // Waits for the database lookup on the filter's worker thread
                    DownLoadPin downLoadAno = new DownLoadPin();
                    list = (ArrayList<PinHistory>) downLoadAno.execute(new String[]{term}).get();
                } catch (Exception e) {
                    // On failure the previous list is published again, so the old suggestions stay.
                    System.out.println("exception is here " + e);
                }


                filterResults.values = list;
                // An empty lookup result is still published: history becomes empty and
                // publishResults invalidates the view.
                filterResults.count = list.size();

            }

            return filterResults;
        }


        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // history is replaced only when values are present. Count then chooses between a
            // refresh (one or more rows) and an invalidate (none).
            if (results != null && results.values != null) {
                history = (ArrayList<PinHistory>) results.values;
            }
            if (results != null && results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }


    /**
     * Used only synchronously through get() in performFiltering; its return value is the lookup
     * result.
     */
    private class DownLoadPin extends AsyncTask {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return loadPostOffices((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            dismissProgress((ArrayList<PinHistory>) o);
        }

        /**
         * Only param[0] is used. If the query throws, the current history is returned instead,
         * matching the fallback in performFiltering.
         */
        protected ArrayList<PinHistory> loadPostOffices(String... param) {
            ArrayList<PinHistory> list = history;
            try {
                System.out.println("here is the data " + param.length);
                list = dataBase.getPostOffice(param[0]);
                System.out.println("here is aaray size " + list.size());

            } catch (Exception e) {
                System.out.println("<<< exception inside asynctask " + e);
            }


            return list;
        }

        protected void dismissProgress(ArrayList<PinHistory> list) {
            super.onPostExecute(list);

            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }


    }


}
