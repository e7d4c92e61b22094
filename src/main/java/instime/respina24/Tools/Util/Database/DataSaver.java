/*
 * Everything lives in one preferences file. Objects are stored as their Gson JSON text and read
 * back through fromJson, which turns a missing or unreadable entry into null, so callers test for
 * null rather than catch an exception. Every write goes through apply, which updates the in-memory
 * values at once and saves to disk in the background. The city versions share one key prefix
 * followed by the service name.
 */
package instime.respina24.Tools.Util.Database;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import instime.respina24.Services.Authentication.Controller.UserResponse;
import instime.respina24.Tools.BaseController.InitialConfig;

/**
 * What the app keeps between runs, in its SharedPreferences: the remote config, the signed-in
 * user, the buyer's contact details, the city-list versions and a few one-time flags.
 */
public class DataSaver {

    private static final String PREFERENCES = "DataSaver";
    private static final String CONFIG = "config";
    private static final String USER = "user";
    private static final String MOBILE_LOGIN = "mobileLogin";
    private static final String MOBILE = "mobile";
    private static final String EMAIL = "email";
    /**
     * It is joined with a service name, for example cityVersion_train.
     */
    private static final String CITY_VERSION = "cityVersion_";
    private static final String FIRST_BOOKING = "firstBooking";
    private static final String FINGER_ANIMATED = "fingerAnimated";

    private SharedPreferences preferences;

    public DataSaver(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /*---------------------config----------------------------*/
    public void createConfig(String json) {
        // The text is stored as given and parsed only when getConfig is called, so bad JSON shows
        // up there as null.
        preferences.edit().putString(CONFIG, json).apply();
    }

    /**
     * The saved config, or null before the first ConfigApi fetch.
     */
    public InitialConfig getConfig() {
        return fromJson(preferences.getString(CONFIG, null), InitialConfig.class);
    }

    /*---------------------user----------------------------*/
    public void setUser(UserResponse userResponse) {
        // Gson writes the object's fields as JSON; a null user is stored as the text "null", which
        // reads back as null.
        preferences.edit().putString(USER, new Gson().toJson(userResponse)).apply();
    }

    /**
     * The signed-in user, or null when nobody is signed in.
     */
    public UserResponse getUser() {
        return fromJson(preferences.getString(USER, null), UserResponse.class);
    }

    /**
     * A saved user that no longer parses counts as signed out.
     */
    public boolean hasLogin() {
        return getUser() != null;
    }

    public void setMobileLogin(String mobile) {
        preferences.edit().putString(MOBILE_LOGIN, mobile).apply();
    }

    public String getMobileLogin() {
        // This returns an empty string, not null, when nothing is stored.
        return preferences.getString(MOBILE_LOGIN, "");
    }

    /**
     * Only the sign-in entries are removed; the buyer's mobile and email, the config, the city
     * versions and the flags stay.
     */
    public void logout() {
        preferences.edit().remove(USER).remove(MOBILE_LOGIN).apply();
    }

    /*---------------------buyer's contact----------------------------*/
    public void setMobile(String mobile) {
        preferences.edit().putString(MOBILE, mobile).apply();
    }

    public String getMobile() {
        return preferences.getString(MOBILE, "");
    }

    public void setEmailMobile(String mobile, String email) {
        // Both values go in one edit, so they are saved together.
        preferences.edit().putString(MOBILE, mobile).putString(EMAIL, email).apply();
    }

    public String getEmail() {
        return preferences.getString(EMAIL, "");
    }

    /*---------------------versions of the saved city lists ("0" = none saved)----------------------------*/
    public void setCityVersionFlight(String version) {
        setCityVersion("flight", version);
    }

    public String getCityVersionFlight() {
        return getCityVersion("flight");
    }

    public void setCityVersionHotel(String version) {
        setCityVersion("hotel", version);
    }

    public String getCityVersionHotel() {
        return getCityVersion("hotel");
    }

    public void setCityVersionTrain(String version) {
        setCityVersion("train", version);
    }

    public String getCityVersionTrain() {
        return getCityVersion("train");
    }

    public void setCityVersionBus(String version) {
        setCityVersion("bus", version);
    }

    public String getCityVersionBus() {
        return getCityVersion("bus");
    }

    public void setCityVersionTour(String version) {
        setCityVersion("tour", version);
    }

    public String getCityVersionTour() {
        return getCityVersion("tour");
    }

    /*---------------------one-time flags----------------------------*/
    public void setFirstBooking(boolean firstBooking) {
        preferences.edit().putBoolean(FIRST_BOOKING, firstBooking).apply();
    }

    public boolean getFirstBooking() {
        // This stays false until setFirstBooking stores a value.
        return preferences.getBoolean(FIRST_BOOKING, false);
    }

    /**
     * True once the wallet's finger hint has played three times.
     */
    public boolean isThirdTimeFingerAnimated() {
        return preferences.getInt(FINGER_ANIMATED, 0) >= 3;
    }

    public void increaseNumberOfFingerAnimated() {
        // Reads the current count, zero when unset, and stores one more; after the third call
        // isThirdTimeFingerAnimated returns true.
        preferences.edit().putInt(FINGER_ANIMATED, preferences.getInt(FINGER_ANIMATED, 0) + 1).apply();
    }

    private void setCityVersion(String service, String version) {
        preferences.edit().putString(CITY_VERSION + service, version).apply();
    }

    private String getCityVersion(String service) {
        // Returns "0" for a service whose version was never set.
        return preferences.getString(CITY_VERSION + service, "0");
    }

    private static <T> T fromJson(String json, Class<T> type) {
        if (json == null)
            return null;
        try {
            return new Gson().fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
