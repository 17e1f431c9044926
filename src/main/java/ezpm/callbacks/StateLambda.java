package ezpm.callbacks;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument adapter over a single MutableState. Mode chooses the handler and is fixed once
 * constructed.
 */
public final class StateLambda implements Function0 {
    public final MutableState state;
    public final int mode;

    public StateLambda(MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The state must hold a Boolean for modes 20 and 24 to 27. MutableState is untyped here,
        // so a wrong type only shows up when the value is read.
        switch (this.mode) {
            // modes 0-5: material3's own lambdas (DatePicker, DragHandle, ExposedDropdownMenuBox, FloatingActionButtonMenu, Tooltip), merged here by R8; nothing in the program builds them.
            // modes 6-14, 16-18: compiled click / state lambdas of SubDeviceListPageKt, whose composables stand as source; nothing builds them.
            // mode 15: built only by VoiceInputLayout (which stays out of the build); its body forwards to SubDeviceListPageKt.onCloseClick, which only another version of that page holds.
            case 19:
                // Mode 19 clears the state to null, so code reading this state must accept null as
                // well as its usual values.
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 20:
                // Several modes write the same value: 20, 24 and 26 set false, and 25 and 27 set
                // true. Renumbering any case changes what existing callers get, since mode is only
                // a number.
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // modes 21-23, 28: foundation's own text and text-context-menu lambdas (BasicText, context-menu toolbar / providers), merged here by R8; nothing in the program builds them.
            case 24:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Every unlisted mode, including negative values and anything above 28, ends here and
            // sets the state to false.
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
