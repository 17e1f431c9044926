package ezpm.tokens;

import android.os.Handler;
import android.os.Looper;

import com.hikvision.commonwidget.compose.core.theme.HzProductLine;

import ezpm.theme2.ThemeTokens;
import ezpm.utils.AppUtils2;

import hik.business.os.convergence.feature.alarmhost.service.Axiom2ModelManager;
import hik.business.os.convergence.feature.device.upgrade.DeviceLangChangeActivity;
import hik.business.os.convergence.model.repository.IRepositoryManager;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.common.os.axalarmmodule.setting.maintenance.DeviceUpgradeConfigActivity;
import hik.common.os.axalarmmodule.setting.maintenance.MaintenanceActivity;
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper;
import hik.common.os.axalarmmodule.utils.DevUpgradeHelper;
import hik.common.os.playersdk.hiplayer.abs.AbsHiDevicePlayer;
import hik.common.os.playersdk.hiplayer.base.BaseHiDevicePlaybackPlayer;
import hik.common.os.videoplayer.utils.OSVPPanoramaTypeStore;
import hik.common.os.videoplayer.utils.OSVPSpUtils;
import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackPanelPortFragment;

import java.util.ArrayList;
import java.util.Set;

import kotlin.jvm.functions.Function0;

/**
 * One Function0 class serves many factories, and classId picks which value invoke returns. The
 * same id returns the same kind of value on every call.
 */
public final class ProvidedValueFactory implements Function0 {
    public final int classId;

    public ProvidedValueFactory(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke() {
        // Any id not listed below (5, 6, 9-11, and any outside 0 to 28, including negative ids)
        // falls through to the default branch.
        switch (this.classId) {
            // Ids 0 and 1 always throw IllegalStateException. A real value has to be supplied
            // before anything reads through these two factories.
            case 0:
                throw new IllegalStateException("AttributeTokenResolvers not provided");
            case 1:
                throw new IllegalStateException("HzAttributeTokens not provided");
            case 2:
                return AbsHiDevicePlayer.createPlayScope();
            case 3:
                return OSVPPanoramaTypeStore.provideStore();
            case 4:
                return OSVPSpUtils.getSharedPrefs();
            // ids 5, 6: Ktor's own io.ktor.http.Cookie lambdas, merged here by R8; nothing in the program builds them
            case 7:
                // Ids 7 and 8 build a new empty list on every call, so no list is shared between
                // callers.
                return new ArrayList();
            case 8:
                return new ArrayList();
            // id 9: androidx.activity ActivityResultRegistry's own lambda; ids 10, 11: Compose runtime-saveable's own SaveableStateHolder / SaveableStateRegistry lambdas; merged here by R8, nothing in the program builds them
            case 12:
                // Reading the static field makes sure DeviceLangChangeActivity is initialized first
                int requestCode = DeviceLangChangeActivity.requestCode;
                // The result depends on the site id and device serial that Axiom2ModelManager
                // holds when invoke runs, not when the factory was created.
                IRepositoryManager repoManager = RepositoryManager.getInstance();
                Axiom2ModelManager axiom2ModelManager = Axiom2ModelManager.INSTANCE;
                return repoManager.getSiteDeviceInfo(axiom2ModelManager.getSiteId(), axiom2ModelManager.getDeviceSerial());
            case 13:
                return AppUtils2.convergenceApp;
            case 14:
                return DeviceUpgradeConfigActivity.provideKmpDependencies();
            case 15:
                return MaintenanceActivity.provideKmpDependencies();
            case 16:
                return AlarmCacheHelper.provideKmpDependencies();
            case 17:
                return DevUpgradeHelper.getInstance();
            case 18:
                return DevUpgradeHelper.getDpServiceProvider();
            case 19:
                // Ids 19 and 20 create a new Handler per call, bound to the main looper, so posted
                // work runs on the main thread.
                return new Handler(Looper.getMainLooper());
            case 20:
                return new Handler(Looper.getMainLooper());
            case 21:
                // Ids 21 to 25 all return the tokens for HzProductLine.hc.
                Set commonNames = ThemeTokens.commonTokenKeys;
                return ThemeTokens.forProductLine(HzProductLine.hc);
            case 22:
                Set commonNames2 = ThemeTokens.commonTokenKeys;
                return ThemeTokens.forProductLine(HzProductLine.hc);
            case 23:
                Set commonNames3 = ThemeTokens.commonTokenKeys;
                return ThemeTokens.forProductLine(HzProductLine.hc);
            case 24:
                Set commonNames4 = ThemeTokens.commonTokenKeys;
                return ThemeTokens.forProductLine(HzProductLine.hc);
            case 25:
                Set commonTokenKeys3 = ThemeTokens.commonTokenKeys;
                return ThemeTokens.forProductLine(HzProductLine.hc);
            case 26:
                return BaseHiDevicePlaybackPlayer.createOsdTime();
            case 27:
                return OSVPPlaybackPanelPortFragment.markSegmentGuideShown();
            case 28:
                return OSVPPlaybackPanelPortFragment.markTimeBarGuideShown();
            // Every unmatched id, not only 29, ends up here.
            default:
                return OSVPPlaybackPanelPortFragment.markSdGuideShown();
        }
    }
}
