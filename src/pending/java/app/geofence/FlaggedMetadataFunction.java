/*
 * One-argument function holding two flags, with kind choosing the target. Kind 0 passes the flags
 * and the argument as FrameMetadata to Controller3A.a, and any other kind passes them with the
 * argument as GeofenceSettingViewState to a GeofenceSettingViewModel lambda.
 */
package app.geofence;

import androidx.camera.camera2.pipe.FrameMetadata;
import androidx.camera.camera2.pipe.graph.Controller3A;

import hik.common.os.alarm.geofence.viewmodel.GeofenceSettingViewModel;
import hik.common.os.alarm.geofence.viewmodel.GeofenceSettingViewState;

import kotlin.jvm.functions.Function1;

public final class FlaggedMetadataFunction implements Function1 {
   public final int kind;
   public final boolean primary;
   public final boolean secondary;

   public FlaggedMetadataFunction(int kind, boolean primary, boolean secondary) {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
      case 0:
         // An argument of the wrong type for the chosen kind fails the cast with
         // ClassCastException.
         return Controller3A.a(this.primary, this.secondary, (FrameMetadata)value);
      default:
         return GeofenceSettingViewModel._init_$lambda$4(this.primary, this.secondary, (GeofenceSettingViewState)value);
      }
   }
}
