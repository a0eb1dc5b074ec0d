/*
 * Reads and writes the app's settings in SharedPreferences through one shared INSTANCE, bound to
 * the default preferences of the context that Hm2App returns. Setters use apply(), so memory is
 * updated at once and the disk write happens in the background, and getters fall back to a default
 * when a key is absent.
 */
package fr.fendato.android.hm2.data.local;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import fr.fendato.android.hm2.Hm2App;
import fr.fendato.android.hm2.R;

import java.util.Date;

/**
 * Class to wrap {@code SharedPreference} operations used through the app
 */
public class AppPreferencesHelper {

    /**
     * Created when the class loads, so Hm2App.getContext() must already return a context the first
     * time this class is used.
     */
    public static final AppPreferencesHelper INSTANCE = new AppPreferencesHelper();

    private final SharedPreferences preferences = PreferenceManager
            .getDefaultSharedPreferences(Hm2App.getContext());

    public String getUserName () {
        // Returns null until a username has been stored.
        return preferences.getString("LastUsername", null);
    }

    public void setUserName(String username) {
        preferences.edit().putString("LastUsername", username).apply();
    }

    public String getUserPassword () {
        return preferences.getString("LastPassword", null);
    }

    public void setUserPassword(String password) {
        preferences.edit().putString("LastPassword", password).apply();
    }

    public boolean isFirstUserLogin() {
        // Reads true until setFirstUserLogin(false) has been stored.
        return preferences.getBoolean("syncFirstLoad", true);
    }

    public void setFirstUserLogin(boolean firstUserLogin) {
        preferences.edit().putBoolean("syncFirstLoad", firstUserLogin).apply();
    }

    public Date getLastSynchro() {
        // When no date was ever stored, the default 0 gives a Date at the Unix epoch rather than
        // null.
        return new Date(preferences.getLong("LastSynchroDate", 0));
    }

    public void setLastSynchro(Date lastSynchro) {
        // A null date throws NullPointerException from getTime before anything is written.
        preferences.edit().putLong("LastSynchroDate", lastSynchro.getTime()).apply();
    }

    public boolean getWebshopUpdatePref() {
        // The key comes from a string resource, and the value is false when nothing is stored.
        return preferences.getBoolean(Hm2App.getContext().getString(R.string.pref_WebShopUpdate), false);
    }


    public int getImageQualityPref() {
        // Both the key and the default quality come from resources, so changing the default needs
        // only the integer resource.
        return preferences.getInt(Hm2App.getContext().getString(R.string.pref_ImageQuality),
                Hm2App.getContext().getResources().getInteger(R.integer.pref_ImageQuality_default));
    }

    public String getActionAfterSend() {
        // Falls back to the text of the actionApresEnvoiNO_DELETION resource when no action is
        // stored.
        return preferences.getString(
                "ActionApresEnvoi",
                Hm2App.getContext().getResources().getString(R.string.actionApresEnvoiNO_DELETION));
    }

    public boolean isListSorted() {
        // Reads false until setListSorted(true) has been stored.
        return preferences.getBoolean("ListSorting", false);
    }

    public void setListSorted(boolean sortedList) {
        preferences.edit().putBoolean("ListSorting", sortedList).apply();
    }


}
