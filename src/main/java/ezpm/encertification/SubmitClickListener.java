/*
 * Click handler for the certification form's submit button: reads the user name and password
 * fields and trims both. It stops with a toast when the password is empty, and otherwise passes
 * the device id, user name, password and site id to the activity's presenter.
 */
package ezpm.encertification;

import hik.business.os.convergence.R;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import ezpm.account.DeviceDetailPresenter;
import ezpm.util6.CommonUtils2;

import hik.business.os.convergence.feature.device.encertification.DeviceEnCertificationActivity;

import java.util.Objects;

public final class SubmitClickListener implements View.OnClickListener {

    public final DeviceEnCertificationActivity activity;
    public final String deviceId;

    public SubmitClickListener(DeviceEnCertificationActivity activity, String deviceId) {
        this.activity = activity;
        this.deviceId = deviceId;
    }

    @Override
    public void onClick(View v) {
        DeviceEnCertificationActivity activity = this.activity;

        Editable text = activity.passwordEdit.getText();
        // A null Editable throws NullPointerException here instead of at toString.
        Objects.requireNonNull(text);
        String passwordContent = text.toString();

        text = activity.userNameEdit.getText();
        Objects.requireNonNull(text);
        String userNameContent = text.toString();

        // Trimming means a password of only spaces counts as empty below; the user name is sent
        // trimmed but is never checked, so it may be empty.
        String password = passwordContent.trim();

        String userName = userNameContent.trim();

        if (TextUtils.isEmpty(password)) {
            CommonUtils2.showToast(activity, activity.getString(R.string.kOSCVGEnterDevicePwd));
            return;
        }
        Object presenter = DeviceEnCertificationActivity.presenterOf(activity);

        // The activity's presenter is ezpm.account.DeviceDetailPresenter; its one method, loadDeviceDetail, takes these four values.
        DeviceDetailPresenter presenter2 = (DeviceDetailPresenter)presenter;

        // The site is the static device's site on the activity, not from this listener; empty when
        // there is no device, as the serial is.
        String siteId = DeviceEnCertificationActivity.currentDevice == null ? "" : DeviceEnCertificationActivity.currentDevice.getSiteId();

        // The id comes from this listener's constructor, unlike the site id.
        String deviceId = this.deviceId;

        presenter2.loadDeviceDetail(deviceId, userName, password, siteId);
    }
}
