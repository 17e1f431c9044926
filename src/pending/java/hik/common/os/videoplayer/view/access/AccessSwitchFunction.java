/*
 * Adapts a one-argument Kotlin callback for three unrelated targets, picked by type. Type 0 passes
 * an operate action to a door button, and type 1 passes a Boolean to a capture control. Any other
 * value passes a Set target and a View to isWindowToolbarView. The target and argument must have
 * the types their branch casts to, or invoke throws ClassCastException.
 */
package hik.common.os.videoplayer.view.access;

import android.view.View;

import hik.common.os.videoplayer.callback.OSVPAccessOperateAction;
import hik.common.os.videoplayer.view.capture.OSVPCaptureControl;

import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * 按 type 将单参数回调分发到对应的门禁控件方法
 */
public final class AccessSwitchFunction implements Function1 {
    public final int type;
    public final Object target;

    public AccessSwitchFunction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (type) {
            case 0:
                return BaseOSVPAccessDoorButton.forwardOperateAction((BaseOSVPAccessDoorButton) target,
                        (OSVPAccessOperateAction) p1);
            case 1:
                return OSVPAccessCaptureEditableButton.captureOnClick((OSVPCaptureControl) target, (Boolean) p1);
            default:
                // A raw Set cast: the element type is not checked here.
                return OSVPAccessWindowToolbarView.isWindowToolbarView((Set) target, (View) p1);
        }
    }
}
