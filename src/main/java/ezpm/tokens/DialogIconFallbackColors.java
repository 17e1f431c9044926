/*
 * Holds seven packed color longs, one per icon kind named by the fields, as an immutable value
 * object. The constructor, equals, hashCode and toString all visit the fields in declaration
 * order, error first and basic last. A field added later must therefore be placed consistently in
 * all four, or equal objects could hash differently or print out of order.
 */
package ezpm.tokens;

import ezpm.colors.ColorValues;
import androidx.compose.ui.graphics.Color;

import ezpm.builder.Helpers;
import app.device.CommonUtils2;
import app.format.CodeUtils;
import ezpm.hashing.ColorHashHelper;

public final class DialogIconFallbackColors {
   public final long error;
   public final long tip;
   public final long warning;
   public final long question;
   public final long complete;
   public final long custom;
   public final long basic;

   public DialogIconFallbackColors(long error, long tip, long warning, long question, long complete, long custom, long basic) {
      this.error = error;
      this.tip = tip;
      this.warning = warning;
      this.question = question;
      this.complete = complete;
      this.custom = custom;
      this.basic = basic;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DialogIconFallbackColors)) {
         return false;
      } else {
         DialogIconFallbackColors otherColors = (DialogIconFallbackColors)other;
         // Each branch returns false at the first differing field, so all seven colors must match
         // before the final comparison can return true.
         if (!ColorValues.colorEquals(this.error, otherColors.error)) {
            return false;
         } else if (!ColorValues.colorEquals(this.tip, otherColors.tip)) {
            return false;
         } else if (!ColorValues.colorEquals(this.warning, otherColors.warning)) {
            return false;
         } else if (!ColorValues.colorEquals(this.question, otherColors.question)) {
            return false;
         } else if (!ColorValues.colorEquals(this.complete, otherColors.complete)) {
            return false;
         } else if (!ColorValues.colorEquals(this.custom, otherColors.custom)) {
            return false;
         } else {
            return ColorValues.colorEquals(this.basic, otherColors.basic);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Seeds the hash with error's hash times 31. The five middle fields are then folded in one
      // at a time through mixHash with factor 31, and basic's hash is added at the end without
      // scaling. Reordering these steps changes every hash value but not equality.
      int result = ColorValues.colorHashCode(this.error) * 31;
      result = ColorHashHelper.mixHash(result, 31, this.tip);
      result = ColorHashHelper.mixHash(result, 31, this.warning);
      result = ColorHashHelper.mixHash(result, 31, this.question);
      result = ColorHashHelper.mixHash(result, 31, this.complete);
      result = ColorHashHelper.mixHash(result, 31, this.custom);
      return ColorValues.colorHashCode(this.basic) + result;
   }

   @Override
   public final String toString() {
      String errorValue = ColorValues.colorToString(this.error);
      String tipValue = ColorValues.colorToString(this.tip);
      String warningValue = ColorValues.colorToString(this.warning);
      String questionValue = ColorValues.colorToString(this.question);
      String completeValue = ColorValues.colorToString(this.complete);
      String customValue = ColorValues.colorToString(this.custom);
      String basicValue = ColorValues.colorToString(this.basic);
      // Assembles the text in four steps on one shared builder: five pieces through
      // concatFiveStrings, two batches of four through Helpers.appendFour, then basic and the
      // closing parenthesis through appendTwo. Each label string carries the comma and the name
      // for the value that follows it.
      StringBuilder builder = CommonUtils2.concatFiveStrings("DialogIconFallbackColors(error=", errorValue, ", tip=", tipValue, ", warning=");
      Helpers.appendFour(builder, warningValue, ", question=", questionValue, ", complete=");
      Helpers.appendFour(builder, completeValue, ", custom=", customValue, ", basic=");
      return CodeUtils.appendTwo(builder, basicValue, ")");
   }
}
