/*
 * Captures one object and a boolean so a three-argument callback can be created once and invoked
 * later by a caller that supplies the remaining arguments. The meaning of the three invoke
 * arguments depends on opcode. The DatePickerKt branch takes a RowScope, a Composer and a change
 * mask. The SegmentedButtonKt branch takes a MeasureScope, a Measurable and Constraints. The
 * fragment and activity branches take the three views of a keypad password input. The captured
 * object is cast to the type the chosen branch needs.
 */
package ezpm.callbacks;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;

import hik.common.os.axalarmmodule.setting.user.add.AddBasicInfoFragment;
import hik.common.os.axalarmmodule.setting.user.detail.UserDetailActivity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScopedCaptureFunction implements Function3 {
    public final int opcode;
    public final Object captured;
    public final boolean flag;

    public ScopedCaptureFunction(Object captured, boolean flag, int opcode) {
        this.opcode = opcode;
        this.captured = captured;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.opcode) {
            case 0:
                // In the first two branches the captured value is passed before the flag; in the
                // keypad branches the flag comes first.
                return DatePickerKt.v((Function2) this.captured, this.flag, (RowScope) first, (Composer) second, ((Integer) third).intValue());
            case 1:
                return SegmentedButtonKt.o((State) this.captured, this.flag, (MeasureScope) first, (Measurable) second, (Constraints) third);
            case 2:
                // Opcodes 2 and 3 call into the owning screen with the flag, the captured fragment
                // or activity, and the EditText, TextView and AppCompatButton supplied at call
                // time. Any opcode other than 0, 1 or 2 reaches the UserDetailActivity branch.
                return AddBasicInfoFragment.setupKeypadPwdInput(this.flag, (AddBasicInfoFragment) this.captured, (EditText) first, (TextView) second, (AppCompatButton) third);
            default:
                return UserDetailActivity.onKeypadPwdDlgAction(this.flag, (UserDetailActivity) this.captured, (EditText) first, (TextView) second, (AppCompatButton) third);
        }
    }

    /**
     * Stores the same fields as the other constructor; only the parameter order differs, and
     * either constructor may be used with any opcode.
     */
    public ScopedCaptureFunction(boolean flag, Object captured, int opcode) {
        this.opcode = opcode;
        this.flag = flag;
        this.captured = captured;
    }
}
