/*
 * Holds one process-wide instance, created by init from an Application and an app key. The
 * constructor reads the app label and package name once and opens a private SharedPreferences
 * store named "osPlayerSdk", which keeps a lack-of-system-cert flag. getInstance returns null
 * until init has run with a non-null key. Later init or updateAppKey calls change only the stored
 * key and never rebuild the instance.
 */
package hik.common.os.ezdevicemgr.openplatform.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.text.TextUtils;

import ezpm.text.format.ReflectionHelpers;

public class LocalInfo {

    private static String TAG = LocalInfo.class.getSimpleName();
    private static LocalInfo mLocalInfo = null;
    private Context mContext = null;
    private String mAppKey;
    private String mPackageName = "";
    private String mAppName = "";
    private SharedPreferences mSharePreferences;

    /**
     * The label is resolved only when labelRes is positive. A blank label or package is replaced
     * by the literal text "null", so getters never hand out an empty string.
     */
    private LocalInfo(Application application, String ak) {
        mAppKey = ak;
        mContext = application.getApplicationContext();
        mSharePreferences = mContext.getSharedPreferences("osPlayerSdk", Context.MODE_PRIVATE);
        ApplicationInfo applicationInfo = application.getApplicationInfo();
        Resources resources = mContext.getResources();
        if (null != resources) {
            int id = applicationInfo.labelRes;
            if (id > 0) {
                mAppName = resources.getString(id);
            }
        }
        mPackageName = applicationInfo.packageName;

        mAppName = TextUtils.isEmpty(mAppName) ? "null" : mAppName;
        mPackageName = TextUtils.isEmpty(mPackageName) ? "null" : mPackageName;
    }

    public static LocalInfo getInstance() {
        return mLocalInfo;
    }

    /**
     * A null key only logs and leaves any existing instance untouched. A second call with another
     * Application is ignored apart from the key, because the instance is created only once.
     */
    public static void init(Application application, String appKey) {
        if (appKey == null) {
            LogUtil.e(TAG, "empty AppKey!");
        } else {
            if (mLocalInfo == null) {
                mLocalInfo = new LocalInfo(application, appKey);
            }

            if (!appKey.equals(mLocalInfo.getAppKey())) {
                updateAppKey(appKey);
            }
        }

    }

    /**
     * Does nothing before init. Once an instance exists, ak must be non-null, since equals is
     * called on it.
     */
    public static void updateAppKey(String ak) {
        if (mLocalInfo != null && !ak.equals(mLocalInfo.getAppKey())) {
            mLocalInfo.setAk(ak);
        }
    }

    private void setAk(String ak) {
        mAppKey = ak;
    }

    public String getAppKey() {
        return mAppKey;
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isLackOfSystemCert() {
        return mSharePreferences.getBoolean("lack_of_system_cert", false);
    }

    /**
     * Stored under the same key that isLackOfSystemCert reads, which defaults to false when never
     * written.
     */
    public void setLackOfSystemCert(boolean isLack) {
        ReflectionHelpers.putBooleanApply(mSharePreferences, "lack_of_system_cert", isLack);
    }
}
