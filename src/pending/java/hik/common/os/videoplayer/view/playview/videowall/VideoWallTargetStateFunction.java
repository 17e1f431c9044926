/*
 * A Kotlin Function1 that fixes a target object at construction and passes it, with each incoming
 * video-wall resource state, to one static OSVPVideoWallAdapter mapping chosen by variant.
 */
package hik.common.os.videoplayer.view.playview.videowall;

import hik.common.os.errorcode.management.ErrorEntity;
import hik.common.os.videoplayer.business.OSVPBasePlayControl;

import kotlin.jvm.functions.Function1;

// Variant 0 holds a play control, any other variant an error entity.
public final class VideoWallTargetStateFunction implements Function1 {
   public final int variant;
   public final Object target;

   public VideoWallTargetStateFunction(Object target, int variant) {
      this.variant = variant;
      this.target = target;
   }

   @Override
   public final Object invoke(Object state) {
      // The target is cast on each call, so a target of the wrong type for the variant fails with
      // ClassCastException only when invoke runs, not at construction.
      switch (this.variant) {
         case 0:
            return OSVPVideoWallAdapter.mapStateWithPlayControl((OSVPBasePlayControl) this.target, (OSVPVideoWallAdapter.VideoWallResourceState) state);
         default:
            return OSVPVideoWallAdapter.mapStateWithError((ErrorEntity) this.target, (OSVPVideoWallAdapter.VideoWallResourceState) state);
      }
   }
}
