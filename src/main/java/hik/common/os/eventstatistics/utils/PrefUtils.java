/*
 * Keeps event-statistics settings in a private preference file: a version tag, the last update
 * time and the block-list text. Values that were never saved come back as fixed defaults.
 */
package hik.common.os.eventstatistics.utils;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.CommonUtils2;

public class PrefUtils {
    /**
     * 版本号SpKey
     */
    private static final String VERSION_TAG = "version_tag";
    /**
     * 上次更新时间SpKey
     */
    private static final String EVENT_STATICS_UPDATE_TIME = "event_statics_update_time";
    /**
     * 黑白名单存储
     */
    private static final String BLOCK_EVENT_LIST = "block_event_list";
    /**
     * SP文件名
     */
    private static final String EVENT_STATICS_PREF = "event_statics_pref";

    /**
     * sp管理类
     */
    private final SharedPreferences mSp;

    public PrefUtils(Context context) {
        mSp = context.getSharedPreferences(EVENT_STATICS_PREF, Context.MODE_PRIVATE);
    }

    public boolean clear() {
        // Removes every stored value in one synchronous commit and returns whether that commit was
        // persisted.
        return mSp.edit().clear().commit();
    }

    public String getBlockEventList() {
        // An empty string means no block list has been saved; the text is stored and returned
        // exactly as given.
        return mSp.getString(BLOCK_EVENT_LIST, "");
    }

    public String getUpdateTime() {
        // The "0.0" default differs from the "0" used by the error-code PrefUtils, so the two
        // stores should not be assumed to share a time format.
        String updateTime = mSp.getString(EVENT_STATICS_UPDATE_TIME, "0.0");
        return updateTime;
    }

    public String getVersionTag() {
        String versionTag = mSp.getString(VERSION_TAG, "");
        return versionTag;
    }

    public void putBlockEventList(String blockEventList) {
        CommonUtils2.putStringPref(mSp, BLOCK_EVENT_LIST, blockEventList);
    }

    public void putUpdateTime(String currTime) {
        CommonUtils2.putStringPref(mSp, EVENT_STATICS_UPDATE_TIME, currTime);
    }

    public void putVersionTag(String versionTag) {
        CommonUtils2.putStringPref(mSp, VERSION_TAG, versionTag);
    }

}
