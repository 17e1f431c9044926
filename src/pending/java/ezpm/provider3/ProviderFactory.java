package ezpm.provider3;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.LocalActivityResultRegistryOwner;
import androidx.activity.compose.LocalFullyDrawnReporterOwner;
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner;
import androidx.activity.compose.ReportDrawnKt;
import androidx.camera.viewfinder.core.impl.PixelCopyCompat;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.retain.ManagedRetainedValuesStoreKt;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistryKt;

import com.hikvision.commonwidget.compose.core.theme.ColorResolutionMode;
import com.hikvision.commonwidget.compose.core.theme.HzProductLine;
import com.tencent.mmkv.MMKV;

import app.analytics.EventDatabase;
import ezpm.services.ServiceLocator;

import hik.business.os.convergence.app.App;
import hik.business.os.convergence.feature.account.biometric.BiometricEntryActivity;
import hik.business.os.convergence.feature.account.biometric.BiometricEntryLauncher;
import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter;
import hik.business.os.convergence.feature.functiondocs.view.FuncDocsVideoPopover;
import hik.common.os.alarm.geofence.ui.GeofenceRadiusPageKt;
import hik.common.os.alarm.geofence.ui.GeofenceSettingPageKt;
import hik.common.os.axalarmmodule.setting.AlarmSettingActivity;
import hik.common.os.axalarmmodule.setting.AlarmSettingPresenter;
import hik.common.os.axalarmmodule.status.extdev.presenter.RemoteControlStatusPresenter;
import hik.common.os.playersdk.hiplayer.ZoomController;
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
        // Any id outside 0 to 28, including negative ones, falls through to the product-line
        // default rather than failing.
        switch (providerId) {
            case 0:
                result = ZoomController.createDefault();
                break;
            case 1:
                result = (CommonService) ServiceLocator.getService(CommonService.class);
                break;
            case 2:
                result = ActivityResultRegistryKt.c();
                break;
            case 3:
                result = LocalActivityResultRegistryOwner.a();
                break;
            case 4:
                result = LocalFullyDrawnReporterOwner.a();
                break;
            case 5:
                result = LocalOnBackPressedDispatcherOwner.a();
                break;
            case 6:
                result = ReportDrawnKt.e();
                break;
            case 7:
                result = Unit.INSTANCE;
                break;
            case 8:
                // Reading the companion initializes BiometricEntryActivity before the presenter is
                // built. The companion value itself is not used.
                BiometricEntryLauncher companion = BiometricEntryActivity.Companion;
                result = new LoginAuthPresenter();
                break;
            case 9:
                // Mode 0 is private access to the preferences file used for biometric login.
                result = App.instance.getSharedPreferences("hpp_biometric_login", 0);
                break;
            case 10:
                result = PixelCopyCompat.Companion.a();
                break;
            case 11:
                result = TextContextMenuProviderKt.a();
                break;
            case 12:
                result = TextContextMenuProviderKt.b();
                break;
            case 13:
                result = LocalRetainedValuesStoreKt.b();
                break;
            case 14:
                result = ManagedRetainedValuesStoreKt.a();
                break;
            case 15:
                result = RetainedValuesStoreRegistryKt.a();
                break;
            case 16:
                // Reading the flag initializes FuncDocsVideoPopover, while the value itself is
                // discarded and Unit is returned.
                int flag = FuncDocsVideoPopover.defaultFlag;
                result = Unit.INSTANCE;
                break;
            case 17:
                result = MMKV.mmkvWithID("convergence_sharePreferences");
                break;
            case 18:
                result = GeofenceRadiusPageKt.noOp();
                break;
            case 19:
                result = GeofenceSettingPageKt.createLocationFlagState();
                break;
            case 20:
                result = GeofenceSettingPageKt.createNotificationFlagState();
                break;
            case 21:
                result = AlarmSettingActivity.resolveKmpDependencies();
                break;
            case 22:
                result = AlarmSettingPresenter.provideKmpDependencies();
                break;
            case 23:
                result = RemoteControlStatusPresenter.provideKmpDependencies();
                break;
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
