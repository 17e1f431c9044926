/*
 * Function0 that, on each invoke, returns what one of four static factories on the held
 * RemoteCtrlListActivity builds, chosen by action.
 */
package ezpm.callbacks8;

import hik.common.os.axalarmmodule.setting.user.detail.RemoteCtrlListActivity;

import kotlin.jvm.functions.Function0;

// Supplies a value from the RemoteCtrlListActivity factory picked by action
public final class RemoteCtrlListProvider implements Function0 {
    private final int action;
    private final RemoteCtrlListActivity activity;

    public RemoteCtrlListProvider(RemoteCtrlListActivity activity, int len) {
        this.action = len;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // 0 gives createAdapter, 1 createViewModel, 2 createGroupList, and 3 or any other value
        // createLoadingDialog; nothing is cached, so each invoke calls again.
        switch (this.action) {
            case 0:
                return RemoteCtrlListActivity.createAdapter(activity);
            case 1:
                return RemoteCtrlListActivity.createViewModel(activity);
            case 2:
                return RemoteCtrlListActivity.createGroupList(activity);
            default: {
                return RemoteCtrlListActivity.createLoadingDialog(activity);
            }
        }
    }
}
