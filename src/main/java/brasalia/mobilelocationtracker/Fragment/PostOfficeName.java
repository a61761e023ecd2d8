/*
 * Offers post office name suggestions through an AutoCompleteTextView backed by PostOfficeAdapter
 * and, on Search, opens PostOfficeShowDetail with the chosen record's fields. ItemClickListener
 * stores the selection in the fields check, pinHistory, post and positionB, and
 * ButtonClickListener reads them back, so a suggestion must be picked before Search leads
 * anywhere. The text at the moment of picking is kept so that editing the field afterwards cancels
 * the choice.
 */
package brasalia.mobilelocationtracker.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import brasalia.mobilelocationtracker.Activity.PostOfficeShowDetail;
import brasalia.mobilelocationtracker.Adapter.PostOfficeAdapter;
import brasalia.mobilelocationtracker.Model.PinHistory;
import brasalia.mobilelocationtracker.R;

public class PostOfficeName extends Fragment{

    PostOfficeAdapter adapter;
    PinHistory pinHistory;
    Button button;
    AutoCompleteTextView completeTextView;
    String check, post;
    /**
     * -1 means no suggestion has been picked yet; onItemClick sets it to the picked position.
     */
    int positionB=-1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.postofficename,container,false);


        button = (Button) view.findViewById(R.id.getbutton);
        button.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Lato-Regular.ttf"),Typeface.BOLD);
        button.setText("Search");

        completeTextView = (AutoCompleteTextView) view.findViewById(R.id.postofficeView);
        adapter = new PostOfficeAdapter(getActivity(), android.R.layout.simple_list_item_1);
        // Suggestions are requested only once at least two characters are typed.
        completeTextView.setThreshold(2);
        completeTextView.setAdapter(adapter);

        completeTextView.setOnItemClickListener(new ItemClickListener());
        button.setOnClickListener(new ButtonClickListener());
        return view;
    }

    // Remembers the chosen suggestion and hides the keyboard
    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Kept for comparison in ButtonClickListener; any later edit of the field makes the
            // texts differ.
            check = completeTextView.getText().toString();
            pinHistory = adapter.getPostOffice(i);
            post = adapter.getTotalData(i);
            positionB = i;
            // Hides the soft keyboard through the window token of the focused view;
            // HIDE_NOT_ALWAYS leaves it open only if it was shown with SHOW_FORCED.
            InputMethodManager inputManager  = (InputMethodManager) getActivity().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Example: picking "Gandhi Nagar" sets check to that text; typing another letter
            // afterwards fails this match and shows the "Enter your Area" toast, as does pressing
            // Search before any pick, while check is still null.
            if (completeTextView.getText().toString() != null && completeTextView.getText().toString().equals(check)){
                if (positionB != -1){
                    Intent intent = new Intent(getActivity(), PostOfficeShowDetail.class);
                    // The office name is sent under both "ToolBar" and "PostOfficeName";
                    // "DATASHOW" carries the string getTotalData returned for the picked position.
                    intent.putExtra("ToolBar",pinHistory.getOfficeName());
                    intent.putExtra("PinCode",pinHistory.getPinCode());
                    intent.putExtra("PostOfficeName",pinHistory.getOfficeName());
                    intent.putExtra("PostOfficeType",pinHistory.getOfficeType());
                    intent.putExtra("DeliveryStatus",pinHistory.getDeliveryStatus());
                    intent.putExtra("Taluk",pinHistory.getTaluk());
                    intent.putExtra("District",pinHistory.getDistrictName());
                    intent.putExtra("State",pinHistory.getStateName());
                    intent.putExtra("DATASHOW",post);
                    startActivity(intent);
                }
                else {
                    Toast.makeText(getActivity(),"Select From List Only! ",Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(getActivity()," please Enter your Area! ",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
