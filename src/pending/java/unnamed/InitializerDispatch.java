package unnamed;

import androidx.camera.camera2.adapter.GuaranteedConfigurationsUtil;
import androidx.compose.material3.AlertDialogKt;
import androidx.compose.material3.AppBarDslKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.BottomAppBarDefaults;
import androidx.compose.material3.ButtonGroupKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.DateInputKt;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.material3.DefaultHorizontalFloatingToolbarOverride;
import androidx.compose.material3.DefaultHorizontalFloatingToolbarWithFabOverride;
import androidx.compose.material3.DefaultSingleRowTopAppBarOverride;
import androidx.compose.material3.DefaultVerticalFloatingToolbarOverride;
import androidx.compose.material3.DefaultVerticalFloatingToolbarWithFabOverride;
import androidx.compose.material3.FloatingToolbarKt;
import androidx.compose.material3.InteractiveComponentSizeKt;

import app.format.CodeUtils;
import ezpm.util6.SystemUtils;

import hik.business.os.convergence.feature.alarmhost.service.AlarmModuleServiceImpl;
import hik.business.os.convergence.feature.alarmhost.service.Axiom2ServiceImpl;

import kotlin.jvm.functions.Function0;

/**
 * One Function0 type serves many lazy initializers, and the selector alone decides which body
 * invoke runs.
 */
public final class InitializerDispatch implements Function0 {
    /**
     * Fixed at construction, so a given instance always runs the same branch.
     */
    public final int selector;

    public InitializerDispatch(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {

        // Selector values act as keys for whoever builds these instances, so renumbering a case
        // silently sends existing callers to another body.
        switch (selector) {
            case 0:
                // Returns the field's value as it stands at call time rather than computing
                // anything.
                return faultCheckDialog.ConcurrentDeviceCache;
            case 1:
                return GuaranteedConfigurationsUtil.b();
            case 2:
                return GuaranteedConfigurationsUtil.a();
            case 3:
                String locale = SystemUtils.getWebLanguage();
                // The returned string is built from the fixed "locale=" prefix and the web
                // language.
                return CodeUtils.concatTwo("locale=", locale);
            case 4:
                return AlarmModuleServiceImpl.unitResult();
            case 5:
                return Axiom2ServiceImpl.unitResult();
            case 0x06:
                return AlertDialogKt.c();
            case 0x07:
                return AppBarDslKt.b();
            case 0x08:
                return AppBarKt.E();
            case 0x09:
                return AppBarKt.D();
            case 0x0a:
                return BottomAppBarDefaults.a();
            case 0x0b:
                return ButtonGroupKt.k();
            case 0x0c:
                return ColorSchemeKt.a();
            case 0x0d:
                return DateInputKt.h();
            case 0x0e:
                return DatePickerKt.k();
            case 0x0f:
                return DatePickerKt.Y();
            case 0x10:
                return DatePickerKt.G();
            case 0x11:
                return DateRangePickerKt.c();
            case 0x12:
                return DateRangePickerKt.o();
            case 0x13:
                return DateRangePickerKt.g();
            case 0x14:
                return DefaultHorizontalFloatingToolbarOverride.e();
            case 0x15:
                return DefaultHorizontalFloatingToolbarWithFabOverride.b();
            case 0x16:
                return DefaultSingleRowTopAppBarOverride.g();
            case 0x17:
                return DefaultVerticalFloatingToolbarOverride.b();
            case 0x18:
                return DefaultVerticalFloatingToolbarWithFabOverride.b();
            case 0x19:
                return FloatingToolbarKt.K();
            case 0x1a:
                return FloatingToolbarKt.c();
            case 0x1b:
                return FloatingToolbarKt.f();
            case 0x1c:
                return FloatingToolbarKt.q();
            // Takes every selector outside 0 to 28, including negatives, so an unmapped value
            // still dispatches instead of falling through.
            default:
                return InteractiveComponentSizeKt.a();
        }
    }
}
