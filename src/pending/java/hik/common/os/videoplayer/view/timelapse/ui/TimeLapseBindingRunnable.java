/*
 * Lets either of two static helpers of OSVPTimelapsePlayActivity$collector$1 run as a Runnable,
 * with the view binding they act on fixed at construction.
 */
package hik.common.os.videoplayer.view.timelapse.ui;

import hik.common.os.videoplayer.databinding.OsvpActivityTimeLapsePlayBinding;

// Runs one of two binding updates of the collector by variant.
public final class TimeLapseBindingRunnable implements Runnable {
   public final int variant;
   public final OsvpActivityTimeLapsePlayBinding binding;

   public TimeLapseBindingRunnable(OsvpActivityTimeLapsePlayBinding binding, int variant) {
      this.variant = variant;
      this.binding = binding;
   }

   @Override
   public final void run() {
      // Variant 0 calls updateBinding; every other value, not only 1, calls resetBinding.
      switch (this.variant) {
         case 0:
            OSVPTimelapsePlayActivity$collector$1.updateBinding(this.binding);
            return;
         default:
            OSVPTimelapsePlayActivity$collector$1.resetBinding(this.binding);
            return;
      }
   }
}
