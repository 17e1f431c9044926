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
import hik.common.os.axalarmmodule.utils.DevUpgradeHelper;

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
        // Any id not listed below (2-6, 9-11, 14-16, 18, 26-28, and any outside 0 to 25, including
        // negative ids) falls through to the default branch.
        switch (this.classId) {
            // Ids 0 and 1 always throw IllegalStateException. A real value has to be supplied
            // before anything reads through these two factories.
            case 0:
                throw new IllegalStateException("AttributeTokenResolvers not provided");
            case 1:
                throw new IllegalStateException("HzAttributeTokens not provided");
            // ids 2, 3, 4: bodies inline in AbsHiDevicePlayer's mPlayScope, OSVPPanoramaTypeStore's mmkv and OSVPSpUtils' prefs `by lazy` initializers; nothing builds them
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
                DeviceLangChangeActivity.Companion companion = DeviceLangChangeActivity.Companion;
                // The result depends on the site id and device serial that Axiom2ModelManager
                // holds when invoke runs, not when the factory was created.
                IRepositoryManager repoManager = RepositoryManager.getInstance();
                Axiom2ModelManager axiom2ModelManager = Axiom2ModelManager.INSTANCE;
                return repoManager.getSiteDeviceInfo(axiom2ModelManager.getSiteId(), axiom2ModelManager.getDeviceSerial());
            case 13:
                return AppUtils2.convergenceApp;
            // ids 14, 15, 16: bodies inline in DeviceUpgradeConfigActivity's, MaintenanceActivity's and AlarmCacheHelper's kmpDependencies `by lazy` initializers; nothing builds them
            case 17:
                return DevUpgradeHelper.getInstance();
            // id 18: body inline in DevUpgradeHelper's kmpDependencies `by lazy` initializer (AlarmMainKmpDependenciesProvider.provide()); nothing builds it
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
            // id 26: body inline in BaseHiDevicePlaybackPlayer's mOSDTime `by lazy` initializer; ids 27, 28 and the old default: bodies inline in OSVPPlaybackPanelPortFragment's guide dismiss lambdas (playbackUiSegmentGuideShown / playbackUiTimeBarGuideShown / playbackSDGuideShown = true); nothing builds them
            default:
                throw new IllegalStateException("ProvidedValueFactory id " + this.classId + " is not handled");
        }
    }
}
