package ezpm.devicedetail;

import ezpm.devicesite.SiteShareRepository;
import ezpm.extdev.MultiCallback;
import io.reactivex.functions.Action;
import ezpm.hub.ActionHelper;
import ezpm.isapi.IsapiPlugin;
import app.ui.BasePresenter2;
import ezpm.trace.SadpNetCommand;
import ezpm.utils.AppUtils2;

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;

import kotlin.Unit;

/**
 * Runnable for unrelated tasks. switchingField fixes the types of receiver and argument.
 * Modes 7 and above, negative ones and the removed ones, run the last case.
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
            // kind 2: UnbindDevicePresenter.unbindBySadp's completion action (onSadpUnbindSuccess) stands inline there; nothing builds it
            // kind 3: the dispose action of BaseCloudApiServiceKt.otapObservable stands inline there; nothing builds it
            // kinds 4, 5: Room's RxRoom dispose actions (removeObserver), merged here by R8; nothing in the program builds them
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
                command.result.onError2(command, null);
                callback.onCmdFinished(command, null);
                return;
            }
        }
    }
}
