/*
 * Packs a six-argument call into a Runnable so it can be run later. The constructor stores the
 * arguments in order as first to sixth, and run casts each to the type the selected target
 * expects. Mode 0 calls showTipDialogWithButton on the activity class with three Strings and two
 * Function0 callbacks. Mode 1 calls BasicText_androidKt.a, and any other mode calls
 * DualSurfaceProcessorNode.b.
 */
package app.dispatch2;

import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.processing.SurfaceEdge;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode;
import androidx.compose.foundation.text.BasicText_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import hik.common.os.arinfodisplay.view.ARInfoDisplayActivity;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class DeferredCall implements Runnable {
   public final int mode;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   public final Object sixth;

   /**
    * Arguments must be supplied in the order the chosen mode's target takes them; nothing is
    * checked until run, where a mismatched type throws ClassCastException.
    */
   public DeferredCall(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int mode) {
      this.mode = mode;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.sixth = sixth;
   }

   @Override
   public final void run() {
      switch(this.mode) {
         case 0:
            ARInfoDisplayActivity.showTipDialogWithButton((ARInfoDisplayActivity)this.first, (String)this.second, (String)this.third, (String)this.fourth, (Function0)this.fifth, (Function0)this.sixth);
            break;
         case 1:
            BasicText_androidKt.a((TextStyle)this.first, (LayoutDirection)this.second, (List)this.third, (AnnotatedString)this.fourth, (Density)this.fifth, (FontFamily.Resolver)this.sixth);
            break;
         default:
            DualSurfaceProcessorNode.b((DualSurfaceProcessorNode)this.first, (CameraInternal)this.second, (CameraInternal)this.third, (SurfaceEdge)this.fourth, (SurfaceEdge)this.fifth, (Map.Entry)this.sixth);
      }

   }
}
