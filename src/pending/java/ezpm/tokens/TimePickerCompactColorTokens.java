package ezpm.tokens;

import androidx.compose.ui.graphics.Color;

import ezpm.device.CommonUtils2;
import ezpm.hashing.ServiceLocator;
import unnamed.CommonUtils2;

/**
 * Field and text colors of the compact time picker, each with a disabled variant, stored as packed
 * Compose color longs.
 */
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

   /**
    * Instances are equal only when the enabled and disabled colors of both field and text all
    * match.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TimePickerCompactColorTokens)) {
         return false;
      } else {
         TimePickerCompactColorTokens otherTokens = (TimePickerCompactColorTokens)other;
         if (!Color.equals_impl0(this.field, otherTokens.field)) {
            return false;
         } else if (!Color.equals_impl0(this.fieldDisabled, otherTokens.fieldDisabled)) {
            return false;
         } else if (!Color.equals_impl0(this.text, otherTokens.text)) {
            return false;
         } else {
            return Color.equals_impl0(this.textDisabled, otherTokens.textDisabled);
         }
      }
   }

   @Override
   public final int hashCode() {
      // The field hash times 31 starts the chain, fieldDisabled and text are folded in, and
      // textDisabled is added last. These are the same four fields that equals compares.
      int result = ServiceLocator.mixHash(ServiceLocator.mixHash(Color.hashCode_impl(this.field) * 31, 31, this.fieldDisabled), 31, this.text);
      return Color.hashCode_impl(this.textDisabled) + result;
   }

   @Override
   public final String toString() {
      String fieldValue = Color.toString_impl(this.field);
      String fieldDisabledValue = Color.toString_impl(this.fieldDisabled);
      String textValue = Color.toString_impl(this.text);
      String textDisabledValue = Color.toString_impl(this.textDisabled);
      // The labels in the output match the field names exactly.
      return CommonUtils2.appendFourAndBuild(
            CommonUtils2.newBuilder("TimePickerCompactColorTokens(field=", fieldValue, ", fieldDisabled=", fieldDisabledValue, ", text="),
            textValue, ", textDisabled=", textDisabledValue, ")");
   }
}
