/*
 * A Runnable that carries two ints and a target object. When run, it passes them to one static
 * method chosen by kind, for a CameraController, CalendarPicker, FecFunction or SurfaceEdge
 * target.
 */
package ezpm.view;

import androidx.camera.core.processing.SurfaceEdge;
import androidx.camera.view.CameraController;

import hik.common.os.commonwidget.calenderpicker.view.CalendarPicker;
import hik.common.os.commonwidget.calenderpicker.view.CalendarPicker$initView$5;
import hik.common.os.playersdk.internal.fec.function.FecFunction;

public final class ActionRunnable implements Runnable {
    public final int arg1;
    public final int arg2;
    public final Object target;
    public final int kind;

    /**
     * The target's class must match the branch that kind selects, or run throws
     * ClassCastException.
     */
    public ActionRunnable(int arg1, int arg2, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * A shortcut for FecFunction targets that fixes kind at 2. handlePostedAction takes arg1
     * before the target.
     */
    public ActionRunnable(int arg1, FecFunction target, int arg2) {
        this.kind = 2;
        this.arg1 = arg1;
        this.target = target;
        this.arg2 = arg2;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: CameraController.d((CameraController) target, arg1, arg2); break;
            case 1: CalendarPicker$initView$5.updateDateTitle((CalendarPicker)target, arg1, arg2); break;
            case 2: FecFunction.handlePostedAction(arg1, (FecFunction)target, arg2); break;
            default: SurfaceEdge.c((SurfaceEdge)target, arg1, arg2); break;
        }
    }
}
