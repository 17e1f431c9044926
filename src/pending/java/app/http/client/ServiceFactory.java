/*
 * Wraps a fixed set of lookups behind one Kotlin Function0, and the lookup is picked by an integer
 * given at construction. Calling invoke runs the matching branch and returns the result as a plain
 * Object, so each caller must know which type its mode yields. The branches return values from
 * static factory methods and fields of other classes, a coroutine context, or a fixed message
 * string.
 */
package app.http.client;

import androidx.biometric.internal.data.AuthenticationStateRepository;
import androidx.biometric.internal.data.AuthenticationStateRepositoryImpl;
import androidx.biometric.internal.data.PromptConfigRepository;
import androidx.biometric.internal.ui.FingerprintDialogActivity;
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import io.ktor.util.AttributesJvmKt;
import app.coroutine.CoroutineLauncher;
import app.callback6.ResultHandler2;
import ezpm.imageloader.ImageLoaderSource;
import ezpm.imageloader.LocalImageLoader;
import kotlinx.coroutines.Dispatchers;

import hik.business.os.convergence.feature.device.arc.ArcDeviceDetailActivity;
import hik.business.os.convergence.feature.device.play.add.ui.HPPBaseCompFragment;
import hik.business.os.convergence.model.AccountModelServiceImpl;
import hik.business.os.convergence.model.db.CvgDatabase;
import hik.business.os.convergence.model.db.ResponseDao;
import hik.business.os.convergence.model.db.SourceDao;
import hik.common.os.alarm.transparent.usecase.dto.AttachInfoRespDto;
import hik.common.os.alarm.transparent.usecase.dto.SearchSupportAddSubDeviceRespDto;
import hik.common.os.alarm.transparent.usecase.dto.SubDeviceItemDto;
import hik.common.os.alarm.transparent.usecase.dto.SubDeviceReqDto;
import hik.common.os.arinfodisplay.switchboard.help.SwitchARGuideHelper;
import hik.common.os.axalarmmodule.setting.subsystem.linkedmore.LinkedMorePresenter;
import hik.common.os.axalarmmodule.wizard.fragment.devicetest.WizardDeviceTestFragmentDialog;
import hik.common.os.axalarmmodule.wizard.fragment.devicetest.WizardDeviceTestMultiFragmentDialog;
import hik.common.os.axalarmmodule.wizard.fragment.devicetest.WizardDeviceTestMultiPresenter;
import hik.common.os.axalarmmodule.wizard.fragment.devicetest.WizardDeviceTestPresenter;
import hik.common.os.eventstatistics.EventStatisticsAgent;
import hik.common.os.usersubmitlog.datastore.StoreHelper;
import hik.common.os.videoplayer.view.basictoolbar.OSVPBasicToolbarPortFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ServiceFactory implements Function0 {
    /**
     * Picks the branch in invoke. Values 0 to 28 each have their own case, and every other value,
     * including negatives, falls to the default branch.
     */
    public final int mode;

    public ServiceFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.mode) {
            case 0:
                result = AttributesJvmKt.Attributes(false);
                break;
            case 1:
                result = AuthenticationStateRepository.Companion.a();
                break;
            case 2:
                result = AuthenticationStateRepositoryImpl.a();
                break;
            case 3:
                result = PromptConfigRepository.Companion.a();
                break;
            case 4:
                result = ContextMenuAreaKt.a();
                break;
            case 5:
                // Returns the message text itself rather than an object built from it.
                result = "Type name info should match";
                break;
            case 6:
                // Reading the static field makes the JVM initialize its owning class on first
                // access; the value itself is discarded and Unit is returned.
                ResultHandler2 propertyMeta = ArcDeviceDetailActivity.propertyMeta;
                result = Unit.INSTANCE;
                break;
            case 7:
                result = HPPBaseCompFragment.createMainHandler();
                break;
            case 8:
                result = AccountModelServiceImpl.createAccountModel();
                break;
            case 9:
                result = SwitchARGuideHelper.createMainHandler();
                break;
            case 10:
                result = LinkedMorePresenter.provideKmpDependencies();
                break;
            case 11:
                result = WizardDeviceTestFragmentDialog.provideKmpDependencies();
                break;
            case 12:
                result = WizardDeviceTestMultiFragmentDialog.provideKmpDependencies();
                break;
            case 13:
                result = WizardDeviceTestMultiPresenter.provideKmpDependencies();
                break;
            case 14:
                result = WizardDeviceTestPresenter.provideKmpDependencies();
                break;
            case 15:
                result = EventStatisticsAgent.loadLocalBlockEventList();
                break;
            case 16:
                result = StoreHelper.openDevCache();
                break;
            case 17:
                result = StoreHelper.getInstance7();
                break;
            case 18:
                result = OSVPBasicToolbarPortFragment.createMainHandler();
                break;
            case 19:
                result = FingerprintDialogActivity.b2();
                break;
            case 20:
                // Adds the IO dispatcher to the context element returned by createJob, giving one
                // combined coroutine context.
                result = CoroutineLauncher.createJob().plus(Dispatchers.getIO());
                break;
            case 21:
                // As in case 6, the composition local is only read; the branch returns the shared
                // ImageLoaderSource.instance.
                ProvidableCompositionLocal imageLoaderLocal = LocalImageLoader.compositionLocal;
                result = ImageLoaderSource.instance;
                break;
            case 22:
                // Returns a static field directly, without calling any method.
                result = coil3.compose.a.a;
                break;
            case 23:
                result = CvgDatabase.getDatabase();
                break;
            case 24:
                result = ResponseDao.Companion.obtainDefault();
                break;
            case 25:
                result = SourceDao.Companion.obtainDefault();
                break;
            case 26:
                result = AttachInfoRespDto.AttachItem.statusListSerializer();
                break;
            case 27:
                result = SearchSupportAddSubDeviceRespDto.busListSerializer();
                break;
            case 28:
                result = SubDeviceItemDto.createChildSerializers();
                break;
            // Also reached for any mode outside 0 to 28, so an unexpected mode yields this
            // serializer instead of failing.
            default:
                result = SubDeviceReqDto.childDeviceReqsSerializer();
                break;
        }

        return result;
    }
}
