/*
 * Runs one of two device callbacks, chosen by the mode and using the three untyped slots filled at
 * construction. In mode 0 it reads a password from an incoming map. It then either submits the
 * SADP device with that password through the unbind presenter or, when the password is blank,
 * calls the dispatcher directly. In mode 1 it fetches camera detail for one channel of an OBLATIX
 * sub device and copies the video quality infos onto the camera bean it receives.
 */
package ezpm.deviceaccess.presenter;

import app.device.server.DeviceServer;
import app.voiceinput.ActionDispatcher;

import hik.business.os.convergence.feature.device.add.presenter.UnbindDevicePresenter;
import hik.business.os.convergence.feature.device.play.comp.add.HPPRemoteConfigComp;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.model.bean.ezvizapi.OBLATIXDeviceCameraBean;
import hik.business.os.convergence.model.bean.ezvizapi.OBLATIXDeviceCameraDetailBean;
import hik.business.os.convergence.model.bean.ezvizapi.OBLATIXDeviceSubBean;
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

import java.io.IOException;
import java.util.Map;
import java.util.function.Consumer;

import kotlin.text.StringsKt;

/**
 * Consumer with three slots whose types depend on mode. Mode 0: dispatcher, unbind presenter, SADP
 * model. Mode 1: token, OBLATIX sub bean, region code. Any other mode does nothing.
 */
public final class DeviceCallbackConsumer implements Consumer {

    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes mode 1 and fills the slots in the order accept reads them back: token, sub bean, then
     * region code.
     */
    public DeviceCallbackConsumer(DeviceServer deviceServer, String token, OBLATIXDeviceSubBean oblatixDeviceSubBean, String regionCode) {
        this.mode = 1;
        this.first = token;
        this.second = oblatixDeviceSubBean;
        this.third = regionCode;
    }

    @Override
    public final void accept(Object value) {
        switch (this.mode) {
            case 0:
                String password;
                Map map = (Map) value;
                ActionDispatcher actionDispatcher = (ActionDispatcher) this.first;
                UnbindDevicePresenter unbindDevicePresenter = (UnbindDevicePresenter) this.second;
                SADPDeviceModel sADPDeviceModel = (SADPDeviceModel) this.third;
                // A missing key becomes the empty string, which is blank, so it takes the
                // dispatcher path. A password of three spaces is also blank and is never
                // submitted.
                if (map.get("password") != null) {
                    password = (String) map.get("password");
                } else {
                    password = "";
                }
                if (StringsKt.isBlank(password)) {
                    actionDispatcher.invoke();
                } else {
                    unbindDevicePresenter.submitDeviceInfo(sADPDeviceModel, password, actionDispatcher);
                }
                return;
            case 1:
                OBLATIXDeviceCameraBean oblaTixDeviceCameraBean = (OBLATIXDeviceCameraBean) value;
                try {
                    // The channel number is turned into a string, and the lookup returns its
                    // result directly on the calling thread. A null detail leaves the bean's
                    // existing quality infos untouched.
                    OBLATIXDeviceCameraDetailBean oblatixCameraDetail = DeviceServer.getOblatixCameraDetail((String) this.first, ((OBLATIXDeviceSubBean) this.second).getDeviceSerial(), (String.valueOf(oblaTixDeviceCameraBean.getChannelNo())), (String) this.third);
                    if (oblatixCameraDetail != null) {
                        oblaTixDeviceCameraBean.setVideoQualityInfos(oblatixCameraDetail.getVideoQualityInfos());
                    }
                    return;
                } catch (IOException e) {
                    return;
                }
            // other modes (the remote-config password answer): the body stands inline in HPPRemoteConfigComp.OSVPAddTitleButtonProxy.clickRemoteConfig's observeEvent lambda; nothing builds them
        }
    }

    /**
     * Stores the caller's mode as given. For mode 0, accept expects the first slot to be the
     * dispatcher and the second the unbind presenter. The third slot here is always a SADP model.
     */
    public DeviceCallbackConsumer(Object first, Object second, SADPDeviceModel third, int id) {
        this.mode = id;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
