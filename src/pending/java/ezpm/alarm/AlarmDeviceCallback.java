/*
 * Routes the outcome of a device delete to AlamServiceDelegate.Companion. Kind 0 treats the
 * argument as the Boolean result and calls onDeleteSucceeded; any other kind treats it as the
 * error and calls onDeleteFailed. The dialog helper, activity and device model are fixed at
 * construction and go unchanged to either handler. The handler's return value becomes invoke's
 * result.
 */
package ezpm.alarm;

import androidx.fragment.app.FragmentActivity;

import app.ui.DialogHelper;

import hik.business.os.convergence.feature.alarmhost.service.AlamServiceDelegate;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;

import kotlin.jvm.functions.Function1;

public final class AlarmDeviceCallback implements Function1 {
    public final FragmentActivity activity;
    public final SiteDeviceModel deviceModel;
    public final int kind;
    public final DialogHelper presenter;

    public AlarmDeviceCallback(DialogHelper dialogHelper, FragmentActivity fragmentActivity, SiteDeviceModel siteDeviceModel, int i) {
        this.kind = i;
        this.presenter = dialogHelper;
        this.activity = fragmentActivity;
        this.deviceModel = siteDeviceModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        FragmentActivity fragmentActivity = this.activity;
        DialogHelper dialogHelper = this.presenter;
        SiteDeviceModel siteDeviceModel = this.deviceModel;
        switch (i) {
            case 0:
                // A non-Boolean argument throws ClassCastException here, while null passes the
                // cast.
                return AlamServiceDelegate.Companion.onDeleteSucceeded(dialogHelper, fragmentActivity, siteDeviceModel, (Boolean) obj);
            default:
                return AlamServiceDelegate.Companion.onDeleteFailed(dialogHelper, fragmentActivity, siteDeviceModel, (Throwable) obj);
        }
    }
}
