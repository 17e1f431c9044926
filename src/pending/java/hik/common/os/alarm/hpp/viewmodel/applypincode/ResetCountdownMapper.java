/*
 * Function that passes an ApplyPinCodeViewState to markCountdownDone and returns its result; any
 * other input type throws ClassCastException.
 */
package hik.common.os.alarm.hpp.viewmodel.applypincode;

import kotlin.jvm.functions.Function1;

public final class ResetCountdownMapper implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        return ApplyPinCodeViewModelImpl$startResetCountdown$1.markCountdownDone((ApplyPinCodeViewState) obj);
    }
}
