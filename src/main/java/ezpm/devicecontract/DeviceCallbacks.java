/*
 * UI callbacks, extending BaseView2, through which device-related results reach a screen:
 * dismissing loading, setting a switch state, prompts, tips and errors, SADP and IP/domain device
 * models, a device list, DDNS config, proxy info and a task id. Only the signatures are declared
 * here.
 */
package ezpm.devicecontract;

import app.ui.BaseView2;

import hik.business.os.convergence.feature.device.add.model.IPDomainDeviceModel;
import hik.business.os.convergence.feature.device.ddns.model.HikDdnsConfigModel;
import hik.business.os.convergence.model.bean.ProxyInfo;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

import java.util.ArrayList;

public interface DeviceCallbacks extends BaseView2 {
    void dismissLoading();

    void setSwitchState(String str, boolean z);

    void showConfirmPrompt(String str, String str2);

    void showDeviceAdded(SADPDeviceModel sADPDeviceModel);

    /**
     * The list is a raw ArrayList, so its element type is not fixed by this signature.
     */
    void showDeviceList(ArrayList arrayList);

    void showDdnsConfig(HikDdnsConfigModel hikDdnsConfigModel);

    void showDialogTip(String str, String str2);

    void showError3(ErrorInfo errorInfo);

    void showErrorTip(String errorTip);

    void showIpDomainDevice(IPDomainDeviceModel iPDomainDeviceModel);

    void showProxyInfo(ProxyInfo proxyInfo);

    void showSadpDevice(SADPDeviceModel sADPDeviceModel);

    void showSuccessTip(String successTip);

    void showTaskId(Long taskId);
}
