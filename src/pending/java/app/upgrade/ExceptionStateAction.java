/*
 * Turns a view state into a failure state for the exception captured at construction, for either
 * the sub-device upgrade screen or the PIN-code screen depending on kind.
 */
package app.upgrade;

import hik.common.os.alarm.hpp.viewmodel.applypincode.ApplyPinCodeViewModelImpl;
import hik.common.os.alarm.hpp.viewmodel.applypincode.ApplyPinCodeViewState;
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeViewModelImpl;
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeViewState;

import kotlin.jvm.functions.Function1;

public final class ExceptionStateAction implements Function1 {
    public final int kind;
    public final Exception exception;

    public ExceptionStateAction(Exception exception, int i) {
        this.kind = i;
        this.exception = exception;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must match the kind: kind 0 expects a SubDeviceUpgradeViewState and any
        // other kind an ApplyPinCodeViewState, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                return SubDeviceUpgradeViewModelImpl.handleFailureState(this.exception, (SubDeviceUpgradeViewState) obj);
            default:
                return ApplyPinCodeViewModelImpl.failureState(this.exception, (ApplyPinCodeViewState) obj);
        }
    }
}
