/*
 * One Function1 class covers thirty branches. invoke casts its argument to the type the chosen
 * branch expects and returns whatever the matching static method gives. Indices 0–27 route to
 * DeviceServer2 helpers over BaseObjectBean, SiteDeviceModel, Boolean, Throwable, OtapResponse,
 * ISAPI list and upgrade-capability values. Index 28 and the default route to geofence page
 * helpers for a map view and a draw scope. DeviceServerAction2 casts its held function to this
 * type for several of its branches, so the index here must suit the values that stream carries.
 */
package app.device.server;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import com.google.android.gms.maps.MapView;

import hik.business.os.convergence.feature.device.server.DeviceServer2;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.model.bean.BaseObjectBean;
import hik.business.os.convergence.model.bean.isapi.response.ISAPIListResponse;
import hik.business.os.convergence.model.bean.isapi.response.OnlineUpgradeCap;
import hik.business.os.convergence.model.bean.otap.OtapResponse;
import hik.common.os.alarm.geofence.ui.GeofenceRadiusPageKt;

import kotlin.jvm.functions.Function1;

// Shared function object; the index picks which callback body runs.
public final class DeviceServerDispatcher implements Function1 {
    /**
     * Fixed at construction. Any value outside 0–28, negatives included, selects drawRadius.
     */
    public final int index;

    public DeviceServerDispatcher(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument type must match the branch, otherwise the cast throws. Indices 2, 13, 14,
        // 17, 18 and 24–27 expect a Throwable, and 0, 6, 9, 11, 15, 16, 20, 22 and 23 a
        // BaseObjectBean.
        switch (this.index) {
            case 0:
                return DeviceServer2.mapBaseObjectBean((BaseObjectBean) obj);
            case 1:
                return DeviceServer2.mapObject(obj);
            case 2:
                return DeviceServer2.handleError((Throwable) obj);
            case 3:
                // Indices 3, 4, 5 and 21 all take a SiteDeviceModel but call different helpers.
                return DeviceServer2.mapSiteDevice((SiteDeviceModel) obj);
            case 4:
                return DeviceServer2.loadSiteDevice((SiteDeviceModel) obj);
            case 5:
                return DeviceServer2.requestSiteDevice((SiteDeviceModel) obj);
            case 6:
                return DeviceServer2.checkBaseObjectBean((BaseObjectBean) obj);
            case 7:
                return DeviceServer2.mapBooleanResult((Boolean) obj);
            case 8:
                return DeviceServer2.checkBooleanResult((Boolean) obj);
            case 9:
                return DeviceServer2.parseBaseObjectBean((BaseObjectBean) obj);
            case 10:
                return DeviceServer2.mapOtapResponse((OtapResponse) obj);
            case 11:
                return DeviceServer2.convertBaseObjectBean((BaseObjectBean) obj);
            case 12:
                return DeviceServer2.mapIsapiListResponse((ISAPIListResponse) obj);
            case 13:
                return DeviceServer2.mapError((Throwable) obj);
            case 14:
                return DeviceServer2.convertError((Throwable) obj);
            case 15:
                return DeviceServer2.unwrapBaseObjectBean((BaseObjectBean) obj);
            case 16:
                return DeviceServer2.readBaseObjectBean((BaseObjectBean) obj);
            case 17:
                return DeviceServer2.resolveError((Throwable) obj);
            case 18:
                return DeviceServer2.wrapError((Throwable) obj);
            case 19:
                return DeviceServer2.mapOnlineUpgradeCap((OnlineUpgradeCap) obj);
            case 20:
                return DeviceServer2.verifyBaseObjectBean((BaseObjectBean) obj);
            case 21:
                return DeviceServer2.checkSiteDevice((SiteDeviceModel) obj);
            case 22:
                return DeviceServer2.extractBaseObjectBean((BaseObjectBean) obj);
            case 23:
                return DeviceServer2.validateBaseObjectBean((BaseObjectBean) obj);
            case 24:
                return DeviceServer2.recoverFromError((Throwable) obj);
            case 25:
                return DeviceServer2.parseError((Throwable) obj);
            case 26:
                return DeviceServer2.checkError((Throwable) obj);
            case 27:
                return DeviceServer2.onRequestError((Throwable) obj);
            case 28:
                // Only index 28 leaves DeviceServer2, calling the geofence page helper with a
                // MapView.
                return GeofenceRadiusPageKt.setUpMapView((MapView) obj);
            default:
                return GeofenceRadiusPageKt.drawRadius((DrawScope) obj);
        }
    }
}
