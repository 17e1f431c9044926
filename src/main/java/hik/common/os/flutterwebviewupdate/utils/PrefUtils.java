/*
 * Lazily creates one SharedPreferences-backed singleton over the private file
 * "flutter_update_res_pref". It stores one flag per update type, saying whether resources load
 * from local disk, plus one local version string. init(context) must run first; until then puts
 * are dropped and gets return false or "".
 */
package hik.common.os.flutterwebviewupdate.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import unnamed.CommonUtils2;

public class PrefUtils {
    private static final String FLUTTER_UPDATE_PREF = "flutter_update_res_pref";

    private static final String LOCAL_VERSION = "flutter_update_local_version";

    private static final String LOCAL_RESOURCE = "flutter_update_local_resource";

    private SharedPreferences mSp;

    @SuppressLint("StaticFieldLeak")
    private static volatile PrefUtils sSingleton;

    private boolean isInit = false;

    /**
     * Double-checked locking on a volatile field, so concurrent first calls still create only one
     * instance.
     */
    public static PrefUtils getInstance() {
        if (sSingleton == null) {
            synchronized (PrefUtils.class) {
                if (sSingleton == null) {
                    sSingleton = new PrefUtils();
                }
            }
        }

        return sSingleton;
    }

    public void init(Context context) {
        // Once preferences are open, later calls do nothing, so the first context passed wins.
        if (!isInit || mSp == null) {
            mSp = context.getSharedPreferences(FLUTTER_UPDATE_PREF, Context.MODE_PRIVATE);
            isInit = true;
        }
    }

    public void putLocalResource(String flutterUpdateType, boolean isLocal) {
        if (mSp != null) {
            // The key is the prefix plus "_" plus the type, so type "abc" is stored under
            // "flutter_update_local_resource_abc".
            mSp.edit().putBoolean(LOCAL_RESOURCE + "_" + flutterUpdateType, isLocal).apply();
        }
    }

    public boolean getLocalResource(String flutterUpdateType) {
        if (mSp != null) {
            return mSp.getBoolean(LOCAL_RESOURCE + "_" + flutterUpdateType, false);
        }
        return false;
    }


    public void putLocalVersion(String version) {
        if (mSp != null) {
            // Written under LOCAL_VERSION, the key getLocalVersion reads.
            CommonUtils2.putStringPref(mSp, LOCAL_VERSION, version);
        }
    }

    public String getLocalVersion() {
        if (mSp != null) {
            return mSp.getString(LOCAL_VERSION, "");
        }
        return "";
    }
}
