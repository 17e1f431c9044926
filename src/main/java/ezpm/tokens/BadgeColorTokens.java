/*
 * Holds two packed color longs, background and content, as an immutable value object. Its
 * equality, hashing and text form are all computed from those two longs through the ColorValues
 * helpers.
 */
package ezpm.tokens;

import ezpm.colors.ColorValues;
import androidx.compose.ui.graphics.Color;

import ezpm.text.format.ReflectionHelpers;

public final class BadgeColorTokens {
   public final long background;
   public final long content;

   public BadgeColorTokens(long background, long content) {
      this.background = background;
      this.content = content;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BadgeColorTokens)) {
         return false;
      } else {
         BadgeColorTokens otherTokens = (BadgeColorTokens)other;
         // Background is compared first, and a mismatch returns false without looking at content.
         if (!ColorValues.colorEquals(this.background, otherTokens.background)) {
            return false;
         } else {
            return ColorValues.colorEquals(this.content, otherTokens.content);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Combines the two color hashes in field order with factor 31, so swapping the two colors
      // changes the result. For hashes 2 and 5 this gives 2*31+5 = 67, and int overflow wraps
      // silently.
      return ColorValues.colorHashCode(this.background) * 31 + ColorValues.colorHashCode(this.content);
   }

   @Override
   public final String toString() {
      return ReflectionHelpers.concatFive("BadgeColorTokens(background=", ColorValues.colorToString(this.background), ", content=",
            ColorValues.colorToString(this.content), ")");
   }
}
