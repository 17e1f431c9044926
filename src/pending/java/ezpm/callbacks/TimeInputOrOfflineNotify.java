/*
 * Two constructors fill shared Object slots with different types, and invoke casts them back. It
 * then forwards them with the composer and the unboxed changed flags to TimePickerKt.K for kind 0
 * or to OfflineNotifyPageKt.renderToastHost for kind 1. Only state is typed, and it holds a State
 * for both kinds.
 */
package ezpm.callbacks;

import android.content.Context;

import androidx.compose.material3.TimeInputErrorHandler;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.node.Ref;

import app.toast.ToastManager;

import hik.common.os.alarm.ui.navigation.AlarmNavigator;
import hik.common.os.alarm.ui.offlinenotify.OfflineNotifyPageKt;
import hik.common.os.alarm.viewmodel.offlinenotify.OfflineNotifyViewModel;

import kotlin.jvm.functions.Function2;

/** Composable lambda for the time input or the offline notification page, chosen by the constructor used. */
public final class TimeInputOrOfflineNotify implements Function2 {

    /**
     * For kind 1 the slots hold other types: stateHolder the ToastManager, secondaryState the view
     * model, pickerState the first text, ref the navigator, handler the Context and colors the
     * second text.
     */
    public final Object stateHolder;
    public final Object secondaryState;
    public final Object pickerState;
    public final Object ref;
    public final Object handler;
    public final State state;
    public final Object colors;
    public final int kind;

    public TimeInputOrOfflineNotify(
            MutableState stateHolder,
            TimePickerState pickerState,
            State state,
            Ref ref,
            TimeInputErrorHandler handler,
            TimePickerColors colors,
            MutableState secondaryState) {
        // The first constructor's parameter order matches the argument order invoke uses for
        // TimePickerKt.K exactly.
        kind = 0;
        this.stateHolder = stateHolder;
        this.pickerState = pickerState;
        this.state = state;
        this.ref = ref;
        this.handler = handler;
        this.colors = colors;
        this.secondaryState = secondaryState;
    }

    public TimeInputOrOfflineNotify(
            Context context,
            State state,
            ToastManager toastManager,
            AlarmNavigator navigator,
            OfflineNotifyViewModel viewModel,
            String firstText,
            String secondText) {
        // The constructor order differs from renderToastHost, which takes the ToastManager, view
        // model, first text, navigator, Context, state and second text; the slots bridge the two
        // orders.
        kind = 1;
        stateHolder = toastManager;
        secondaryState = viewModel;
        pickerState = firstText;
        ref = navigator;
        handler = context;
        this.state = state;
        colors = secondText;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Any kind other than 0 takes the offline notify branch; only 0 and 1 are ever stored.
        switch (kind) {
            case 0:
                return TimePickerKt.K((MutableState) stateHolder,
                        (TimePickerState) pickerState, state, (Ref) ref,
                        (TimeInputErrorHandler) handler, (TimePickerColors) colors,
                        (MutableState) secondaryState, (Composer) composer,
                        ((Integer) changed).intValue());
            default:
                return OfflineNotifyPageKt.renderToastHost((ToastManager) stateHolder,
                        (OfflineNotifyViewModel) secondaryState, (String) pickerState,
                        (AlarmNavigator) ref, (Context) handler, state, (String) colors,
                        (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
