/*
 * Returns one member of the status-play fragment when invoked, picked by kind: 0 the status view
 * layout, 1 the main layout, 2 the rate text, 3 the traffic layout, and any other value the
 * indicator. Each branch reads through the fragment's static accessor, so one class serves five
 * lookups.
 */
package ezpm.statusplay;

import hik.common.os.videoplayer.view.status.page.OSVPMainStatusPlayFragment;

import kotlin.jvm.functions.Function0;

public final class PlayFragmentCallable implements Function0 {
   public final int kind;
   public final OSVPMainStatusPlayFragment fragment;

   public PlayFragmentCallable(OSVPMainStatusPlayFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      switch (kind) {
         case 0:
            return OSVPMainStatusPlayFragment.access$getStatusViewLayout$p(this.fragment);
         case 1:
            return OSVPMainStatusPlayFragment.access$getMainLayout$p(this.fragment);
         case 2:
            return OSVPMainStatusPlayFragment.access$getRateText$p(this.fragment);
         case 3:
            return OSVPMainStatusPlayFragment.access$getTrafficLayout$p(this.fragment);
         default:
            return OSVPMainStatusPlayFragment.access$getIndicator$p(this.fragment);
      }
   }
}
