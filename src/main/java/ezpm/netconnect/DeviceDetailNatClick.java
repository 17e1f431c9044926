/*
 * Opens the Flutter NAT list page for the device shown on the device detail screen, passing a
 * parameter map with the device's site, serial, type, name and OTAP support, plus the router or ac
 * choice, the team flag, a fixed client value and, when known, the site's handover state.
 */
package ezpm.netconnect;

import android.view.View;

import app.navigation.EntryProvider;
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.repository.SiteDataManager;
import hik.business.os.convergence.model.repository.SiteDeviceModelHolder;
import hik.common.os.langupdate.base.LangUpdateBaseAppCompatActivity;

import java.util.HashMap;

/**
 * Click listener of the device details' NAT entry (type 1). onClick casts activity back to
 * DeviceDetailActivity.
 */
public final class DeviceDetailNatClick implements View.OnClickListener {
    /**
     * The only constructor sets 1, so onClick always runs the default branch.
     */
    public final int type;
    public final LangUpdateBaseAppCompatActivity activity;
    /**
     * Chooses netDeviceType: true sends "router", false sends "ac".
     */
    public final boolean flag;

    public DeviceDetailNatClick(DeviceDetailActivity deviceDetailActivity, boolean flag) {
        this.type = 1;
        this.activity = deviceDetailActivity;
        this.flag = flag;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        boolean flag = this.flag;
        LangUpdateBaseAppCompatActivity langUpdateBaseAppCompatActivity = this.activity;
        switch (type) {
            // type 0: the wireless-connect click stands inline in WiredConnectConfirmActivity (btnWirelessConnect); nothing builds this type
            default:
                // Holds because the constructor only accepts a DeviceDetailActivity.
                DeviceDetailActivity deviceDetailActivity = (DeviceDetailActivity) langUpdateBaseAppCompatActivity;
                SiteDeviceModelHolder siteDeviceModelHolder = DeviceDetailActivity.deviceModelHolder;
                HashMap hashMap = new HashMap();
                hashMap.put("siteId", deviceDetailActivity.deviceModel.getSiteId());
                hashMap.put("serial", deviceDetailActivity.deviceModel.getDeviceSerial());
                hashMap.put("deviceType", deviceDetailActivity.deviceModel.getDeviceType());
                hashMap.put("deviceName", deviceDetailActivity.deviceModel.getDeviceName());
                hashMap.put("supportOTAP", String.valueOf(deviceDetailActivity.deviceModel.getSupportOtap()));
                hashMap.put("netDeviceType", flag ? "router" : "ac");
                // isTeam carries the activity's forceRemove value as is, and client is always
                // "hpp".
                hashMap.put("isTeam", deviceDetailActivity.forceRemove);
                hashMap.put("client", "hpp");
                // handoverStat is added only when SiteDataManager knows the activity's site id;
                // otherwise the key is absent rather than null.
                SiteModel siteModel = SiteDataManager.INSTANCE.get(deviceDetailActivity.siteId);
                if (siteModel != null) {
                    hashMap.put("handoverStat", siteModel.getHandoverState());
                }
                // The map is built fresh on each click, so its values reflect the device model at
                // the moment of the tap.
                EntryProvider.getFrameEntry().openFlutterPage(deviceDetailActivity, "/natListPage", hashMap);
                return;
        }
    }
}
