/*
 * Kotlin Function1 that takes a string entered by the user on the automatic second AP
 * configuration step and feeds it into that step's static device model. invoke always returns
 * null.
 */
package app.wifi.ui;

import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter;
import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep2AutoFragment;

import kotlin.jvm.functions.Function1;

public final class ApConfig2AutoInputCallback implements Function1 {
    public final int variant;
    public final APConfigStep2AutoFragment fragment;

    public ApConfig2AutoInputCallback(APConfigStep2AutoFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    /** Variant 0 receives the device login password, any other variant the verify code. */
    @Override
    public final Object invoke(Object input) {
        // A non-String argument throws ClassCastException here, while null passes through to the
        // setters.
        String value = (String) input;
        switch (variant) {
            case 0:
                // The password goes into the model before startApConfig, so the presenter receives
                // it with the model.
                APConfigStep2AutoFragment.deviceModel.setDeviceLoginPwd(value);
                fragment.presenter.startApConfig(
                        APConfigStep2AutoFragment.deviceModel,
                        APConfigStep2AutoFragment.adminUserName,
                        APConfigStep2AutoFragment.adminPassword);
                break;
            default:
                fragment.setVerifyCode(value);
                APConfigStep2AutoFragment.deviceModel.setVerifyCode(value);
                // Preparation runs only after both the fragment and the model hold the code.
                fragment.prepareApWifiConfig();
                break;
        }
        return null;
    }
}
