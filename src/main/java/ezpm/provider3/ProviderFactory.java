package ezpm.provider3;


import com.hikvision.commonwidget.compose.core.theme.ColorResolutionMode;
import com.hikvision.commonwidget.compose.core.theme.HzProductLine;
import com.tencent.mmkv.MMKV;

import app.analytics.EventDatabase;
import ezpm.service.ServiceLocator;

import hik.business.os.convergence.app.App;
import hik.hpc.webview.arouter.CommonService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builds one default value per providerId on each call to invoke. Cases that construct with new
 * return a fresh object every time, so a caller needing one shared instance must cache the result.
 */
public final class ProviderFactory implements Function0 {
    public final int providerId;


    public ProviderFactory(int providerId) {
        this.providerId = providerId;
    }

    @Override
    public final Object invoke() {
        Object result;
        // Any id not listed below, including negative ones, falls through to the product-line
        // default rather than failing.
        switch (providerId) {
            // kind 0: the play executor lazy stands inline in hiplayer.ZoomController; nothing builds this kind
            case 1:
                result = ServiceLocator.getService(CommonService.class);
                break;
            // kinds 2-6: androidx.activity.compose's own composition-local defaults, merged here by R8; nothing in the program builds them
            case 7:
                result = Unit.INSTANCE;
                break;
            // kind 8: the loginAuthPresenter lazy stands inline in BiometricEntryActivity; nothing builds this kind
            case 9:
                // Mode 0 is private access to the preferences file used for biometric login.
                result = App.instance.getSharedPreferences("hpp_biometric_login", 0);
                break;
            // kinds 10-15: CameraX viewfinder's, Compose foundation's text context menu and Compose runtime retain's own lambdas, merged here by R8; nothing in the program builds them
            // kind 16: FuncDocsVideoPopover's closeVideoReside default lambda stands inline there; nothing builds this kind
            case 17:
                result = MMKV.mmkvWithID("convergence_sharePreferences");
                break;
            // kinds 18-20: the Compose lambdas stand inline in GeofenceRadiusPage (AndroidView update) and GeofenceSettingPage (the two permission-requested flags); nothing builds these kinds
            // kinds 21-23: the kmpDependencies lazies stand inline in AlarmSettingActivity, AlarmSettingPresenter and RemoteControlStatusPresenter; nothing builds these kinds
            case 24:
                // Ids 24, 25 and 27 have no default and throw when read, so a value must be
                // supplied before any of them is used.
                throw new IllegalStateException("AppColors not provided");
            case 25:
                throw new IllegalStateException("ComponentTokens not provided");
            case 26:
                // Builds a new EventDatabase on every call.
                result = new EventDatabase(8);
                break;
            case 27:
                throw new IllegalStateException("ColorTokenResolver not provided");
            case 28:
                result = ColorResolutionMode.light;
                break;
            default:
                result = HzProductLine.hc;
        }

        return result;
    }
}
