package ezpm.devicedetail;

import androidx.room.RoomDatabase;
import androidx.room.InvalidationTracker;

import ezpm.coroutine.channel.CoroutineScopeImpl;
import ezpm.devicesite.SiteShareRepository;
import ezpm.extdev.MultiCallback;
import io.reactivex.functions.Action;
import ezpm.hub.ActionHelper;
import ezpm.isapi.IsapiPlugin;
import app.ui.BasePresenter2;
import ezpm.trace.SadpNetCommand;
import ezpm.utils.AppUtils2;

import hik.business.os.convergence.feature.device.add.presenter.UnbindDevicePresenter;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.common.os.axalarmmodule.http.api.kmp.BaseCloudApiServiceKt;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

/**
 * Runnable for eight unrelated tasks. switchingField fixes the types of receiver and argument.
 * Modes 7 and above, and negative ones, run the last case.
 */
public final class TaskRunnable implements Action {

    public final int switchingField;
    public final Object receiver;
    public final Object argument;

    public TaskRunnable(int n, Object o0, Object o1) {
        this.switchingField = n;
        this.receiver = o0;
        this.argument = o1;
    }

    @Override
    public final void run() {
        switch (this.switchingField) {
            case 0: {
                final BasePresenter2 presenter = (DeviceDetailPresenter) this.receiver;
                final SiteDeviceModel siteDeviceModel = (SiteDeviceModel) this.argument;
                // Reporting and event logging are skipped once the view has detached.
                if (presenter.isViewAttached()) {
                    AppUtils2.reportRebootResult("", true);
                    // getClass() discards the instance; logDeviceEvent is static and does not use
                    // it.
                    ActionHelper.getInstance().getClass();
                    ActionHelper.logDeviceEvent(siteDeviceModel, true, "");
                }
                return;
            }
            case 1: {
                final IsapiPlugin isapiPlugin = (IsapiPlugin) this.receiver;
                final String s = (String) this.argument;
                isapiPlugin.process(s);
                return;
            }
            case 2: {
                UnbindDevicePresenter.suggestErrorId((UnbindDevicePresenter) this.receiver, (String) this.argument);
                return;
            }
            case 3: {
                BaseCloudApiServiceKt.disable((AtomicBoolean) this.receiver, (CoroutineScopeImpl) this.argument);
                return;
            }
            case 4: {
                // RxRoom's observable and flowable stop listening to the tables on dispose.
                ((RoomDatabase) this.receiver).getInvalidationTracker().removeObserver((InvalidationTracker.Observer) this.argument);
                return;
            }
            case 5: {
                ((RoomDatabase) this.receiver).getInvalidationTracker().removeObserver((InvalidationTracker.Observer) this.argument);
                return;
            }
            case 6: {
                final SiteShareRepository siteShareRepository = (SiteShareRepository) this.receiver;
                final String key = (String) this.argument;
                // Locks on the repository instance, so other code touching sharedSites needs the
                // same lock for removal to stay consistent.
                synchronized (siteShareRepository) {
                    siteShareRepository.sharedSites.remove(key);
                    Unit unit = Unit.INSTANCE;
                }
                return;
            }
            case 7:
            default: {
                final SadpNetCommand command = (SadpNetCommand) this.receiver;
                final MultiCallback callback = (MultiCallback) this.argument;
                // The command's own result is finished before the outside callback runs, and both
                // get a null second argument.
                command.result.finish(command, null);
                callback.onFinished(command, null);
                return;
            }
        }
    }
}
