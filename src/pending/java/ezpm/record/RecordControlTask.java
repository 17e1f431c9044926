/*
 * Runnable that makes a record control run one of its two finish actions. The kind fixed at
 * construction picks the action.
 */
package ezpm.record;

import hik.common.os.videoplayer.view.record.OSVPRecordControl;

public final class RecordControlTask implements Runnable {
    // Selects which record control action runs.
    public final int kind;

    public final OSVPRecordControl control;

    public RecordControlTask(OSVPRecordControl oSVPRecordControl, int i) {
        this.kind = i;
        this.control = oSVPRecordControl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 runs the regular finish action; any other value, for example 1, runs the
        // binocular finish action.
        switch (this.kind) {
            case 0:
                OSVPRecordControl.runFinishRunnable(this.control);
                return;
            default:
                OSVPRecordControl.runFinishBinocularRunnable(this.control);
                return;
        }
    }
}
