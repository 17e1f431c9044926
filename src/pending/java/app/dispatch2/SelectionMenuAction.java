/*
 * Binds two no-argument actions to one of three handlers that take a single runtime argument. Mode
 * 0 unboxes the argument as an Integer index and passes it with both actions to
 * onDoubleConfirmButton on the activity class. Mode 1 and any other mode pass both actions and a
 * TextContextMenuSession to SelectionManager_androidKt.k and TextFieldSelectionManager_androidKt.a
 * respectively.
 */
package app.dispatch2;

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.selection.SelectionManager_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt;

import hik.common.os.arinfodisplay.view.ARInfoDisplayActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionMenuAction implements Function1 {
   public final int mode;
   public final Function0 primaryAction;
   public final Function0 secondaryAction;

   public SelectionMenuAction(Function0 primaryAction, Function0 secondaryAction, int mode) {
      this.mode = mode;
      this.primaryAction = primaryAction;
      this.secondaryAction = secondaryAction;
   }

   @Override
   public final Object invoke(Object arg) {
      Object result;
      int buttonIndex;
      switch (this.mode) {
         case 0:
            // Unboxing throws NullPointerException on a null argument and ClassCastException if it
            // is not an Integer.
            buttonIndex = (Integer)arg;
            result = ARInfoDisplayActivity.onDoubleConfirmButton(this.primaryAction, this.secondaryAction, buttonIndex);
            return result;
         case 1:
            result = SelectionManager_androidKt.k(this.primaryAction, this.secondaryAction, (TextContextMenuSession)arg);
            return result;
         default:
            result = TextFieldSelectionManager_androidKt.a(this.primaryAction, this.secondaryAction, (TextContextMenuSession)arg);
            return result;
      }
   }
}
