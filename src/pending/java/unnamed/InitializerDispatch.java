package unnamed;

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
            // kinds 1, 2: CameraX's own GuaranteedConfigurationsUtil lambdas, merged here by R8; nothing in the program builds them
            case 3:
                String locale = SystemUtils.getWebLanguage();
                // The returned string is built from the fixed "locale=" prefix and the web
                // language.
                return CodeUtils.concatTwo("locale=", locale);
            case 4:
                return AlarmModuleServiceImpl.unitResult();
            case 5:
                return Axiom2ServiceImpl.unitResult();
            // kinds 6-28 and the former default: Compose material3's own lambdas (AlertDialog, AppBar, date pickers, floating toolbars, interactive component size ...), merged here by R8; nothing in the program builds them
            default:
                throw new IllegalArgumentException("selector " + selector);
        }
    }
}
