/*
 * Lazily created singleton over the "flutter_update_res_pref" preferences, storing one local
 * version string and a per-module flag for whether a local resource exists. init must run with a
 * Context before use; until then getters return "" or false and puts are silently dropped.
 */
package hik.common.os.commonresourceupdate.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import unnamed.CommonUtils2;

/**
 * flutter_update_res_pref 工具类
 */
public class PrefUtils {
    
    @SuppressLint("StaticFieldLeak")
    private static volatile PrefUtils sSingleton;
    
    private static final String FLUTTER_UPDATE_PREF =
            "flutter_update_res_pref";
    
    private static final String LOCAL_VERSION = "flutter_update_local_version";
    private static final String LOCAL_RESOURCE = "flutter_update_local_resource";
    
    private SharedPreferences mSp;
    
    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the lock makes only one thread create it.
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
        // Calling init again replaces the preferences handle.
        mSp = context.getSharedPreferences(FLUTTER_UPDATE_PREF, Context.MODE_PRIVATE);
    }
    
    public boolean getLocalResource(String moduleName) {
        if (mSp != null) {
            // Module "home" maps to key "flutter_update_local_resource_home".
            return mSp.getBoolean(LOCAL_RESOURCE + "_" + moduleName, false);
        } else {
            return false;
        }
    }
    
    public String getLocalVersion() {
        if (mSp != null) {
            return mSp.getString(LOCAL_VERSION, "");
        } else {
            return "";
        }
    }
    
    public void putLocalResource(String moduleName, boolean exist) {
        if (mSp != null) {
            mSp.edit().putBoolean(LOCAL_RESOURCE + "_" + moduleName, exist).apply();
        }
    }
    
    public void putLocalVersion(String version) {
        if (mSp != null) {
            CommonUtils2.putStringPref(mSp, LOCAL_VERSION, version);
        }
    }
    
}
