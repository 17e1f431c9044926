/*
 * Stores the settings for string-resource updates in one private SharedPreferences file, chosen
 * when the object is built. A null or empty name falls back to a default file. Most values sit
 * under fixed keys. ETags are kept per URL by adding the URL to a base key, so each URL has its
 * own ETag. Reads return an empty string, false or "0" when nothing has been saved.
 */
package hik.common.os.langupdate.utils;

import util.PreferenceUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import unnamed.CommonUtils2;

public class PrefUtils {

    private static final String KEY_APP_ID = "key_str_res_app_id";
    private static final String KEY_ETAG = "key_str_res_etag";
    private static final String KEY_STR_RES_ENABLE = "key_str_res_enable";
    private static final String KEY_SERVER_ADDRESS = "key_str_res_server_address";
    private static final String KEY_STR_RES_VER = "key_str_res_ver";
    private static final String KEY_UPDATE_TIME = "key_update_time";


    /**
     * File name used when the constructor gets a null or empty name.
     */
    private static final String DEFAULT_SP_NAME = "string_res_pref";

    private SharedPreferences mSp;
    private Context mContext;

    public PrefUtils(Context context, String spName) {
        mContext = context;
        if (TextUtils.isEmpty(spName)) {
            spName = DEFAULT_SP_NAME;
        }
        mSp = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * Builds a per-URL key by joining the base key and the URL with an underscore, so
     * "key_str_res_etag" with "a/b" becomes "key_str_res_etag_a/b"; by Java string concatenation a
     * null URL gives the suffix "null".
     */
    private String getKey(String key, String etagUrl) {
        return key + "_" + etagUrl;
    }

    /**
     * Removes every key in this file, including all per-URL ETags; commit writes synchronously and
     * returns whether the write succeeded.
     */
    public boolean clear() {
        return mSp.edit().clear().commit();
    }

    public String getAppId() {
        return mSp.getString(KEY_APP_ID, "");
    }

    public String getETag(String etagUrl) {
        return mSp.getString(getKey(KEY_ETAG, etagUrl), "");
    }

    public String getServerAddress() {
        return mSp.getString(KEY_SERVER_ADDRESS, "");
    }

    public boolean getStrResEnable() {
        return mSp.getBoolean(KEY_STR_RES_ENABLE, false);
    }

    /**
     * Unlike the other string getters, this one returns "0" instead of an empty string when no
     * update time has been saved.
     */
    public String getUpdateTime() {
        return mSp.getString(KEY_UPDATE_TIME, "0");
    }

    public String getVersion() {
        return mSp.getString(KEY_STR_RES_VER, "");
    }

    public void putAppId(String appId) {
        CommonUtils2.putStringPref(mSp, KEY_APP_ID, appId);
    }

    /**
     * Uses the same per-URL key as getETag, so a later read must pass the identical URL; apply
     * writes asynchronously and reports no result.
     */
    public void putETag(String etagUrl, String etag) {
        mSp.edit().putString(getKey(KEY_ETAG, etagUrl), etag).apply();
    }

    public void putServerAddress(String serverAddress) {
        CommonUtils2.putStringPref(mSp, KEY_SERVER_ADDRESS, serverAddress);
    }

    public void putStrResEnable(boolean strResEnable) {
        PreferenceUtils.putBoolean(mSp, KEY_STR_RES_ENABLE, strResEnable);
    }

    public void putUpdateTime(String updateTime) {
        CommonUtils2.putStringPref(mSp, KEY_UPDATE_TIME, updateTime);
    }

    public void putVersion(String version) {
        CommonUtils2.putStringPref(mSp, KEY_STR_RES_VER, version);
    }

}
