/*
 * Function2 with three modes that share one set of fields. Kind 0 redraws
 * HzTopNavigationKt.titleButton, kind 1 forwards to BasicTooltipKt.g, and kind 2 calls
 * OfflineNotifyPageKt.renderSwitchRow. Each constructor fixes kind, and invoke casts first, second
 * and third back to what that constructor stored. Only kind 0 adjusts its changed flags; the other
 * two pass both int words and the unboxed Integer through as received.
 */
package ezpm.topnavigation;

import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.BasicTooltipState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.hikvision.commonwidget.compose.components.topnavigation.HzTopNavigationKt;

import hik.common.os.alarm.ui.offlinenotify.OfflineNotifyPageKt;
import hik.common.os.alarm.viewmodel.offlinenotify.OfflineNotifySwitchState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TooltipLambda implements Function2 {
    public final int kind;
    /**
     * Holds a PingProbes, a BasicTooltipState or an OfflineNotifySwitchState for kinds 0, 1 and 2
     * respectively.
     */
    public final Object first;
    /**
     * Holds a Dp, a Modifier or a Function0 for kinds 0, 1 and 2.
     */
    public final Object second;
    public final boolean enabled;
    public final boolean visible;
    /**
     * Holds a Dp, a Function2 or a Function1 for kinds 0, 1 and 2.
     */
    public final Object third;
    public final int changedFlags;
    /**
     * Second int word, passed on untouched in every mode.
     */
    public final int bits;

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0:
                final PingProbes topNavigationData = (PingProbes) this.first;
                final Dp dp = (Dp) this.second;
                final Dp dp2 = (Dp) this.third;
                final Composer composer = (Composer) o;
                ((Integer) o2).getClass();
                // Bit 0 is set on the stored flags before updateChangedFlags, so 8 becomes 9. The
                // Integer argument was only type-checked, and bits goes through raw.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                HzTopNavigationKt.titleButton(topNavigationData, dp, this.enabled, this.visible, dp2, composer, updateChangedFlags, this.bits);
                return Unit.INSTANCE;
            case 1:
                final BasicTooltipState basicTooltipState = (BasicTooltipState) this.first;
                final Modifier modifier = (Modifier) this.second;
                final Function2 function2 = (Function2) this.third;
                final Composer composer2 = (Composer) o;
                final int intValue = (Integer) o2;
                // Returns the callee's result rather than Unit. Unboxing a null second argument
                // throws NullPointerException.
                return BasicTooltipKt.g(this.enabled, basicTooltipState, this.visible, modifier, function2, this.changedFlags, this.bits, composer2, intValue);
            // Only the kind-2 constructor leads here, because the others set 0 or 1.
            default:
                final OfflineNotifySwitchState offlineNotifySwitchState = (OfflineNotifySwitchState) this.first;
                final Function0 function0 = (Function0) this.second;
                final Function1 function1 = (Function1) this.third;
                final Composer composer3 = (Composer) o;
                final int intValue2 = (Integer) o2;
                return OfflineNotifyPageKt.renderSwitchRow(offlineNotifySwitchState, this.enabled, this.visible, function0, function1, this.changedFlags, this.bits, composer3, intValue2);
        }
    }

    /**
     * Builds kind 0. Parameter names are shifted against the fields. kind goes to enabled, enabled
     * to visible, second to third, visible to changedFlags, and changedFlags to bits.
     */
    public TooltipLambda(final PingProbes first, final Dp dp, final boolean kind, final boolean enabled, final Dp second, final int visible, final int changedFlags) {
        this.kind = 0;
        this.first = first;
        this.second = dp;
        this.enabled = kind;
        this.visible = enabled;
        this.third = second;
        this.changedFlags = visible;
        this.bits = changedFlags;
    }

    /**
     * Builds kind 2, the switch-row mode, with each parameter stored in the field of the same
     * name.
     */
    public TooltipLambda(final OfflineNotifySwitchState first, final boolean enabled, final boolean visible, final Function0 second, final Function1 third, final int changedFlags, final int bits) {
        this.kind = 2;
        this.first = first;
        this.enabled = enabled;
        this.visible = visible;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
        this.bits = bits;
    }

    /**
     * Builds kind 1, the tooltip mode; like kind 2, its flags are not adjusted in invoke.
     */
    public TooltipLambda(final boolean enabled, final BasicTooltipState first, final boolean visible, final Modifier second, final Function2 third, final int changedFlags, final int bits) {
        this.kind = 1;
        this.enabled = enabled;
        this.first = first;
        this.visible = visible;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
        this.bits = bits;
    }
}
