/*
 * Declares the callbacks an implementer receives from a channel bridge, one method per event or
 * request name. Every method returns void, and payloads arrive as a Map, HashMap, List, String,
 * boolean, int or untyped Object. Only two methods also take a ResumeCallback, so the implementer
 * gets a handle to pass on for those requests.
 */
package app.bridge;

import app.device.dispatch.ResumeCallback;

import java.util.List;
import java.util.HashMap;
import java.util.Map;

public interface ChannelCallbacks {
    void exceptionShowMessage();
    void arcStatusChanged(String str);
    void notifyCheckLogin(Map map);
    void refreshDeviceStatus(HashMap hm);
    void refreshCustomerList();
    /**
     * One of two methods paired with a ResumeCallback; the other is sendMessageForResult.
     */
    void onMapWithListener(Map map, ResumeCallback rc);
    void onBandEvent(String str, Map map);
    void didChangeHCBPackages();
    void pointsServiceRequest(Map map);
    void updateSiteInfo(Map map);
    void popFlutterPage();
    void previewWindowSizeChanged(HashMap hm);
    void notifySiteDetailAddDevice();
    void onSiteCreated();
    void updateCompanyAuthStatus(Object o);
    void flutter_page_blur(boolean z);
    void sendOfflinePaymentContact(String str);
    void refreshSiteList();
    void activeLicenseSucceed(int i);
    void refreshSiteDetail(Object o);
    void updateWebSocketData(HashMap hm);
    void deviceTimeSyncResult(HashMap hm);
    /**
     * Takes the same Map and ResumeCallback pair as onMapWithListener.
     */
    void sendMessageForResult(Map map, ResumeCallback rc);
    void checkCloudStorageConfigStatus();
    void onHealthEnableChanged();
    void pop_flutter_offline_purchase_tips();
    void networkConnectivityChanged(Map map);
    void deviceSecuritySetSuccess(String str);
    void reloadTopology(Object o);
    void popFlutterOneLevelToSitePage(Object o);
    void main_switch_tab(String str);
    void arPanelNoCallback(Map map);
    void onDevicesTransferred(List list);
    void enableDrawCoBrandingStatus(boolean z);
    void connectWifiResult(int i);
    void update_account_email(String str);
    void updatePersonPhone(Map map);
    void updateHcBindAccount();
    void backToSiteList();
}
