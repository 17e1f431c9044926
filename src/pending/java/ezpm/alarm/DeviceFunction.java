/*
 * Turns one response object into a result for a fixed device model, picking the parser by kind.
 * Kind 0 takes a RacmCap for proxy cameras, 1 a List for channels and 2 a ContentMgmtBean; any
 * other kind takes a PTZResponse. The device model is always the first argument and the response
 * the second.
 */
package ezpm.alarm;

import com.hikvision.hikconnect.axiom2.http.bean.RacmCap;

import hik.business.os.convergence.feature.alarmhost.service.Axiom2ServiceImpl;
import hik.business.os.convergence.feature.device.server.DeviceServer2;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.model.bean.isapi.response.ContentMgmtBean;
import hik.business.os.convergence.model.bean.isapi.response.PTZResponse;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DeviceFunction implements Function1 {
    public final SiteDeviceModel deviceModel;
    public final int kind;

    public DeviceFunction(SiteDeviceModel siteDeviceModel, int i) {
        this.kind = i;
        this.deviceModel = siteDeviceModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        SiteDeviceModel siteDeviceModel = this.deviceModel;
        switch (i) {
            case 0:
                return Axiom2ServiceImpl.buildProxyCameraList(siteDeviceModel, (RacmCap) obj);
            case 1:
                // The cast to a raw List checks no element type.
                return Axiom2ServiceImpl.buildChannelList(siteDeviceModel, (List) obj);
            case 2:
                return DeviceServer2.parseContentMgmt(siteDeviceModel, (ContentMgmtBean) obj);
            default:
                // Kind 3 and any unknown kind land here, so a response of another type throws
                // ClassCastException.
                return DeviceServer2.parsePtzResponse(siteDeviceModel, (PTZResponse) obj);
        }
    }
}
