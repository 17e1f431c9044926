/*
 * Packs a component item, a companion object and an int of flags so that a call site passing only
 * a Composer and an Integer can still reach the full call. invoke switches on kind, casts item and
 * builder back to the types the chosen target takes, and forwards flags, arg1 and arg2. Kinds 0–27
 * return whatever their target returns, and kind 28 builds its changed value from the stored flags
 * and yields Unit. Every other kind goes to CompositionLocalKt.a. All fields are final, so one
 * instance always repeats the same call.
 */
package ezpm.callbacks;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.material3.AppBarMenuState;
import androidx.compose.material3.BasicAlertDialogOverrideScope;
import androidx.compose.material3.ButtonGroupMenuState;
import androidx.compose.material3.ClickableAppBarItem;
import androidx.compose.material3.ClickableButtonGroupItem;
import androidx.compose.material3.CustomAppBarItem;
import androidx.compose.material3.CustomButtonGroupItem;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DefaultBasicAlertDialogOverride;
import androidx.compose.material3.DefaultHorizontalFloatingToolbarOverride;
import androidx.compose.material3.DefaultHorizontalFloatingToolbarWithFabOverride;
import androidx.compose.material3.DefaultModalWideNavigationRailOverride;
import androidx.compose.material3.DefaultNavigationBarOverride;
import androidx.compose.material3.DefaultNavigationRailOverride;
import androidx.compose.material3.DefaultShortNavigationBarOverride;
import androidx.compose.material3.DefaultSingleRowTopAppBarOverride;
import androidx.compose.material3.DefaultTwoRowsTopAppBarOverride;
import androidx.compose.material3.DefaultVerticalFloatingToolbarOverride;
import androidx.compose.material3.DefaultVerticalFloatingToolbarWithFabOverride;
import androidx.compose.material3.DefaultWideNavigationRailOverride;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.HorizontalFloatingToolbarOverrideScope;
import androidx.compose.material3.HorizontalFloatingToolbarWithFabOverrideScope;
import androidx.compose.material3.ModalWideNavigationRailOverrideScope;
import androidx.compose.material3.NavigationBarOverrideScope;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.NavigationItemKt;
import androidx.compose.material3.NavigationRailOverrideScope;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.ShortNavigationBarOverrideScope;
import androidx.compose.material3.SingleRowTopAppBarOverrideScope;
import androidx.compose.material3.TabKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.ToggleableAppBarItem;
import androidx.compose.material3.ToggleableButtonGroupItem;
import androidx.compose.material3.TwoRowsTopAppBarOverrideScope;
import androidx.compose.material3.VerticalFloatingToolbarOverrideScope;
import androidx.compose.material3.VerticalFloatingToolbarWithFabOverrideScope;
import androidx.compose.material3.WideNavigationRailOverrideScope;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import app.viewmodel.bridge.VqaResultRenderer;
import app.vqa.result.EventItemViewState;

import hik.common.os.alarm.ui.subdeviceupgrade.SubDeviceListPageKt;
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeInfo;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Compose 主题项 / 布局项调用封装，如 AppBarItem、ToggleableAppBarItem、LazyLayoutItemContentFactory 等。
 */
public final class ComposeItemInvoker implements Function2 {
    /**
     * Chooses the branch in invoke. The three-argument constructor fixes it at 25, and the
     * four-argument constructor takes it from its last parameter.
     */
    public final int kind;
    /**
     * First target argument. Its runtime type must match the cast of the chosen kind, for example
     * a LazyLayoutItemProvider for 25 or a List for 26.
     */
    public final Object item;
    /**
     * Passed to the target unchanged in every branch except 28. There it is ORed with 1 and
     * normalized by updateChangedFlags before use.
     */
    public final int flags;
    /**
     * Second target argument, except in kind 25, where it is passed after flags as the item key.
     */
    public final Object builder;

    /**
     * Serves lazy-layout items. The key lands in builder and the index in flags, so invoke calls
     * LazyLayoutItemContentFactoryKt.b(itemProvider, index, key, composer, changed).
     */
    public ComposeItemInvoker(LazyLayoutItemProvider itemProvider, Object key, int index) {
        this.kind = 25;
        this.item = itemProvider;
        this.flags = index;
        this.builder = key;
    }

    /**
     * The last parameter becomes kind, not a position. Passing 25 here produces the same call as
     * the three-argument constructor, with flags as the index and builder as the key.
     */
    public ComposeItemInvoker(Object item, Object builder, int flags, int index) {
        this.kind = index;
        this.item = item;
        this.builder = builder;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Branches 0–27 share one shape: cast item and builder, then pass flags, arg1 as Composer
        // and arg2 as Integer. A stored value of the wrong type fails with ClassCastException only
        // when invoke runs, never at construction.
        return switch (kind) {
            case 0 -> ClickableAppBarItem.b((ClickableAppBarItem) item, (AppBarMenuState) builder, flags, (Composer) arg1, (Integer) arg2);
            case 1 -> ClickableButtonGroupItem.c((ClickableButtonGroupItem) item, (ButtonGroupMenuState) builder, flags, (Composer) arg1, (Integer) arg2);
            case 2 -> CustomAppBarItem.b((CustomAppBarItem) item, (AppBarMenuState) builder, flags, (Composer) arg1, (Integer) arg2);
            case 3 -> CustomButtonGroupItem.a((CustomButtonGroupItem) item, (ButtonGroupMenuState) builder, flags, (Composer) arg1, (Integer) arg2);
            case 4 -> DatePickerKt.M((DatePickerColors) item, (CalendarModel) builder, flags, (Composer) arg1, (Integer) arg2);
            case 5 -> DefaultBasicAlertDialogOverride.c((DefaultBasicAlertDialogOverride) item, (BasicAlertDialogOverrideScope) builder, flags, (Composer) arg1, (Integer) arg2);
            case 6 -> DefaultHorizontalFloatingToolbarOverride.b((DefaultHorizontalFloatingToolbarOverride) item,
                    (HorizontalFloatingToolbarOverrideScope) builder, flags, (Composer) arg1, (Integer) arg2);
            case 7 -> DefaultHorizontalFloatingToolbarWithFabOverride.a((DefaultHorizontalFloatingToolbarWithFabOverride) item,
                    (HorizontalFloatingToolbarWithFabOverrideScope) builder, flags, (Composer) arg1, (Integer) arg2);
            case 8 -> DefaultModalWideNavigationRailOverride.c((DefaultModalWideNavigationRailOverride) item,
                    (ModalWideNavigationRailOverrideScope) builder, flags, (Composer) arg1, (Integer) arg2);
            case 9 -> DefaultNavigationBarOverride.a((DefaultNavigationBarOverride) item, (NavigationBarOverrideScope) builder, flags, (Composer) arg1, (Integer) arg2);
            case 10 -> DefaultNavigationRailOverride.a((DefaultNavigationRailOverride) item, (NavigationRailOverrideScope) builder, flags, (Composer) arg1, (Integer) arg2);
            case 11 -> DefaultShortNavigationBarOverride.a((DefaultShortNavigationBarOverride) item,
                    (ShortNavigationBarOverrideScope) builder, flags, (Composer) arg1, (Integer) arg2);
            case 12 -> DefaultSingleRowTopAppBarOverride.b((DefaultSingleRowTopAppBarOverride) item,
                    (SingleRowTopAppBarOverrideScope) builder, flags, (Composer) arg1, (Integer) arg2);
            case 13 -> DefaultTwoRowsTopAppBarOverride.d((DefaultTwoRowsTopAppBarOverride) item,
                    (TwoRowsTopAppBarOverrideScope) builder, flags, (Composer) arg1, (Integer) arg2);
            case 14 -> DefaultVerticalFloatingToolbarOverride.e((DefaultVerticalFloatingToolbarOverride) item,
                    (VerticalFloatingToolbarOverrideScope) builder, flags, (Composer) arg1, (Integer) arg2);
            case 15 -> DefaultVerticalFloatingToolbarWithFabOverride.a((DefaultVerticalFloatingToolbarWithFabOverride) item,
                    (VerticalFloatingToolbarWithFabOverrideScope) builder, flags, (Composer) arg1, (Integer) arg2);
            case 16 -> DefaultWideNavigationRailOverride.a((DefaultWideNavigationRailOverride) item,
                    (WideNavigationRailOverrideScope) builder, flags, (Composer) arg1, (Integer) arg2);
            case 17 -> NavigationDrawerKt.s((DrawerState) item, (Function3) builder, flags, (Composer) arg1, (Integer) arg2);
            case 18 -> NavigationItemKt.v((InteractionSource) item, (Shape) builder, flags, (Composer) arg1, (Integer) arg2);
            case 19 -> SearchBarKt.b0((InteractionSource) item, (Function0) builder, flags, (Composer) arg1, (Integer) arg2);
            // Both slots hold Function2 values for this kind, so the item/builder field names
            // carry no meaning here.
            case 20 -> TabKt.c((Function2) item, (Function2) builder, flags, (Composer) arg1, (Integer) arg2);
            case 21 -> TextKt.l((TextStyle) item, (Function2) builder, flags, (Composer) arg1, (Integer) arg2);
            case 22 -> ToggleableAppBarItem.f((ToggleableAppBarItem) item, (AppBarMenuState) builder, flags, (Composer) arg1, (Integer) arg2);
            case 23 -> ToggleableButtonGroupItem.e((ToggleableButtonGroupItem) item, (ButtonGroupMenuState) builder, flags, (Composer) arg1, (Integer) arg2);
            case 24 -> SubDeviceListPageKt.subDeviceUpgradeItem(
                    (SubDeviceUpgradeInfo) item,
                    (Function1) builder,
                    flags,
                    (Composer) arg1, (Integer) arg2);
            // The argument order here differs from every other branch: flags comes before builder.
            // This matches the index-then-key layout set by the three-argument constructor.
            case 25 -> LazyLayoutItemContentFactoryKt.b((LazyLayoutItemProvider) item, flags, builder, (Composer) arg1, (Integer) arg2);
            // item must be a List and builder a Collection. Element types are not checked at these
            // casts, only when the target reads the elements.
            case 26 ->
                    DialogHostKt.e((List) item, (Collection) builder, flags, (Composer) arg1, (Integer) arg2);
            case 27 -> NavBackStackEntryProviderKt.b((SaveableStateHolder) item, (Function2) builder, flags, (Composer) arg1, (Integer) arg2);
            // arg2 is not used in this branch. The changed value comes from the stored flags with
            // bit 0 set, so flags 4 becomes 5 before updateChangedFlags, and the branch yields
            // Unit whatever the renderer does.
            case 28 -> {
                VqaResultRenderer.resultEventRow(
                        (EventItemViewState) item,
                        (Function0) builder,
                        (Composer) arg1,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                // A switch block branch must yield a value, so Unit.INSTANCE is returned as the
                // result of this call.
                yield Unit.INSTANCE;
            }
            // Reached by kind 29 and above and by any negative kind. item must then be a
            // ProvidedValue and builder a Function2.
            default -> CompositionLocalKt.a((ProvidedValue) item, (Function2) builder, flags, (Composer) arg1, (Integer) arg2);
        };
    }
}
