/*
 * Supplies shared objects that need no receiver, as a Kotlin Function0 keyed by an integer code.
 * Each code names one static accessor, factory call or singleton INSTANCE field, so one class
 * serves as many separate suppliers. Codes 0 to 28 are listed explicitly, and any other code
 * returns BaseCompModule.getMainHandler(). The result is returned as a plain Object, so the caller
 * must know which type its code produces and cast to it.
 */
package app.alarm.handlers;

import androidx.compose.foundation.content.internal.ReceiveContentConfigurationKt;
import androidx.room.TriggerBasedInvalidationTracker;

import app.serial.model.DefaultHandler;
import app.serial.model.DefaultLogger;
import app.serial.model.DefaultPolicy;
import app.serial.model.DefaultSink;
import app.serial.model.DefaultSource;

import hik.business.os.convergence.app.retrofit.cloud.PlatformRequestService;
import hik.common.os.axalarmmodule.main.device.AlarmDeviceStatusActivity;
import hik.common.os.axalarmmodule.main.device.AlarmDeviceStatusPresenter;
import hik.common.os.axalarmmodule.main.device.ExtDeviceRenderHelper;
import hik.common.os.axalarmmodule.main.device.NexAXEcoExtDeviceManger;
import hik.common.os.axalarmmodule.setting.subsystem.linkeddev.LinkedDeviceFragment;
import hik.common.os.axalarmmodule.setting.subsystem.linkeddev.LinkedDevicePresenter;
import hik.common.os.axalarmmodule.widget.ExtDeviceInfoView;
import hik.common.os.playersdk.internal.util.GlobalHolder;
import hik.common.os.videoplayer.view.base.BaseCompDialog;
import hik.common.os.videoplayer.view.base.BaseCompFragment;
import hik.common.os.videoplayer.view.base.BaseCompModule;
import hik.common.os.videoplayer.view.playview.OSVPPlayWindow;

import kotlin.jvm.functions.Function0;

public final class StaticSupplier implements Function0 {
    /**
     * The code is set at construction and is the only state, so two suppliers with the same code
     * reach the same target.
     */
    public final int kind;

    public StaticSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object object = null;
        switch (kind) {
            // Taken for any code outside 0 to 28, for example 29 or -1.
            default: {
                object = BaseCompModule.getMainHandler();
                break;
            }
            case 28: {
                // Codes 28, 27 and 23, and the default, reach main-handler accessors on four
                // different classes. Changing a code moves the caller to another class's accessor.
                object = BaseCompFragment.getMainHandler();
                break;
            }
            case 27: {
                object = BaseCompDialog.mainHandler();
                break;
            }
            case 26: {
                // Codes 23 to 26 all read from GlobalHolder.
                object = GlobalHolder.getServerInfoMmkv();
                break;
            }
            case 25: {
                object = GlobalHolder.getOpenUserIdCache();
                break;
            }
            case 24: {
                object = GlobalHolder.getOpenRemoteService();
                break;
            }
            case 23: {
                object = GlobalHolder.getMainHandler();
                break;
            }
            case 22: {
                object = LinkedDevicePresenter.provideLazyValue();
                break;
            }
            case 21: {
                object = LinkedDeviceFragment.resolveKmpDependencies();
                break;
            }
            case 20: {
                // Codes 16 to 20 call TriggerBasedInvalidationTracker's static methods in the
                // order d, a, f, e, b as the code rises, so code order does not follow method name
                // order.
                object = TriggerBasedInvalidationTracker.b();
                break;
            }
            case 19: {
                object = TriggerBasedInvalidationTracker.e();
                break;
            }
            case 18: {
                object = TriggerBasedInvalidationTracker.f();
                break;
            }
            case 17: {
                object = TriggerBasedInvalidationTracker.a();
                break;
            }
            case 16: {
                object = TriggerBasedInvalidationTracker.d();
                break;
            }
            case 15: {
                object = ReceiveContentConfigurationKt.a();
                break;
            }
            case 14: {
                // Codes 10 to 14 read singleton INSTANCE fields directly, so repeated invokes with
                // one of these codes return the same object.
                object = DefaultLogger.INSTANCE;
                break;
            }
            case 13: {
                object = DefaultHandler.INSTANCE;
                break;
            }
            case 12: {
                object = DefaultSource.INSTANCE;
                break;
            }
            case 11: {
                object = DefaultSink.INSTANCE;
                break;
            }
            case 10: {
                object = DefaultPolicy.INSTANCE;
                break;
            }
            case 9: {
                // Codes 7 to 9 call a PlatformRequestService factory method each time invoke runs.
                object = PlatformRequestService.createDefaultBuilder();
                break;
            }
            case 8: {
                object = PlatformRequestService.createCache();
                break;
            }
            case 7: {
                object = PlatformRequestService.createCookieJar();
                break;
            }
            case 6: {
                object = OSVPPlayWindow.createGson();
                break;
            }
            case 5: {
                // Codes 2 to 5 call static provider methods on four different device classes.
                object = ExtDeviceInfoView.provideKmpDependencies();
                break;
            }
            case 4: {
                object = NexAXEcoExtDeviceManger.provideLazyValue();
                break;
            }
            case 3: {
                object = ExtDeviceRenderHelper.provideLazyValue();
                break;
            }
            case 2: {
                object = AlarmDeviceStatusPresenter.provideKmpDependencies();
                break;
            }
            case 1: {
                object = AlarmDeviceStatusActivity.getLegacyProjector2();
                break;
            }
            case 0: {
                // Code 0 comes last and needs no break. The method returns whatever
                // getKmpDependencies3 yields.
                object = AlarmDeviceStatusActivity.getKmpDependencies3();
            }
        }
        return object;
    }
}
