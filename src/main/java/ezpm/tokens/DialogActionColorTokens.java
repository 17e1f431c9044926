/*
 * Wraps three packed color longs (background, border and text) as an immutable value. Its equals,
 * hashCode and toString each walk the fields in that same order.
 */
package ezpm.tokens;

import ezpm.colors.ColorValues;
import androidx.compose.ui.graphics.Color;

import app.device.CommonUtils2;
import app.format.CodeUtils;
import ezpm.hashing.ColorHashHelper;

public final class DialogActionColorTokens {
   public final long background;
   public final long border;
   public final long text;

   public DialogActionColorTokens(long background, long border, long text) {
      this.background = background;
      this.border = border;
      this.text = text;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DialogActionColorTokens)) {
         return false;
      } else {
         DialogActionColorTokens otherTokens = (DialogActionColorTokens)other;
         // Fields are compared one at a time, and the first mismatch returns false, so later
         // fields are checked only when the earlier ones match.
         if (!ColorValues.colorEquals(this.background, otherTokens.background)) {
            return false;
         } else if (!ColorValues.colorEquals(this.border, otherTokens.border)) {
            return false;
         } else {
            return ColorValues.colorEquals(this.text, otherTokens.text);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Scales the background hash by 31 and folds in the border through ColorHashHelper.mixHash
      // with the same factor. The text hash is then added unscaled, as the last step.
      int result = ColorHashHelper.mixHash(ColorValues.colorHashCode(this.background) * 31, 31, this.border);
      return ColorValues.colorHashCode(this.text) + result;
   }

   @Override
   public final String toString() {
      String backgroundValue = ColorValues.colorToString(this.background);
      String borderValue = ColorValues.colorToString(this.border);
      String textValue = ColorValues.colorToString(this.text);
      // The first five pieces go through concatFiveStrings, which yields a builder, and appendTwo
      // then adds the text value and the closing parenthesis.
      return CodeUtils.appendTwo(
            CommonUtils2.concatFiveStrings("DialogActionColorTokens(background=", backgroundValue, ", border=", borderValue, ", text="), textValue, ")");
   }
}
