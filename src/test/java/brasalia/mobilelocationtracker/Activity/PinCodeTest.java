/*
 * Tests the pin code screen, LoadFragment, and the screens it leads to. It covers the database
 * copy made when the screen opens, the interstitial shown on back, pin code search with its list
 * rows that share and map, and post office name search with suggestions, detail, share and map.
 * Each test opens a fresh LoadFragment. The page helper finds the tab fragment of a given type,
 * and started waits for an activity start that is posted asynchronously.
 */
package brasalia.mobilelocationtracker.Activity;

import static brasalia.mobilelocationtracker.Wait.idleFor;
import static brasalia.mobilelocationtracker.Wait.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;

import brasalia.mobilelocationtracker.Database.DbDataBase;
import brasalia.mobilelocationtracker.Fragment.PinCodeViewDetails;
import brasalia.mobilelocationtracker.Fragment.PostOfficeName;
import brasalia.mobilelocationtracker.Model.PinHistory;
import brasalia.mobilelocationtracker.R;
import brasalia.mobilelocationtracker.splashexit.pubads.PublisherInterstitial;

@RunWith(RobolectricTestRunner.class)
public class PinCodeTest {

    private LoadFragment screen;

    @Before
    public void openPinCodeScreen() {
        screen = Robolectric.buildActivity(LoadFragment.class).setup().get();
        idleFor(0);
    }

    /**
     * Returns the view of the first attached fragment of the given type, and fails the test if no
     * such fragment is attached.
     */
    private View page(Class<? extends Fragment> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Polls until a start is queued, because some searches start the next screen only after
     * background work finishes.
     */
    private static Intent started(Activity activity) {
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The map screen's text: one marker, at the state's MapBean point. */
    private static void assertOneMarker(AppCompatActivity map, int fragmentId, String at) {
        idleFor(0);
        String shown = ((TextView) map.getSupportFragmentManager()
                .findFragmentById(fragmentId).getView()).getText().toString();
        assertTrue(shown, shown.contains("Marker: " + at));
        // Splitting on "Marker:" gives one more piece than there are markers, so the count must
        // equal one. The shown text serves as the failure message.
        assertEquals(shown, 1, shown.split("Marker:").length - 1);
    }

    @Test
    public void openingCopiesTheDatabaseToTheFilesFolder() throws Exception {
        // The copy is correct when its size in bytes equals the asset's available() count.
        File copy = new File(screen.getFilesDir(), "pinCodeData.db");
        try (InputStream asset = screen.getAssets().open("pinCodeData.db")) {
            assertEquals(asset.available(), copy.length());
        }
        // all rows read back with each column where the searches read it
        PinHistory laxmiNagar = new DbDataBase(screen).getAllElements().get(5);
        // Row index 5, the sixth row, is Laxmi Nagar. The three values are its office name, taluk
        // and district.
        assertArrayEquals(new String[]{"Laxmi Nagar S.O", "Preet Vihar", "East Delhi"},
                new String[]{laxmiNagar.getOfficeName(), laxmiNagar.getTaluk(), laxmiNagar.getDistrictName()});
        // The first tab's custom view carries the tab label.
        assertEquals("Search Via Pin", ((TextView) screen.<android.support.design.widget.TabLayout>findViewById(R.id.tab_layout)
                .getTabAt(0).getCustomView()).getText().toString());
    }

    @Test
    public void backShowsTheLoadedPublisherInterstitialWhichReloadsOnClose() throws Exception {
        // pubAdInterstitial is private, so reflection is the only way to reach the instance the
        // screen uses on back.
        Field field = LoadFragment.class.getDeclaredField("pubAdInterstitial");
        field.setAccessible(true);
        PublisherInterstitial ad = (PublisherInterstitial) field.get(screen);
        assertTrue(ad.isAdLoaded());
        screen.onBackPressed();
        // shown and closed, so the loaded ad is used up
        assertFalse(ad.isAdLoaded());
        // Once idle, the close event has triggered a reload, so the ad is loaded again and the
        // screen is finishing.
        idleFor(0);
        assertTrue(ad.isAdLoaded());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pinSearchListsItsOfficesAndRowsShareAndMap() {
        View pinPage = page(PinCodeViewDetails.class);
        EditText field = pinPage.findViewById(R.id.autoCompletePin);
        View search = pinPage.findViewById(R.id.getbutton);

        // An empty field gives the "Enter Pin Code" toast immediately.
        search.performClick();
        assertEquals("Enter Pin Code", ShadowToast.getTextOfLatestToast());
        field.setText("999999");
        search.performClick();
        // 999999 has no rows, and the toast comes only after the lookup, so the test polls for it.
        until(() -> "Please Insert Proper Pin Code".equals(ShadowToast.getTextOfLatestToast()));

        field.setText("110001");
        search.performClick();
        Intent opened = started(screen);
        assertEquals(ShowDetail.class.getName(), opened.getComponent().getClassName());

        ShowDetail detail = Robolectric.buildActivity(ShowDetail.class, opened).setup().get();
        ListView list = detail.findViewById(R.id.listView);
        until(() -> list.getAdapter() != null);
        // 110001 has three offices, which the title reports along with the pin code.
        assertEquals("3 Results Found (110001 )", text(detail.getWindow().getDecorView(), R.id.toolbar_titaltext1));
        ListAdapter rows = list.getAdapter();
        String[] names = new String[rows.getCount()];
        for (int i = 0; i < names.length; i++) {
            // Each row's office name carries the ":\t\t" prefix.
            names[i] = text(rows.getView(i, null, list), R.id.postOfficeNameViewMain);
        }
        assertArrayEquals(new String[]{":\t\tConnaught Place S.O", ":\t\tParliament House S.O", ":\t\tBaroda House S.O"}, names);

        View second = rows.getView(1, null, list);
        second.findViewById(R.id.sharepinlayout).performClick();
        // The share button starts a chooser, and the send intent sits inside it under
        // EXTRA_INTENT.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Pincode= 110001\nPostOfficeName= Parliament House S.O\n"));

        // This is the static AdMob interstitial on LoadFragment, not the publisher wrapper that
        // back uses.
        assertTrue(LoadFragment.mInterstitialAd.isLoaded());
        second.findViewById(R.id.showpinmap).performClick();
        // the AdMob interstitial was shown, which used up the loaded ad
        assertFalse(LoadFragment.mInterstitialAd.isLoaded());
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(showmappincode.class.getName(), map.getComponent().getClassName());
        assertEquals("Delhi", map.getStringExtra("key_city"));
        showmappincode pinMap = Robolectric.buildActivity(showmappincode.class, map).setup().get();
        assertEquals("Delhi", text(pinMap.getWindow().getDecorView(), R.id.toolbar_mapTitletext));
        // The map screen places a single marker at the Delhi point.
        assertOneMarker(pinMap, R.id.mappin, "Delhi at 28.52729, 77.2089851");
    }

    @Test
    public void postOfficeSearchSuggestsOpensSharesAndMaps() {
        View namePage = page(PostOfficeName.class);
        AutoCompleteTextView field = namePage.findViewById(R.id.postofficeView);
        View search = namePage.findViewById(R.id.getbutton);

        field.setText("Laxmi");
        search.performClick();
        // Typing "Laxmi" without choosing a suggestion is rejected with this toast.
        assertEquals(" please Enter your Area! ", ShadowToast.getTextOfLatestToast());

        field.setText("ga");
        // Filtering runs asynchronously, so the test waits until seven suggestions are listed.
        // Each must contain "ga", case ignored.
        until(() -> field.getAdapter().getCount() == 7);
        for (int i = 0; i < 7; i++) {
            assertTrue(field.getAdapter().getItem(i).toString().toLowerCase().contains("ga"));
        }
        // picking "Laxmi Nagar S.O" from the list
        shadowOf(screen).setCurrentFocus(field);
        // The false argument sets the text without starting a new round of filtering.
        field.setText(field.getAdapter().getItem(1).toString(), false);
        // Calls the item-click listener directly, as a tap on suggestion 1 would.
        field.getOnItemClickListener().onItemClick(null, field, 1, 1);
        search.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(PostOfficeShowDetail.class.getName(), opened.getComponent().getClassName());

        PostOfficeShowDetail detail = Robolectric.buildActivity(PostOfficeShowDetail.class, opened).setup().get();
        View shown = detail.getWindow().getDecorView();
        assertEquals("( Laxmi Nagar S.O )", text(shown, R.id.toolbar_titaltext));
        // substring(3) removes the three-character prefix from each field, leaving the bare values
        // for pin code, name, type, delivery, taluk, district and state.
        assertArrayEquals(new String[]{"110092", "Laxmi Nagar S.O", "S.O", "Delivery", "Preet Vihar", "East Delhi", "Delhi"},
                new String[]{text(shown, R.id.pinCodeViewMain).substring(3), text(shown, R.id.postOfficeNameViewMain).substring(3),
                        text(shown, R.id.postOfficeTypeViewMain).substring(3), text(shown, R.id.deliveryStatusViewMain).substring(3),
                        text(shown, R.id.talukViewMain).substring(3), text(shown, R.id.districtNameViewMain).substring(3),
                        text(shown, R.id.stateNameViewMain).substring(3)});

        shown.findViewById(R.id.sharepostlayout).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is exactly the DATASHOW extra that the detail screen was opened with.
        assertEquals(opened.getStringExtra("DATASHOW"), share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(opened.getStringExtra("DATASHOW").startsWith("PinCode =110092\n PostOffice =Laxmi Nagar S.O\n"));

        shown.findViewById(R.id.showPostmap).performClick();
        idleFor(2000);
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(AreashowonMap.class.getName(), map.getComponent().getClassName());
        AreashowonMap areaMap = Robolectric.buildActivity(AreashowonMap.class, map).setup().get();
        assertEquals("Delhi", text(areaMap.getWindow().getDecorView(), R.id.toolbar_titaltext));
        assertOneMarker(areaMap, R.id.maparea, "Delhi at 28.52729, 77.2089851");
    }
}
