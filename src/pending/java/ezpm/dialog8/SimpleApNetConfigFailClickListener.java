/*
 * Routes clicks from views of a SimpleApNetConfigFailActivity to one of four static handlers on
 * that activity. The handler is picked by the caseId stored at construction, and each receives the
 * activity and the clicked view.
 */
package ezpm.dialog8;

import android.view.View;

import hik.common.os.deviceaccess.netconnect.result.SimpleApNetConfigFailActivity;

public final class SimpleApNetConfigFailClickListener implements View.OnClickListener {
    public final SimpleApNetConfigFailActivity activity;
    public final int caseId;

    public SimpleApNetConfigFailClickListener(SimpleApNetConfigFailActivity simpleApNetConfigFailActivity, int caseId) {
        this.caseId = caseId;
        this.activity = simpleApNetConfigFailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Cases 0 through 2 have dedicated handlers. 3 and any other value end in
        // onLineConnectClicked.
        switch (this.caseId) {
            case 0:
                SimpleApNetConfigFailActivity.onQuitClicked(this.activity, view);
                break;
            case 1:
                SimpleApNetConfigFailActivity.onRetryClicked(this.activity, view);
                break;
            case 2:
                SimpleApNetConfigFailActivity.onReconfigClicked(this.activity, view);
                break;
            default:
                SimpleApNetConfigFailActivity.onLineConnectClicked(this.activity, view);
                break;
        }
    }
}
