/*
 * A Kotlin Function1 that closes over a boolean and a variant number and hands each incoming
 * video-wall resource state, with that boolean, to a static method of OSVPVideoWallAdapter.
 */
package hik.common.os.videoplayer.view.playview.videowall;

import kotlin.jvm.functions.Function1;

// Picks one of two state transforms of the adapter by variant, passing the flag along.
public final class VideoWallBooleanStateFunction implements Function1 {
   public final int variant;
   public final boolean enabled;

   public VideoWallBooleanStateFunction(boolean enabled, int variant) {
      this.variant = variant;
      this.enabled = enabled;
   }

   @Override
   public final Object invoke(Object state) {
      // Any variant other than 0 takes the reduce path; a state of another type fails with
      // ClassCastException.
      switch (this.variant) {
         case 0:
            return OSVPVideoWallAdapter.mapStateWithEnabled(this.enabled, (OSVPVideoWallAdapter.VideoWallResourceState) state);
         default:
            return OSVPVideoWallAdapter.reduceStateWithEnabled(this.enabled, (OSVPVideoWallAdapter.VideoWallResourceState) state);
      }
   }
}
