/*
 * A process-wide entry point for app settings kept in CoreSharePreference: message push, the
 * time-difference switch, hardware decoding and free-form custom strings. Each getter and setter
 * reads or writes the preference store directly, with nothing cached here. Changing the
 * time-difference switch also sends a JSON message to all modules through the module manager.
 * Custom info keys must be non-empty and match a path pattern before the store is touched.
 */
package hik.common.hi.core.function.config;

import android.text.TextUtils;

import com.altelor.GLog;

import app.helpers.CommonHelpers;

import hik.common.hi.core.function.msg.entity.TimeDiffSwitch;
import hik.common.hi.core.function.sharepreference.CoreSharePreference;
import hik.common.hi.framework.manager.HiModuleManager;

import org.json.JSONObject;

public class HiConfig {

    private static final String TAG = "c-hi-function-hiconfig";

    /**
     * The key must begin with "/", a non-empty segment, "/" and another non-empty segment. For
     * example, "/comp/key" fits, while "comp/key" and "//key" do not.
     */
    private static final String CALL_COMPONENT_API_PATTERN = "^/[^/]+/[^/]+";

    /**
     * volatile makes the double-checked locking in getInstance() publish a fully built instance to
     * other threads.
     */
    private static volatile HiConfig mSingleton = null;

    public static HiConfig getInstance() {
        if (null == mSingleton) {
            synchronized (HiConfig.class) {
                if (null == mSingleton) {
                    mSingleton = new HiConfig();
                }
            }
        }
        return mSingleton;
    }

    /**
    * @MethodName: isMessagePushOn
    * @Description: 获取是否开启消息推送
    *  true 开启
    *  false 关闭
    * @Return: boolean
    */
    public boolean isMessagePushOn() {
        return CoreSharePreference.getInstance().getMessagePushStatus();
    }

    /**
    * @MethodName: setMessagePushOn
    * @Description: 设置消息推送开启或关闭
    * @Param: enable true 开启
    *               false 关闭
    */
    public void setMessagePushOn(boolean enable) {
        CoreSharePreference.getInstance().saveMessagePushStatus(enable);
    }

    /**
    * @MethodName: isTimeDiffSwitchOn
    * @Description: 获取时差功能开关是否打开
    */
    public boolean isTimeDiffSwitchOn() {
        return CoreSharePreference.getInstance().getTimeDiffSwitch();
    }

    /**
    * @MethodName: setTimeDiffSwitchOn
    * @Description: 设置时差功能开关的打开与关闭
    */
    public void setTimeDiffSwitchOn(boolean statusOn) {
        // The value is saved before the broadcast, so a module that calls isTimeDiffSwitchOn while
        // handling the message gets the new value.
        CoreSharePreference.getInstance().saveTimeDiffSwitch(statusOn);

        // 发送消息
        TimeDiffSwitch timeDiffSwitch = new TimeDiffSwitch();
        timeDiffSwitch.statusOn = statusOn;

        JSONObject jsonMsg = new JSONObject();
        // toJSON writes the switch state into the object passed in, and its string form is what
        // goes to the modules.
        timeDiffSwitch.toJSON(jsonMsg);

        HiModuleManager.getInstance().dispathMsgToModules(jsonMsg.toString());
    }

    /**
     * @MethodName: isHardDecodeOn()
     * @Description: 是否开启硬解码
     */
    public boolean isHardDecodeOn() {
        return CoreSharePreference.getInstance().getHardDecodeStatus();
    }

    /**
    * @MethodName: setHardDecodeOn
    * @Description: 设置硬解码是否开启
    * @Param: status true:开启 false:关闭
    */
    public void setHardDecodeOn(boolean status) {
        CoreSharePreference.getInstance().saveHardDecodeStatus(status);
    }

    /**
     * @MethodName: setCustomInfo
     * @Description: 根据传入的键值存储信息
    */
    public void setCustomInfo(String saveKey, String info) {
        // An empty or null key is logged and ignored, and nothing is written. The info value
        // itself is not checked and is stored as given, even if it is null or empty.
        if (TextUtils.isEmpty(saveKey)) {
            GLog.e(TAG, "setCustomInfo :: param saveKey is null.");
            return ;
        }

        if (!checkKeyIsValid(saveKey)) {
            GLog.e(TAG, "setCustomInfo :: param saveKey is not matches pattern /**/**.");
            return ;
        }

        CoreSharePreference.getInstance().setCustomInfo(saveKey, info);
    }

    /**
     * @MethodName: getCustomInfo
     * @Description: 根据传入的键值获取存储信息
     */
    public String getCustomInfo(String saveKey) {
        // Both checks mirror setCustomInfo, so a key that could never have been stored returns
        // null without reading the store.
        if (TextUtils.isEmpty(saveKey)) {
            GLog.e(TAG, "setCustomInfo :: param saveKey is null.");
            return null;
        }

        if (!checkKeyIsValid(saveKey)) {
            GLog.e(TAG, "setCustomInfo :: param saveKey is not matches pattern /**/**.");
            return null;
        }

        return CoreSharePreference.getInstance().getCustomInfo(saveKey);
    }

    /**
     * @MethodName: checkKeyIsValid
     * @Description: 检查键值是否符合 /**&#47;** 格式
     * @Param: key
     */
    private boolean checkKeyIsValid(String key) {
        // The pattern is the one in CALL_COMPONENT_API_PATTERN. A key like "/comp/key" passes, and
        // a key with no leading slash fails.
        return CommonHelpers.matchesRegex(CALL_COMPONENT_API_PATTERN, key);
    }
}
