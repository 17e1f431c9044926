package app.device.setup;

import app.callback6.AccountPrefs;

import hik.business.os.convergence.feature.device.server.DeviceServer2;
import hik.business.os.convergence.model.bean.HcDevicePwdResetAgreeBean;

import java.io.Serializable;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Type 0 saves the agreed password for the owner's device. Any other type passes the result map to
 * DeviceServer2, with context and data cast to strings.
 */
public final class PwdResetConsumer implements Consumer {

    public final Serializable data;
    public final Object context;
    public final int type;

    public PwdResetConsumer(int type, Serializable data, Object context) {
        this.type = type;
        this.context = context;
        this.data = data;
    }

    @Override
    public final void accept(Object obj) {
        switch (type) {

            case 0:
                var owner = (DeviceResetHelper) context;
                var bean = (HcDevicePwdResetAgreeBean) data;
                // If the verificationCode key is absent, an empty string is saved.
                var validateCode = (String) ((Map) obj).getOrDefault("verificationCode", "");
                AccountPrefs.getInstance().setAccountPassword(owner.deviceSerial, bean.getPassword(), validateCode);
                break;

            default:
                DeviceServer2.handleResultMap((String) context, (String) data, (Map) obj);
                break;
        }
    }

}
