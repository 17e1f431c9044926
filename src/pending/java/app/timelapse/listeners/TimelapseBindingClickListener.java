/*
 * Click listener that passes the stored layout binding and the clicked view to one of two static
 * OSVPTimelapsePlayActivity handlers: selector 0 calls onCaptureShareCloseClick and any other
 * value calls onHintCloseClick. It holds the binding only, so the handlers get no activity
 * reference from it.
 */
package app.timelapse.listeners;

import android.view.View;

import hik.common.os.videoplayer.databinding.OsvpActivityTimeLapsePlayBinding;
import hik.common.os.videoplayer.view.timelapse.ui.OSVPTimelapsePlayActivity;

public final class TimelapseBindingClickListener implements View.OnClickListener {
    public final OsvpActivityTimeLapsePlayBinding binding;
    public final int selector;

    public TimelapseBindingClickListener(OsvpActivityTimeLapsePlayBinding binding, int selector) {
        this.selector = selector;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                OSVPTimelapsePlayActivity.onCaptureShareCloseClick(binding, view);
                return;
            default:
                OSVPTimelapsePlayActivity.onHintCloseClick(binding, view);
                return;
        }
    }
}
