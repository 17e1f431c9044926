/*
 * Runs one of two static actions on a preview config panel fragment, chosen by the mode fixed when
 * the runnable is built.
 */
package ezpm.preview;

import hik.business.os.convergence.feature.device.play.comp.livepanel.HPPPreviewConfigPanelFragment;

public final class PreviewActionRunnable implements Runnable {
    public final int mode;
    public final HPPPreviewConfigPanelFragment fragment;

    public PreviewActionRunnable(HPPPreviewConfigPanelFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Mode 0 runs runDisplayPage; every other value, not only 1, runs notifyDelayedWindowMode.
        switch (mode) {
            case 0:
                HPPPreviewConfigPanelFragment.runDisplayPage(fragment);
                return;
            default:
                HPPPreviewConfigPanelFragment.notifyDelayedWindowMode(fragment);
                return;
        }
    }
}
