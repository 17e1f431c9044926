/*
 * Packs a deferred call into a no-argument Kotlin function: the constructor stores an opcode and
 * two untyped objects, and invoke casts them back to the types the chosen static method takes,
 * calls it and returns its result. The opcode alone picks among thirty call sites spread over
 * camera, Compose layout, Material 3, navigation and app alarm, device and port-detail code.
 * Whoever builds an instance must pair each opcode with objects of the matching types, because
 * nothing is checked until invoke performs the casts.
 */
package ezpm.dispatch;

import android.app.Activity;

import androidx.camera.camera2.adapter.SupportedSurfaceCombination;
import androidx.camera.camera2.compat.quirk.AeFpsRangeLegacyQuirk;
import androidx.camera.camera2.pipe.CameraMetadata;
import androidx.camera.video.MimeMatchedVideoCapabilities;
import androidx.camera.video.internal.encoder.VideoEncoderInfo;
import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.foundation.lazy.grid.LazyGridItemProviderKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.AppBarMenuState;
import androidx.compose.material3.AppBarWithSearchColors;
import androidx.compose.material3.ButtonGroupKt;
import androidx.compose.material3.ButtonGroupMenuState;
import androidx.compose.material3.ClickableAppBarItem;
import androidx.compose.material3.ClickableButtonGroupItem;
import androidx.compose.material3.DefaultModalWideNavigationRailOverride;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.DrawerValue;
import androidx.compose.material3.ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1;
import androidx.compose.material3.ModalWideNavigationRailOverrideScope;
import androidx.compose.material3.NavigationBarKt;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarScrollBehavior;
import androidx.compose.material3.SwipeToDismissBoxKt;
import androidx.compose.material3.SwipeToDismissBoxValue;
import androidx.compose.material3.ToggleableAppBarItem;
import androidx.compose.material3.ToggleableButtonGroupItem;
import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.TooltipState;
import androidx.compose.material3.WideNavigationRailStateKt;
import androidx.compose.material3.WideNavigationRailValue;
import androidx.compose.material3.internal.AnimatedShapeKt;
import androidx.compose.material3.internal.BasicTooltipKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.ui.unit.Density;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import ezpm.animation.AnimationSpec2;
import kotlinx.coroutines.CoroutineScope;

import hik.business.os.convergence.feature.alarmhost.service.AlarmModuleServiceImpl;
import hik.business.os.convergence.feature.alarmhost.service.Axiom2ServiceImpl;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.common.os.alarm.ui.subdeviceupgrade.SubDeviceListPageKt;
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeInfo;
import hik.common.os.arinfodisplay.switchboard.PortDevice;
import hik.common.os.arinfodisplay.viewmodel.ARInfoDisplayViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Runs one of several bound two-argument calls, chosen by opcode.
public final class DelegatingInvoker implements Function0 {
    /**
     * Values 0 to 28 select the listed calls; every other value, negatives included, falls to the
     * default LazyStaggeredGridItemProviderKt.a call.
     */
    public final int opcode;
    /**
     * Usually the first argument of the selected call; opcode 9 is the exception, where it is a
     * String passed second.
     */
    public final Object target;
    /**
     * Usually the second argument; for opcode 9 it is the MutableState passed first.
     */
    public final Object argument;

    /**
     * No type checks happen here: a mismatched target or argument surfaces only as a
     * ClassCastException when invoke runs, and a null passes every cast and reaches the callee
     * unchanged.
     */
    public DelegatingInvoker(int opcode, Object target, Object argument) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Each branch returns the callee's result directly, so the caller receives exactly what
        // that method returns.
        switch (opcode) {
            case 0:
                return SupportedSurfaceCombination.b((SupportedSurfaceCombination) target, (List) argument);
            case 1:
                // Opcode 1 casts target to Activity while opcode 2 needs a FragmentActivity, so a
                // plain Activity works only with opcode 1.
                return AlarmModuleServiceImpl.deleteDeviceAfterConfirm((Activity) target, (String) argument);
            case 2:
                return Axiom2ServiceImpl.confirmRealDelete((FragmentActivity) target, (SiteDeviceModel) argument);
            case 3:
                return ButtonGroupKt.g((AnimationSpec) target, (State) argument);
            case 4:
                return ClickableAppBarItem.g((ClickableAppBarItem) target, (AppBarMenuState) argument);
            case 5:
                return ClickableButtonGroupItem.d((ClickableButtonGroupItem) target, (ButtonGroupMenuState) argument);
            case 6:
                // Opcodes 6, 7 and 8 all call DefaultModalWideNavigationRailOverride but different
                // methods, so the opcode, not the class, decides which runs; 7 and 8 share a
                // CoroutineScope target and differ only in the argument type.
                return DefaultModalWideNavigationRailOverride.i((AnimationSpec2) target, (ModalWideNavigationRailOverrideScope) argument);
            case 7:
                return DefaultModalWideNavigationRailOverride.a((CoroutineScope) target, (ModalWideNavigationRailOverrideScope) argument);
            case 8:
                return DefaultModalWideNavigationRailOverride.h((CoroutineScope) target, (Animatable) argument);
            case 9:
                // The only branch whose bound values are passed in swapped order: the String
                // target goes after the MutableState argument.
                String value = (String) target;
                return ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1.g((MutableState) argument, value);
            case 10:
                return NavigationBarKt.g((Density) target, (MutableIntState) argument);
            case 11:
                // Opcodes 11 and 12 both call NavigationDrawerKt, with a DrawerState and a
                // DrawerValue target respectively; 12 and 14 both take a Function1 as the
                // argument.
                return NavigationDrawerKt.o((DrawerState) target, (MutableFloatState) argument);
            case 12:
                return NavigationDrawerKt.x((DrawerValue) target, (Function1) argument);
            case 13:
                return SearchBarKt.i((SearchBarScrollBehavior) target, (AppBarWithSearchColors) argument);
            case 14:
                return SwipeToDismissBoxKt.f((SwipeToDismissBoxValue) target, (Function1) argument);
            case 15:
                return ToggleableAppBarItem.d((ToggleableAppBarItem) target, (AppBarMenuState) argument);
            case 16:
                return ToggleableButtonGroupItem.b((ToggleableButtonGroupItem) target, (ButtonGroupMenuState) argument);
            case 17:
                // Both objects must be MutableState; the casts cannot check what each state holds,
                // since generic type arguments are erased at run time.
                return TooltipKt.n((MutableState) target, (MutableState) argument);
            case 18:
                return WideNavigationRailStateKt.a((WideNavigationRailValue) target, (FiniteAnimationSpec) argument);
            case 19:
                // Here the Function1 is the target and the SubDeviceUpgradeInfo the argument, the
                // reverse of opcodes 12 and 14, where the function comes second.
                return SubDeviceListPageKt.requestUpgrade((Function1) target, (SubDeviceUpgradeInfo) argument);
            case 20:
                // Opcode 20 and the default both pair a State target with a lazy layout state,
                // grid here and staggered grid there, so mixing them up passes the first cast and
                // fails only on the second.
                return LazyGridItemProviderKt.b((State) target, (LazyGridState) argument);
            case 21:
                return ARInfoDisplayViewModel.gotoPortDeviceDetail((PortDevice) target, (String) argument);
            case 22:
                return AeFpsRangeLegacyQuirk.a((CameraMetadata) target, (AeFpsRangeLegacyQuirk) argument);
            case 23:
                return LazySaveableStateHolderKt.a((SaveableStateRegistry) target, (SaveableStateHolder) argument);
            case 24:
                // Opcodes 24 and 25 call different AnimatedShapeKt methods; since a
                // RoundedCornerShape is also a CornerBasedShape, a rounded shape passes either
                // cast, and only the opcode decides which method runs.
                return AnimatedShapeKt.a((AnimationSpec2) target, (RoundedCornerShape) argument);
            case 25:
                return AnimatedShapeKt.b((AnimationSpec2) target, (CornerBasedShape) argument);
            case 26:
                return BasicTooltipKt.g((CoroutineScope) target, (TooltipState) argument);
            case 27:
                // The call goes to the static a of NavController's nested
                // NavControllerNavigatorState, with the state object itself as the first argument.
                return NavController.NavControllerNavigatorState.a((NavController.NavControllerNavigatorState) target, (NavBackStackEntry) argument);
            case 28:
                return MimeMatchedVideoCapabilities.a((VideoEncoderInfo.Finder) target, (MimeMatchedVideoCapabilities) argument);
            // Reached by opcode 29 and any other unlisted value, so a wrong opcode lands here and
            // fails on the casts unless the objects happen to fit these types.
            default:
                return LazyStaggeredGridItemProviderKt.a((State) target, (LazyStaggeredGridState) argument);
        }
    }
}
