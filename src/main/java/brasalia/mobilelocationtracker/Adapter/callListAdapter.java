/*
 * Binds a list of CallDetail entries to RecyclerView rows built from call_list_item.
 * onCreateViewHolder inflates a row, and MyViewHolder looks up its five views once.
 * onBindViewHolder then only copies an entry's name, call type, date, time and drawable into those
 * views, including when a row is reused for another position.
 */
package brasalia.mobilelocationtracker.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import brasalia.mobilelocationtracker.Model.CallDetail;
import brasalia.mobilelocationtracker.R;

public class callListAdapter extends RecyclerView.Adapter<callListAdapter.MyViewHolder> {

    /**
     * Kept by reference and read by getItemCount at its current size, so a caller that changes the
     * list must notify the adapter itself.
     */
    private List<CallDetail> callList;

    public callListAdapter(List<CallDetail> callList) {
        this.callList = callList;
    }

    @Override
    public int getItemCount() {
        return callList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CallDetail calldetail = callList.get(position);
        // The name goes into the view whose id is contactNumber.
        holder.callername.setText(calldetail.getName());
        holder.callType.setText(calldetail.getCallType());
        holder.date.setText(calldetail.getDate());
        holder.time.setText(calldetail.getTime());
        holder.img.setImageDrawable(calldetail.getImageId());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.call_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView callername, callType, time, date;
        public ImageView img;

        public MyViewHolder(View view) {
            super(view);
            callername = (TextView) view.findViewById(R.id.contactNumber);
            callType = (TextView) view.findViewById(R.id.callType);
            date = (TextView) view.findViewById(R.id.date);
            time = (TextView) view.findViewById(R.id.time);
            img = (ImageView) view.findViewById(R.id.callTypeimg);

        }
    }

}
