/*
 * Pager adapter whose page count is fixed by the constructor, with page 0 a PinCodeViewDetails and
 * page 1 a PostOfficeName.
 */
package brasalia.mobilelocationtracker.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import brasalia.mobilelocationtracker.Fragment.PinCodeViewDetails;
import brasalia.mobilelocationtracker.Fragment.PostOfficeName;

public class AdapterFragment extends FragmentStatePagerAdapter {
    int number = 0;

    public AdapterFragment(FragmentManager fm, int number) {
        super(fm);
        this.number = number;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;

        // Only positions 0 and 1 build a fragment; any other position returns null, so a count
        // above 2 would request null pages.
        switch (position) {

            case 0:
                fragment = new PinCodeViewDetails();
                break;
            case 1:
                fragment = new PostOfficeName();
                break;

        }


        return fragment;

    }

    @Override
    public int getCount() {
        return number;
    }
}
