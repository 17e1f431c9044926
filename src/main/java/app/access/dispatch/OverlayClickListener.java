package app.access.dispatch;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * 携带一个 Function0 回调的点击监听，按 opcode 分派：
 *
 * <ul>
 *   <li>opcode=1：直接执行回调</li>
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
            // Opcodes 0, 2 and the former default: their bodies stand inline in OSVPAccessStateOverlay's, OSVPVideoWallStateOverlay's and PortInfoPopup's own click listeners; nothing builds them.
            case 1: { action.invoke(); break; }
            default: throw new IllegalStateException("OverlayClickListener: unknown opcode " + opcode);
        }
    }
}
