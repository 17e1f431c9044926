/*
 * Pairs a root layout with a fragment so that a posted Runnable can later bind or unbind the
 * layout's video through static fragment methods; both branches pass the two objects in the same
 * order.
 */
package app.access.dispatch;

import hik.common.os.videoplayer.view.access.OSVPAccessFragment;
import hik.common.os.videoplayer.view.access.OSVPAccessRootLayout;

/* 按 opcode 把 (layout, fragment) 任务分派到 OSVPAccessFragment 的静态方法。 */
public final class LayoutFragmentTask implements Runnable {
    public final OSVPAccessRootLayout layout;
    public final OSVPAccessFragment fragment;
    public final int opcode;

    public LayoutFragmentTask(OSVPAccessRootLayout layout, OSVPAccessFragment fragment, int opcode) {
        this.layout = layout;
        this.fragment = fragment;
        this.opcode = opcode;
    }

    @Override
    public void run() {
        switch (opcode) {
            case 0:
                OSVPAccessFragment.postBindAccessLayoutWithVideo(layout, fragment);
                break;
            // Unbinding runs for any opcode other than 0.
            default:
                OSVPAccessFragment.postUnbindAccessLayoutVideo(layout, fragment);
                break;
        }
    }
}
