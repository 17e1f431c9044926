package ezpm.callbacks;

import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.internal.PlatformDefaultTextContextMenuProviders_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DragHandleKt;
import androidx.compose.material3.ExposedDropdownMenuBoxScope;
import androidx.compose.material3.FloatingActionButtonMenuKt;
import androidx.compose.material3.TooltipKt;
import androidx.compose.runtime.MutableState;

import hik.business.os.aichatComposeui.chat.AiChatFeatureRouteKt;
import hik.common.os.alarm.ui.subdeviceupgrade.SubDeviceListPageKt;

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
            case 0:
                return DatePickerKt.e(this.state);
            case 1:
                return DragHandleKt.d(this.state);
            case 2:
                return DragHandleKt.b(this.state);
            case 3:
                return ExposedDropdownMenuBoxScope.e(this.state);
            case 4:
                return FloatingActionButtonMenuKt.u(this.state);
            case 5:
                return TooltipKt.h(this.state);
            case 6:
                return SubDeviceListPageKt.resetFlag(this.state);
            case 7:
                return SubDeviceListPageKt.onCancelClick(this.state);
            case 8:
                return SubDeviceListPageKt.onConfirmClick(this.state);
            case 9:
                return SubDeviceListPageKt.onDismissRequest(this.state);
            case 10:
                return SubDeviceListPageKt.onBackClick(this.state);
            case 11:
                return SubDeviceListPageKt.onRetryClick(this.state);
            case 12:
                return SubDeviceListPageKt.onUpgradeClick(this.state);
            case 13:
                return SubDeviceListPageKt.onSelectAllClick(this.state);
            case 14:
                return SubDeviceListPageKt.resetPendingState(this.state);
            case 15:
                return SubDeviceListPageKt.onCloseClick(this.state);
            case 16:
                return SubDeviceListPageKt.onRefreshClick(this.state);
            case 17:
                return SubDeviceListPageKt.onDetailClick(this.state);
            case 18:
                return SubDeviceListPageKt.onTipClick(this.state);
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
            case 21:
                return BasicTextKt.p(this.state);
            case 22:
                return AndroidTextContextMenuToolbarProvider_androidKt.a(this.state);
            case 23:
                return PlatformDefaultTextContextMenuProviders_androidKt.c(this.state);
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
            case 28:
                return BasicTextContextMenuProviderKt.d(this.state);
            // Every unlisted mode, including negative values and anything above 28, ends here and
            // calls assignFlag with false.
            default:
                AiChatFeatureRouteKt.assignFlag(this.state, false);
                return Unit.INSTANCE;
        }
    }
}
