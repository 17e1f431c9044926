/*
 * Click listener that forwards a title button and the clicked view to one of two static handlers,
 * chosen by the opcode fixed at construction.
 */
package app.titlebar.click;

import android.view.View;

import hik.common.os.videoplayer.view.titlebar.OSVPTitleButtonAdapter;
import hik.common.os.videoplayer.view.titlebar.videowall.OSVPVideoWallTitleButtonAdapter;
import hik.common.os.videoplayer.view.tools.ITitleButton;

/** 标题栏按钮点击分发器，按 opcode 路由：
 *   0 → OSVPTitleButtonAdapter
 *   其他 → OSVPVideoWallTitleButtonAdapter */
public final class TitleButtonClick implements View.OnClickListener {
    public final ITitleButton button;
    public final int opcode;

    public TitleButtonClick(ITitleButton button, int opcode) {
        this.button = button;
        this.opcode = opcode;
    }

    @Override
    public void onClick(View v) {
        switch (opcode) {
            case 0: OSVPTitleButtonAdapter.invokeButtonOperation(button, v); break;
            // Every opcode other than 0, negatives included, goes to the video wall handler.
            default: OSVPVideoWallTitleButtonAdapter.handleButtonClick(button, v); break;
        }
    }
}
