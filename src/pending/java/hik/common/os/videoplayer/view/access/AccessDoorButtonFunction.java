/*
 * Adapts a two-argument Kotlin callback for a door button. p1 is read as a Boolean success flag
 * and p2 as a String message. Type 0 forwards them to forwardPerformResult, and any other type to
 * forwardOperateResult.
 */
package hik.common.os.videoplayer.view.access;

import kotlin.jvm.functions.Function2;

/**
 * 按 type 将门禁按钮的结果回调分发到对应方法
 */
public final class AccessDoorButtonFunction implements Function2 {
    public final int type;
    public final BaseOSVPAccessDoorButton button;

    public AccessDoorButtonFunction(BaseOSVPAccessDoorButton button, int type) {
        this.type = type;
        this.button = button;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int type = this.type;
        // Unboxing means a null p1 throws NullPointerException; a null p2 passes through as a null
        // message.
        boolean success = (Boolean) p1;
        String msg = (String) p2;
        switch (type) {
            case 0:
                return BaseOSVPAccessDoorButton.forwardPerformResult(button, success, msg);
            default:
                return BaseOSVPAccessDoorButton.forwardOperateResult(button, success, msg);
        }
    }
}
