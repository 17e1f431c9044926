package ezpm.device.view;

import com.hikvision.hikconnect.axiom2.http.bean.DeviceInfo;

import app.ui.BaseView2;

/**
 * Screen contract of the PIN-code screens (ApplyPinCodePresenter's view): device info, the
 * network prompt before an upgrade, the verify and upgrade results, errors, toasts and loading
 * state.
 */
public interface DeviceView extends BaseView2 {
    void showDeviceInfo(DeviceInfo deviceInfo);

    void showError2(String str);

    void showToast(String str);

    void showLoading();

    void refresh();

    void setRefreshing(boolean refreshing);

    void hideLoading3();

    void showEmpty();
}
