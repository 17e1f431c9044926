package app.device.setup;

import app.device.account.DeviceAccountManager;
import app.device.account.DeviceCredential;

import hik.business.os.convergence.model.bean.HcDevicePwdResetAgreeBean;

import java.io.Serializable;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Type 0 saves the agreed password for the owner's device; other types do nothing.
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
                DeviceAccountManager.INSTANCE.saveCredential(owner.deviceSerial, new DeviceCredential(bean.getPassword(), validateCode));
                break;

            // other kinds (serial, code, credential map): their body stands inline in DeviceServer2.openHCService's observeEvent lambda; nothing builds them
        }
    }

}
