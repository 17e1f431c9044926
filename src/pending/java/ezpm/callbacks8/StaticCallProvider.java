/*
 * Function0 holding only an action number and no object; each invoke returns the result of one
 * static factory in another class, or an SLF4J logger, chosen by that number. Valid actions run 0
 * to 12, each mapping to exactly one call, and the order of the cases has no effect because a
 * switch jumps straight to the matching label. Nothing is cached, so every invoke calls the
 * factory again.
 */
package ezpm.callbacks8;

import org.slf4j.LoggerFactory;

import hik.common.os.axalarmmodule.setting.user.detail.UserDetailActivity;
import hik.common.os.deviceaccess.search.DeviceAccessStrategyHelper;
import hik.common.os.deviceaccess.search.SerialNumSearchActivity;
import hik.common.os.otapclient.record.RequestRecord2File;
import hik.common.os.playersdk.stream.ez.device.AssistantPlaybackPlayer;
import hik.common.os.playersdk.stream.ez.device.AssistantPreviewPlayer;
import hik.common.os.usersubmitlog.ui.LogSettingActivity;
import hik.common.os.usersubmitlog.ui.StreamManagerViewModel;
import hik.common.os.videoplayer.view.ptz.cruise.OSVPPtzCruiseFragment;

import kotlin.jvm.functions.Function0;

// Supplies a value from the static factory picked by action; unknown actions throw
public final class StaticCallProvider implements Function0
{
    private final int action;

    public StaticCallProvider(int len) {
        this.action = len;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 5: {
                return RequestRecord2File.createDateFormat();
            }
            case 6: {
                return AssistantPlaybackPlayer.createDefaultConfig();
            }
            case 7: {
                return AssistantPreviewPlayer.createDefaultConfig();
            }
            case 4: {
                return SerialNumSearchActivity.createDeviceList();
            }
            case 8: {
                return LogSettingActivity.createLogLevelList();
            }
            case 9: {
                return StreamManagerViewModel.createStreamList();
            }
            case 10: {
                return StreamManagerViewModel.createSelectedStreams();
            }
            case 11: {
                return OSVPPtzCruiseFragment.createCruiseList();
            }
            case 3: {
                return DeviceAccessStrategyHelper.createFallbackStrategies();
            }
            case 2: {
                return DeviceAccessStrategyHelper.createDefaultStrategies();
            }
            case 1: {
                return UserDetailActivity.createDefaultPermissionList();
            }
            case 0: {
                return UserDetailActivity.createDefaultAreaList();
            }
            case 12: {
                // Asks SLF4J's LoggerFactory for the logger named io.ktor.client.plugins.SaveBody.
                return LoggerFactory.getLogger("io.ktor.client.plugins.SaveBody");
            }
            default: {
                // throw null raises a NullPointerException, so an action below 0 or above 12 fails
                // on invoke rather than at construction.
                throw null;
            }
        }
    }
}
