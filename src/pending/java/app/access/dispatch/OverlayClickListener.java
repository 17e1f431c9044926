package app.access.dispatch;

import android.view.View;

import hik.common.os.arinfodisplay.switchboard.view.PortInfoPopup;
import hik.common.os.videoplayer.view.access.OSVPAccessStateOverlay;
import hik.common.os.videoplayer.view.playview.videowall.OSVPVideoWallStateOverlay;

import kotlin.jvm.functions.Function0;

/**
 * 携带一个 Function0 回调的点击监听，按 opcode 分派：
 *
 * <ul>
 *   <li>opcode=0：交给 OSVPAccessStateOverlay 处理</li>
 *   <li>opcode=1：直接执行回调</li>
 *   <li>opcode=2：交给 OSVPVideoWallStateOverlay 处理</li>
 *   <li>其他：交给 PortInfoPopup 处理</li>
 * </ul>
 */
public final class OverlayClickListener implements View.OnClickListener {
    public final Function0 action;
    public final int opcode;

    public OverlayClickListener(Function0 action, int opcode) {
        this.action = action;
        this.opcode = opcode;
    }

    @Override
    public void onClick(View v) {
        switch (opcode) {
            case 0: OSVPAccessStateOverlay.invokeClick(action, v); break;
            // Only opcode 1 calls action directly. The other cases pass it, with the clicked view,
            // to a static helper.
            case 1: { action.invoke(); break; }
            case 2: OSVPVideoWallStateOverlay.invokeClickAction(action, v); break;
            // Any opcode above 2 or below 0 is routed to PortInfoPopup.
            default: PortInfoPopup.invokeActionClick(action, v); break;
        }
    }
}
