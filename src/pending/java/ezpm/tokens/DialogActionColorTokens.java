package ezpm.tokens;

import androidx.compose.ui.graphics.Color;

import ezpm.device.CommonUtils2;
import app.format.CodeUtils;
import ezpm.hashing.ServiceLocator;

/**
 * Background, border and text colors of a dialog action, stored as packed Compose color longs.
 */
public final class DialogActionColorTokens {
   public final long background;
   public final long border;
   public final long text;

   public DialogActionColorTokens(long background, long border, long text) {
      this.background = background;
      this.border = border;
      this.text = text;
   }

   /**
    * Instances are equal only when all three colors match. They are checked in the order
    * background, border, text.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DialogActionColorTokens)) {
         return false;
      } else {
         DialogActionColorTokens otherTokens = (DialogActionColorTokens)other;
         if (!Color.equals_impl0(this.background, otherTokens.background)) {
            return false;
         } else if (!Color.equals_impl0(this.border, otherTokens.border)) {
            return false;
         } else {
            return Color.equals_impl0(this.text, otherTokens.text);
         }
      }
   }

   @Override
   public final int hashCode() {
      // The background hash times 31 starts the chain, border is folded in, and the text hash is
      // added last. This covers the same fields as equals.
      int result = ServiceLocator.mixHash(Color.hashCode_impl(this.background) * 31, 31, this.border);
      return Color.hashCode_impl(this.text) + result;
   }

   @Override
   public final String toString() {
      String backgroundValue = Color.toString_impl(this.background);
      String borderValue = Color.toString_impl(this.border);
      String textValue = Color.toString_impl(this.text);
      return CodeUtils.appendAndBuild(
            CommonUtils2.newBuilder("DialogActionColorTokens(background=", backgroundValue, ", border=", borderValue, ", text="), textValue, ")");
   }
}
