/*
 * Handles the reply to a channel-status request for one device. Each channel in the reply becomes
 * an HCCameraInfo appended to a list passed in by the caller. That list then goes to the
 * presenter's loadHcCameras. The list is shared with the caller, so the caller also sees the added
 * entries. Both success and error end in loadHcCameras; on error the list is passed on as it came
 * in.
 */
package app.detector;

import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelStatusList;
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo;
import com.hikvision.hikconnect.axiom2.setting.zone.DetectorBindCameraActivity;
import com.hikvision.hikconnect.axiom2.setting.zone.DetectorBindCameraActivityPresenter;

import ezpm.armprocess.AlarmHostStatusManager;
import hik.common.os.axalarmmodule.api.model.HCCameraInfo;
import ezpm.subscriber.BaseISAPISubscriber;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChannelStatusSubscriber extends BaseISAPISubscriber {

    public final DetectorBindCameraActivityPresenter presenter;
    public final String serial;
    public final ArrayList<HCCameraInfo> channelList;

    public ChannelStatusSubscriber(DetectorBindCameraActivityPresenter p, DetectorBindCameraActivity activity, String serial, ArrayList<HCCameraInfo> channels) {
        super(activity, false);
        this.presenter = p;
        this.serial = serial;
        this.channelList = channels;
    }

    @Override
    public final void onError(Throwable e) {
        // A failed request still moves on to loadHcCameras, with no channels added.
        presenter.loadHcCameras(serial, channelList);
    }

    @Override
    public final void onNext(Object res) {
        InputProxyChannelStatusList inputProxyChannelStatusList = (InputProxyChannelStatusList) res;
        List list = inputProxyChannelStatusList.getChannelStatusList();
        // The keypad-id list of AlarmHostStatusManager is the name source here, and each of its
        // entries is read as a DeviceInfo.
        ArrayList list2 = AlarmHostStatusManager.keyPadIds;
        if (list != null) {
            List<InputProxyChannelStatusList.InputProxyChannelStatus> channelStatusList = list;
            for (InputProxyChannelStatusList.InputProxyChannelStatus inputProxyChannelStatus : channelStatusList) {
                int id = inputProxyChannelStatus.getId();
                // Fallback name when no device matches, e.g. id 3 with serial ABC gives "camera
                // 3@ABC".
                StringBuilder sb = new StringBuilder("camera ");
                sb.append(id);
                sb.append("@");
                sb.append(this.serial);
                String name = sb.toString();
                // A known device with the same id supplies the name; the last match wins
                Iterator deviceInfos = list2.iterator();
                while (deviceInfos.hasNext()) {
                    DeviceInfo deviceInfo = (DeviceInfo) deviceInfos.next();
                    if (deviceInfo.getId() == inputProxyChannelStatus.getId()) {
                        name = deviceInfo.getName();
                    }
                }
                // The online flag is true only when the status holds Boolean.TRUE, so a null
                // online value counts as offline.
                this.channelList.add(new HCCameraInfo(this.serial, inputProxyChannelStatus.getId(), name, true, Boolean.TRUE.equals(inputProxyChannelStatus.getOnline())));
            }
        }
        // Also reached when the reply has no channel list, so the presenter still gets the list.
        presenter.loadHcCameras(this.serial, this.channelList);
    }
}
