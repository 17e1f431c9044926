/*
 * Holds four packed color longs, field and text each with a disabled counterpart, as an immutable
 * value. The value is compared, hashed and printed field by field in declaration order.
 */
package ezpm.tokens;

import ezpm.colors.ColorValues;
import androidx.compose.ui.graphics.Color;

import ezpm.hashing.ColorHashHelper;
import unnamed.CommonUtils2;

public final class TimePickerCompactColorTokens {
   public final long field;
   public final long fieldDisabled;
   public final long text;
   public final long textDisabled;

   public TimePickerCompactColorTokens(long field, long fieldDisabled, long text, long textDisabled) {
      this.field = field;
      this.fieldDisabled = fieldDisabled;
      this.text = text;
      this.textDisabled = textDisabled;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TimePickerCompactColorTokens)) {
         return false;
      } else {
         TimePickerCompactColorTokens otherTokens = (TimePickerCompactColorTokens)other;
         // Returns false at the first differing field, so textDisabled is reached only when field,
         // fieldDisabled and text all match.
         if (!ColorValues.colorEquals(this.field, otherTokens.field)) {
            return false;
         } else if (!ColorValues.colorEquals(this.fieldDisabled, otherTokens.fieldDisabled)) {
            return false;
         } else if (!ColorValues.colorEquals(this.text, otherTokens.text)) {
            return false;
         } else {
            return ColorValues.colorEquals(this.textDisabled, otherTokens.textDisabled);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Seeds the hash with field's hash times 31, then folds in fieldDisabled and text through
      // mixHash with factor 31. The textDisabled hash is added unscaled at the end.
      int result = ColorHashHelper.mixHash(ColorHashHelper.mixHash(ColorValues.colorHashCode(this.field) * 31, 31, this.fieldDisabled), 31, this.text);
      return ColorValues.colorHashCode(this.textDisabled) + result;
   }

   @Override
   public final String toString() {
      String fieldValue = ColorValues.colorToString(this.field);
      String fieldDisabledValue = ColorValues.colorToString(this.fieldDisabled);
      String textValue = ColorValues.colorToString(this.text);
      String textDisabledValue = ColorValues.colorToString(this.textDisabled);
      // The app.device helper builds the head up to ", text=". The imported
      // CommonUtils2.appendFourAndBuild then appends the remaining four pieces and returns the
      // String.
      return CommonUtils2.appendFourAndBuild(
            app.device.CommonUtils2.concatFiveStrings("TimePickerCompactColorTokens(field=", fieldValue, ", fieldDisabled=", fieldDisabledValue, ", text="),
            textValue, ", textDisabled=", textDisabledValue, ")");
   }
}
