/*
 * Routes clicks from views of an IpcApNetConfigFailActivity to one of five static handlers on that
 * activity. The handler is selected by the caseId given at construction, and each handler receives
 * the stored activity and the clicked view.
 */
package ezpm.dialog8;

import android.view.View;

import hik.common.os.deviceaccess.netconnect.result.IpcApNetConfigFailActivity;

public final class IpcApNetConfigFailClickListener implements View.OnClickListener {
    public final IpcApNetConfigFailActivity activity;
    public final int caseId;

    public IpcApNetConfigFailClickListener(IpcApNetConfigFailActivity ipcApNetConfigFailActivity, int caseId) {
        this.caseId = caseId;
        this.activity = ipcApNetConfigFailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Cases 0 through 3 map one-to-one to handlers. 4 and every other value, including
        // negatives, fall through to onLineModeClick.
        switch (this.caseId) {
            case 0:
                IpcApNetConfigFailActivity.onBackClick(this.activity, view);
                break;
            case 1:
                IpcApNetConfigFailActivity.openDeviceWifi(this.activity, view);
                break;
            case 2:
                IpcApNetConfigFailActivity.onFinishClick(this.activity, view);
                break;
            case 3:
                IpcApNetConfigFailActivity.onQuitAddClick(this.activity, view);
                break;
            default:
                IpcApNetConfigFailActivity.onLineModeClick(this.activity, view);
                break;
        }
    }
}
