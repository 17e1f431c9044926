/*
 * Holds four packed color longs named background, icon, text and closeIcon as an immutable value.
 * Equals compares them in that order, hashCode folds them in that order, and toString renders each
 * through ColorValues.colorToString.
 */
package ezpm.tokens;

import ezpm.colors.ColorValues;
import androidx.compose.ui.graphics.Color;

import ezpm.hashing.ColorHashHelper;
import unnamed.CommonUtils2;

public final class MellaRenStateColorTokens {
   public final long background;
   public final long icon;
   public final long text;
   public final long closeIcon;

   public MellaRenStateColorTokens(long background, long icon, long text, long closeIcon) {
      this.background = background;
      this.icon = icon;
      this.text = text;
      this.closeIcon = closeIcon;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MellaRenStateColorTokens)) {
         return false;
      } else {
         MellaRenStateColorTokens otherTokens = (MellaRenStateColorTokens)other;
         // Comparison stops at the first field that differs, so closeIcon is only compared when
         // the other three match.
         if (!ColorValues.colorEquals(this.background, otherTokens.background)) {
            return false;
         } else if (!ColorValues.colorEquals(this.icon, otherTokens.icon)) {
            return false;
         } else if (!ColorValues.colorEquals(this.text, otherTokens.text)) {
            return false;
         } else {
            return ColorValues.colorEquals(this.closeIcon, otherTokens.closeIcon);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Seeds the hash with background's hash times 31, then folds in icon and then text through
      // mixHash with factor 31. The closeIcon hash is added last, unscaled.
      int result = ColorHashHelper.mixHash(ColorHashHelper.mixHash(ColorValues.colorHashCode(this.background) * 31, 31, this.icon), 31, this.text);
      return ColorValues.colorHashCode(this.closeIcon) + result;
   }

   /**
    * Produces text such as "MellaRenStateColorTokens(background=…, icon=…, text=…, closeIcon=…)".
    */
   @Override
   public final String toString() {
      String backgroundValue = ColorValues.colorToString(this.background);
      String iconValue = ColorValues.colorToString(this.icon);
      String textValue = ColorValues.colorToString(this.text);
      String closeIconValue = ColorValues.colorToString(this.closeIcon);
      // Two helper classes both named CommonUtils2 are used here. The fully qualified app.device
      // one starts the builder with the first five pieces, and the imported one appends the last
      // four pieces and returns the finished String.
      return CommonUtils2.appendFourAndBuild(
            app.device.CommonUtils2.concatFiveStrings("MellaRenStateColorTokens(background=", backgroundValue, ", icon=", iconValue, ", text="), textValue,
            ", closeIcon=", closeIconValue, ")");
   }
}
