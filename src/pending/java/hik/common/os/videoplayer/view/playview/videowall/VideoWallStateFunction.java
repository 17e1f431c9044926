/*
 * A Kotlin Function1 that passes each incoming video-wall resource state to one of two static
 * OSVPVideoWallAdapter methods, chosen by the variant fixed at construction.
 */
package hik.common.os.videoplayer.view.playview.videowall;

import kotlin.jvm.functions.Function1;

// Picks one of two state transforms of the adapter by variant.
public final class VideoWallStateFunction implements Function1 {
   public final int variant;

   public VideoWallStateFunction(int variant) {
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object state) {
      int variant = this.variant;
      OSVPVideoWallAdapter.VideoWallResourceState resourceState = (OSVPVideoWallAdapter.VideoWallResourceState) state;
      // Every value other than 0 selects reduceState.
      switch (variant) {
         case 0:
            return OSVPVideoWallAdapter.mapState(resourceState);
         default:
            return OSVPVideoWallAdapter.reduceState(resourceState);
      }
   }
}
