/*
 * Provides one OnClickListener class for several click targets, chosen by an int type that is
 * fixed at construction. Type 0 sends the click to the entrance view's entrance handler and type 1
 * to its playback handler. Any other value treats the target as a title button. The target must
 * match its type, or the cast throws ClassCastException when the click arrives.
 */
package hik.common.os.videoplayer.view.access;

import android.view.View;

import hik.common.os.videoplayer.view.tools.ITitleButton;

/**
 * 按 type 将点击事件分发到对应的处理方法
 */
public final class AccessClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public AccessClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                OSVPAccessWindowEntranceComp.OSVPAccessWindowEntranceView.onEntranceButtonClick(
                        (OSVPAccessWindowEntranceComp.OSVPAccessWindowEntranceView) target, view);
                return;
            case 1:
                OSVPAccessWindowEntranceComp.OSVPAccessWindowEntranceView.onPlaybackButtonClick(
                        (OSVPAccessWindowEntranceComp.OSVPAccessWindowEntranceView) target, view);
                return;
            default:
                OSVPAccessTitleButtonAdapter.addClickListener((ITitleButton) target, view);
                return;
        }
    }
}
