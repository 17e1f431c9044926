/*
 * Drives a device password reset for one serial, with type choosing the role. Types 0 and 1 are
 * the success and error callbacks of the reset chain and report the result to the owner. Any other
 * type reacts to a reset-agreement bean and, when the reset may proceed, builds that chain: a SADP
 * reset, then a cloud reset request, then the two callbacks. The password field carries a device
 * code, not the new password.
 */
package app.device.setup;

import androidx.fragment.app.FragmentActivity;

import app.callback6.AccountPrefs;
import ezpm.util6.CommonUtils2;
import app.util3.AppUtils2;
import app.navigation.EntryProvider;
import io.reactivex.functions.Consumer;
import app.torvarex.AppHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import ezpm.sadp4.ResetPasswordFunction;
import io.reactivex.schedulers.Schedulers;
import hik.business.os.convergence.model.bean.HcDevicePwdResetAgreeBean;
import hik.pm.business.hppfoundation.error.ErrorMapper;
import hik.pm.business.sadp.sdk.SadpServer;

import java.util.HashMap;

public final class PwdResetSubscriber implements Consumer {

    public final DeviceResetHelper owner;
    public final String deviceSerial;
    public final String password;
    public final int type;

    public PwdResetSubscriber(DeviceResetHelper owner, String deviceSerial, String password, int type) {
        this.type = type;
        this.owner = owner;
        this.deviceSerial = deviceSerial;
        this.password = password;
    }

    @Override
    public final void accept(Object obj) {
        switch (type) {

            case 0:
                var oldDeviceCode = password;
                owner.onResetResult(deviceSerial, oldDeviceCode, true);
                break;

            case 1:
                var throwable = (Throwable) obj;
                var activity = AppHelper.getInstance().getCurrentActivity();
                var execute = ErrorMapper.toErrorInfo(throwable);
                // The toast needs a FragmentActivity, so with any other activity or none the error
                // shows nothing. The failure is still reported below.
                if (activity instanceof FragmentActivity) {
                    CommonUtils2.showErrorToast(activity, execute.getErrorMessage());
                }
                owner.onResetResult(deviceSerial, password, false);
                break;

            default:
                var oldDeviceCode2 = password;
                var bean = (HcDevicePwdResetAgreeBean) obj;
                // Nothing happens unless the agreement flag is 1 and the app is initialized.
                if (bean.getAgreement() == 1) {
                    if (AppUtils2.initialized) {
                        // The reset needs a running SADP service and the new password with its key
                        if (SadpServer.getInstance().started
                                && bean.getPassword() != null
                                && bean.getPasswordKey() != null) {
                            // Pending requests for this serial are cancelled before the new chain
                            // starts.
                            DeviceResetHelper.disposeRequests(deviceSerial);
                            var plainPassword = bean.getPassword();
                            var cipherKey = bean.getPasswordKey();
                            var deviceCode = owner.deviceCode;
                            var sadpServer = SadpServer.getInstance();
                            // The old device code enters the chain and goes, with the plain
                            // password and its key, to the SADP reset. The cloud request that
                            // follows receives the new password in its channel slot, in mode 0.
                            var reset = Observable.just(oldDeviceCode2)
                                    .flatMap(new ResetPasswordFunction(sadpServer, oldDeviceCode2, plainPassword, cipherKey));
                            var request = reset.flatMap(new CloudRequestHandler(deviceSerial, plainPassword, 0));
                            // The work runs on the io scheduler, and both callbacks run on the
                            // main thread.
                            var schedule = request.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
                            // Both callbacks capture the owner's device code as it is now, so a
                            // later change to it does not reach them.
                            schedule.subscribe(
                                    new PwdResetSubscriber(owner, deviceSerial, deviceCode, 0),
                                    new PwdResetSubscriber(owner, deviceSerial, deviceCode, 1));
                            // When an event arrives for the owner's serial, the agreed password is
                            // saved together with the map's verification code, or with an empty
                            // code if the map has none.
                            AccountPrefs.getInstance().observeEvent(owner.deviceSerial, new PwdResetConsumer(0, bean, owner));
                            // Pass the new device password on to the Flutter side
                            var params = new HashMap();
                            params.put("deviceSerial", owner.deviceSerial);
                            params.put("password", bean.getPassword());
                            EntryProvider.getNativeToFlutterEntry().onBandEvent("nativeNotifyPasswordSaved", params);
                        }
                    }
                }
                break;
        }
    }
}
