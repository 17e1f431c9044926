/*
 * State-update function for the offline-notify view: the action code fixed at construction picks
 * which helper transforms the given OfflineNotifyViewState.
 */
package hik.common.os.alarm.viewmodel.offlinenotify;

import kotlin.jvm.functions.Function1;

public final class OfflineNotifyAction implements Function1 {
    public final int action;

    public OfflineNotifyAction(int i) {
        this.action = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.action;
        OfflineNotifyViewState offlineNotifyViewState = (OfflineNotifyViewState) obj;
        switch (i) {
            case 0:
                return OfflineNotifyViewModel$handleConfirmDuration$2.clearDurationSelection(offlineNotifyViewState);
            case 1:
                return OfflineNotifyViewModel$handleSwitchOff$2.withSwitchOffState(offlineNotifyViewState);
            default:
                // Any code other than 0 or 1, for example 2 or -1, falls through to the switch-on
                // update.
                return OfflineNotifyViewModel$handleSwitchOn$2.withSwitchOnState(offlineNotifyViewState);
        }
    }
}
