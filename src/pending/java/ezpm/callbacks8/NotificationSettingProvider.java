/*
 * Kotlin Function0 that returns, on each invoke, the result of one of two static factories on the
 * held activity, chosen by action.
 */
package ezpm.callbacks8;

import hik.common.os.axalarmmodule.setting.user.detail.NotificationSettingActivity;

import kotlin.jvm.functions.Function0;

// Supplies a value from the NotificationSettingActivity factory picked by action
public final class NotificationSettingProvider implements Function0 {
    private final int action;
    private final NotificationSettingActivity activity;

    public NotificationSettingProvider(NotificationSettingActivity activity, int len) {
        this.action = len;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Action 0 gives createRingTypeList and every other value gives createVoiceTypeList;
        // nothing is cached, so each invoke calls the factory again.
        switch (this.action) {
            case 0: {
                return NotificationSettingActivity.createRingTypeList(activity);
            }
            default: {
                return NotificationSettingActivity.createVoiceTypeList(activity);
            }
        }
    }
}
