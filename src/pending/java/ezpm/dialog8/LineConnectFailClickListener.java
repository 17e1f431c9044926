/*
 * Routes clicks from views of a LineConnectFailActivity to one of two static quit handlers on that
 * activity, chosen by caseId.
 */
package ezpm.dialog8;

import android.view.View;

import hik.common.os.deviceaccess.netconnect.result.LineConnectFailActivity;

public final class LineConnectFailClickListener implements View.OnClickListener {
    public final LineConnectFailActivity activity;
    public final int caseId;

    public LineConnectFailClickListener(LineConnectFailActivity lineConnectFailActivity, int caseId) {
        this.caseId = caseId;
        this.activity = lineConnectFailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only caseId 0 reaches onSim4gQuitClick; every other value, negative or large, calls
        // onQuitClick.
        switch (this.caseId) {
            case 0:
                LineConnectFailActivity.onSim4gQuitClick(this.activity, view);
                break;
            default:
                LineConnectFailActivity.onQuitClick(this.activity, view);
                break;
        }
    }
}
