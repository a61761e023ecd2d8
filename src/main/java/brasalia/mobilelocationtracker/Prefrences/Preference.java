/*
 * Wraps the app's default SharedPreferences to store two booleans. getRequest reads a request flag
 * that defaults to false, and isFirstTime reads a first-time flag that defaults to true until
 * setFirstTime stores a value.
 */
package brasalia.mobilelocationtracker.Prefrences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preference {


    private static final String KEY_RECIVER = "key_reciver";
    private static final String KEY_FIRST_TIME = "key_first_time";
    Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;


    public Preference(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // One editor is created here and reused by both setters, so a setter's commit also writes
        // any other pending change on it.
        editor = preferences.edit();
    }

    public boolean getRequest() {
        return preferences.getBoolean(KEY_RECIVER, false);
    }

    public boolean isFirstTime() {
        return preferences.getBoolean(KEY_FIRST_TIME, true);
    }

    public void setFirstTime(boolean isFirstTime) {
        editor.putBoolean(KEY_FIRST_TIME, isFirstTime);
        // commit writes synchronously, so an isFirstTime call made afterwards sees the stored
        // value.
        editor.commit();
    }

    public void setRequest(boolean value) {
        editor.putBoolean(KEY_RECIVER, value);
        editor.commit();
    }

}
