/*
 * Wraps the private preference file named by PREF_NAME_DEFAULT to keep the error-code version,
 * ETag and last update time as strings. Each getter falls back to a fixed default when nothing has
 * been saved.
 */
package hik.common.os.errorcode.management.util;

import static hik.common.os.errorcode.management.util.Constants.KEY_ERR_CODE_ETAG;
import static hik.common.os.errorcode.management.util.Constants.KEY_ERR_CODE_VER;
import static hik.common.os.errorcode.management.util.Constants.KEY_UPDATE_TIME;
import static hik.common.os.errorcode.management.util.Constants.PREF_NAME_DEFAULT;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.CommonUtils2;

public class PrefUtils {

    private Context mContext;
    private SharedPreferences mSp;

    public PrefUtils(Context context) {
        mContext = context;
        mSp = context.getSharedPreferences(PREF_NAME_DEFAULT, Context.MODE_PRIVATE);
    }

    public boolean clear() {
        SharedPreferences.Editor editor = mSp.edit();
        // commit writes synchronously and its result is returned, so false means the cleared state
        // was not persisted.
        boolean ret = editor.clear().commit();
        return ret;
    }

    public String getETag() {
        // The "-1" default is the same text as Constants.ETAG_RECOVERY_VALUE, so an ETag that was
        // never saved reads as the recovery value.
        String etag = mSp.getString(KEY_ERR_CODE_ETAG, "-1");
        return etag;
    }

    public String getUpdateTime() {
        // A missing update time reads as "0".
        String updateTime = mSp.getString(KEY_UPDATE_TIME, "0");
        return updateTime;
    }

    public String getVersion() {
        String version = mSp.getString(KEY_ERR_CODE_VER, "");
        return version;
    }

    public void putETag(String etag) {
        CommonUtils2.putStringPref(mSp, KEY_ERR_CODE_ETAG, etag);
    }

    public void putUpdateTime(String currTime) {
        CommonUtils2.putStringPref(mSp, KEY_UPDATE_TIME, currTime);
    }

    public void putVersion(String version) {
        CommonUtils2.putStringPref(mSp, KEY_ERR_CODE_VER, version);
    }

}
