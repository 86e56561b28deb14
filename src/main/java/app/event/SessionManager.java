package app.event;

import android.content.Context;
import android.content.SharedPreferences;

import com.evneren.gdlottery.server.response.CmsDataCover;
import com.evneren.gdlottery.server.response.MasterDataCover;
import com.evneren.gdlottery.server.response.NavLink;
import com.evneren.gdlottery.server.response.User;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.model.LanguageId;

/**
 * What the app keeps between runs: the signed-in user (with its access token), the currency, the
 * chosen language, the master and CMS data, the push (FCM) token, the display sizes and a few
 * flags. Everything lives in one SharedPreferences file; objects are stored as Gson JSON.
 * <p>
 * Written in Java so that callers may read a value both as a property and through its getter.
 * Screens name some values in more than one way; those names share one stored value.
 */
public class SessionManager {
    private static final String PREFS = "gdlottery_session";
    private static final String USER = "user";
    private static final String CURRENCY = "currency";
    private static final String LANGUAGE_ID = "language_id";
    private static final String MASTER_DATA = "master_data";
    private static final String CMS_DATA = "cms_data";
    private static final String OTHERS = "others";
    private static final String FCM_TOKEN = "fcm_token";
    private static final String DEVICE_ID = "device_id";
    private static final String APP_SETTING = "app_setting";
    private static final String REMEMBER_STATE = "remember_state";
    private static final String CHECKIN_DATE = "checkin_date";
    private static final String CHECKIN_DONE = "checkin_done";
    private static final String ANNOUNCEMENT_DATE = "announcement_date";
    private static final String ANNOUNCEMENT_SHOWN = "announcement_shown";
    private static final String TEXT_SIZE = "text_size";
    private static final String ICON_SIZE = "icon_size";
    private static final String RECEIPT_TEXT = "receipt_text";

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();
    /** Objects read once and then shared, so a change made to one is seen by every later reader. */
    private final Map<String, Object> objects = new HashMap<>();

    public SessionManager(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /* ─── user ─── */

    public User getUser() {
        return read(USER, User.class);
    }

    /** A null user signs out: the stored user and its token are removed. */
    public void setUser(User user) {
        write(USER, user);
    }

    public User currentUser() { return getUser(); }

    public User userCover() { return getUser(); }

    public User getUserCover() { return getUser(); }

    public void saveUser(User user) { setUser(user); }

    public void updateUser(User user) { setUser(user); }

    public void saveUserCover(User user) { setUser(user); }

    public void updateUserCover(User user) { setUser(user); }

    /** The signed-in user's access token, null when signed out. */
    public String getAccessToken() {
        User user = getUser();
        return user == null ? null : user.getAccessToken();
    }

    /** Signs out: the user and the daily check-in state go; settings and loaded data stay. */
    public void clearSession() {
        write(USER, null);
        prefs.edit().remove(CHECKIN_DATE).remove(CHECKIN_DONE).apply();
    }

    /* ─── currency: the code of the user's currency, e.g. "MYR" ─── */

    public String getCurrency() {
        return prefs.getString(CURRENCY, null);
    }

    public void setCurrency(String currency) {
        prefs.edit().putString(CURRENCY, currency).apply();
    }

    public String currency() { return getCurrency(); }

    public void saveCurrency(String currency) { setCurrency(currency); }

    public String getCurrencyCode() { return getCurrency(); }

    public void setCurrencyCode(String currency) { setCurrency(currency); }

    public String currencyCode() { return getCurrency(); }

    /* ─── language: a LanguageId code, e.g. "cn" ─── */

    public String getLanguageId() {
        return prefs.getString(LANGUAGE_ID, null);
    }

    public void setLanguageId(String languageId) {
        prefs.edit().putString(LANGUAGE_ID, languageId).apply();
    }

    /** The chosen language, English until one is chosen. */
    public String getLanguage() {
        String id = getLanguageId();
        return id == null || id.isEmpty() ? LanguageId.LANGUAGE_ENGLISH.getCode() : id;
    }

    /* ─── master data and CMS data from the server ─── */

    public MasterDataCover getMasterData() {
        return read(MASTER_DATA, MasterDataCover.class);
    }

    public void setMasterData(MasterDataCover masterData) {
        write(MASTER_DATA, masterData);
    }

    public MasterDataCover masterData() { return getMasterData(); }

    public MasterDataCover getMasterDataCover() { return getMasterData(); }

    public MasterDataCover masterDataCover() { return getMasterData(); }

    public CmsDataCover getCmsData() {
        return read(CMS_DATA, CmsDataCover.class);
    }

    public void updateCmsData(CmsDataCover cmsData) {
        write(CMS_DATA, cmsData);
    }

    public CmsDataCover cmsData() { return getCmsData(); }

    /** The drawer's other links (results, live results, prize structure, daily check-in). */
    public ArrayList<NavLink> getOthers() {
        return read(OTHERS, new TypeToken<ArrayList<NavLink>>() {}.getType());
    }

    public void setOthers(ArrayList<NavLink> others) {
        write(OTHERS, others);
    }

    /* ─── device ─── */

    public String getFcmToken() {
        return prefs.getString(FCM_TOKEN, null);
    }

    public void setFcmToken(String token) {
        prefs.edit().putString(FCM_TOKEN, token).apply();
    }

    public void saveFcmToken(String token) { setFcmToken(token); }

    /** A random id made on first use and kept for the life of the installation. */
    public String getDeviceId() {
        String id = prefs.getString(DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(DEVICE_ID, id).apply();
        }
        return id;
    }

    /* ─── settings and flags ─── */

    public AppSetting getAppSetting() {
        AppSetting setting = read(APP_SETTING, AppSetting.class);
        return setting == null ? new AppSetting() : setting;
    }

    public void setAppSetting(AppSetting setting) {
        write(APP_SETTING, setting);
    }

    public boolean isRememberState() {
        return prefs.getBoolean(REMEMBER_STATE, false);
    }

    public void setRememberState(boolean remember) {
        prefs.edit().putBoolean(REMEMBER_STATE, remember).apply();
    }

    /** The day the daily check-in was last offered, as "dd-MMM-yyyy". */
    public String getCheckinDate() {
        return prefs.getString(CHECKIN_DATE, null);
    }

    public void setCheckinDate(String date) {
        prefs.edit().putString(CHECKIN_DATE, date).apply();
    }

    public boolean isCheckinDone() {
        return prefs.getBoolean(CHECKIN_DONE, false);
    }

    public void setCheckinDone(boolean done) {
        prefs.edit().putBoolean(CHECKIN_DONE, done).apply();
    }

    /** The day the daily announcements were last offered, as "dd-MMM-yyyy". */
    public String getAnnouncementDate() {
        return prefs.getString(ANNOUNCEMENT_DATE, null);
    }

    public void setAnnouncementDate(String date) {
        prefs.edit().putString(ANNOUNCEMENT_DATE, date).apply();
    }

    /** Set by the announcements' "do not show again" box for the day. */
    public boolean isAnnouncementShown() {
        return prefs.getBoolean(ANNOUNCEMENT_SHOWN, false);
    }

    public void setAnnouncementShown(boolean shown) {
        prefs.edit().putBoolean(ANNOUNCEMENT_SHOWN, shown).apply();
    }

    /** Text size chosen in the font size screen, 1 by default; applied as the font scale. */
    public float getSavedTextSize() {
        return prefs.getFloat(TEXT_SIZE, 1f);
    }

    public void saveTextSize(float size) {
        prefs.edit().putFloat(TEXT_SIZE, size).apply();
    }

    public float getFontScale() { return getSavedTextSize(); }

    /** Icon (display) size chosen in the font size screen, 1 by default; applied as the density scale. */
    public float getSavedIconSize() {
        return prefs.getFloat(ICON_SIZE, 1f);
    }

    public void saveIconSize(float size) {
        prefs.edit().putFloat(ICON_SIZE, size).apply();
    }

    public float getDensityScale() { return getSavedIconSize(); }

    /** The last receipt shared, as plain text. */
    public void saveReceiptText(String text) {
        prefs.edit().putString(RECEIPT_TEXT, text).apply();
    }

    @SuppressWarnings("unchecked")
    private synchronized <T> T read(String key, Type type) {
        if (!objects.containsKey(key)) {
            String json = prefs.getString(key, null);
            objects.put(key, json == null ? null : gson.fromJson(json, type));
        }
        return (T) objects.get(key);
    }

    private synchronized void write(String key, Object value) {
        objects.put(key, value);
        if (value == null) prefs.edit().remove(key).apply();
        else prefs.edit().putString(key, gson.toJson(value)).apply();
    }

    /** App-wide state kept across runs. */
    public static class AppSetting {
        /** True once the app has finished loading its remote config; null until then. */
        private Boolean isLoaded;

        public Boolean getIsLoaded() {
            return isLoaded;
        }

        public void setIsLoaded(Boolean loaded) {
            isLoaded = loaded;
        }
    }
}
