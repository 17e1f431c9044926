package ezpm.device.view;

import com.hikvision.hikconnect.axiom2.http.bean.DeviceInfo;

import app.ui.BaseView2;

/**
 * Screen contract for device info, errors, toasts, loading state and a single switch.
 */
public interface DeviceView extends BaseView2 {
    void showDeviceInfo(DeviceInfo deviceInfo);

    void showError2(String str);

    void showToast(String str);

    void showLoading();

    void dismissLoading();

    void setSwitchState(boolean enabled);

    void closeView();
}
