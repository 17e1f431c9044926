/*
 * Combines four unrelated two-argument callbacks behind one Function2. first, second and third are
 * captured at construction and cast per kind in invoke(). Kinds 0, 1 and 3 are composable calls
 * that read p1 as a Composer and p2 as an Integer. Kind 2 instead reads p1 as a Boolean and p2 as
 * a String and passes them to ExtDeviceInfoView.forwardDeactiveModeResult.
 */
package ezpm.callbacks;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.AnalogTimePickerState;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusManager;

import hik.common.os.alarm.ui.offlinenotify.OfflineNotifyPageKt;
import hik.common.os.alarm.viewmodel.offlinenotify.OfflineNotifySwitchState;
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo;
import hik.common.os.axalarmmodule.widget.ExtDeviceInfoView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TimePickerLambda3 implements Function2 {
    // Selects which call invoke() forwards to.
    public final int kind;
    public final Object first;
    public final boolean second;
    public final Object third;

    /**
     * Fills the same fields as the other constructor with the first two parameters swapped. Both
     * constructors accept any kind, so the overload chosen affects only the argument order.
     */
    public TimePickerLambda3(boolean second, Object first, Object third, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.third = third;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                return TimePickerKt.f0((AnalogTimePickerState) this.first, this.second, (FocusManager) this.third, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                // Unlike kind 0, kind 1 passes second first and reads first as a
                // MutableInteractionSource and third as TextFieldColors.
                return TimePickerKt.o(this.second, (MutableInteractionSource) this.first, (TextFieldColors) this.third, (Composer) p1, ((Integer) p2).intValue());
            case 2:
                // Only this branch returns the callback's own result for a Boolean and a String;
                // in this branch, p2 is a String and not a changed-flags int.
                return ExtDeviceInfoView.forwardDeactiveModeResult(this.second, (ExtDeviceInfoView) this.first, (ExtDeviceInfo) this.third, ((Boolean) p1).booleanValue(), (String) p2);
            default:
                // Every kind other than 0, 1 or 2 lands here, and this branch reads third as a
                // Function1.
                return OfflineNotifyPageKt.renderSwitchToggle((OfflineNotifySwitchState) this.first, this.second, (Function1) this.third, (Composer) p1, ((Integer) p2).intValue());
        }
    }

    public TimePickerLambda3(Object first, boolean second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
