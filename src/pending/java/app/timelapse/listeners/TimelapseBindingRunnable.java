/*
 * Runnable that passes its stored binding to one of two static OSVPTimelapsePlayActivity methods:
 * selector 0 runs hideShareHintTask and any other value hideCaptureShareView. It keeps no state
 * beyond binding and selector, so running it again repeats the same call.
 */
package app.timelapse.listeners;

import hik.common.os.videoplayer.databinding.OsvpActivityTimeLapsePlayBinding;
import hik.common.os.videoplayer.view.timelapse.ui.OSVPTimelapsePlayActivity;

public final class TimelapseBindingRunnable implements Runnable {
    public final OsvpActivityTimeLapsePlayBinding binding;
    public final int selector;

    public TimelapseBindingRunnable(OsvpActivityTimeLapsePlayBinding binding, int selector) {
        this.selector = selector;
        this.binding = binding;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                OSVPTimelapsePlayActivity.hideShareHintTask(binding);
                return;
            default:
                OSVPTimelapsePlayActivity.hideCaptureShareView(binding);
                return;
        }
    }
}
