package ezpm.tokens;

import androidx.compose.ui.graphics.Color;

import ezpm.builder.Helpers;
import ezpm.device.CommonUtils2;
import ezpm.hashing.ServiceLocator;

import unnamed.CommonUtils2;

/**
 * Twelve packed Compose color values for a switch: thumb, track and border for the checked and
 * unchecked states, each in enabled and disabled form. Two instances holding the same twelve
 * colors are equal.
 */
public final class SwitchColorTokens {
   public final long checkedBorder;
   public final long checkedThumb;
   public final long checkedTrack;
   public final long disabledCheckedBorder;
   public final long disabledCheckedThumb;
   public final long disabledCheckedTrack;
   public final long disabledUncheckedBorder;
   public final long disabledUncheckedThumb;
   public final long disabledUncheckedTrack;
   public final long uncheckedBorder;
   public final long uncheckedThumb;
   public final long uncheckedTrack;

   /**
    * The parameter order differs from the field declaration order. Per state it is thumb, track,
    * border; checked comes before unchecked, and enabled before disabled. All twelve are plain
    * longs, so two swapped arguments still compile.
    */
   public SwitchColorTokens(long checkedThumb, long checkedTrack, long checkedBorder, long uncheckedThumb, long uncheckedTrack, long uncheckedBorder, long disabledCheckedThumb, long disabledCheckedTrack, long disabledCheckedBorder, long disabledUncheckedThumb, long disabledUncheckedTrack, long disabledUncheckedBorder) {
      this.checkedThumb = checkedThumb;
      this.checkedTrack = checkedTrack;
      this.checkedBorder = checkedBorder;
      this.uncheckedThumb = uncheckedThumb;
      this.uncheckedTrack = uncheckedTrack;
      this.uncheckedBorder = uncheckedBorder;
      this.disabledCheckedThumb = disabledCheckedThumb;
      this.disabledCheckedTrack = disabledCheckedTrack;
      this.disabledCheckedBorder = disabledCheckedBorder;
      this.disabledUncheckedThumb = disabledUncheckedThumb;
      this.disabledUncheckedTrack = disabledUncheckedTrack;
      this.disabledUncheckedBorder = disabledUncheckedBorder;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SwitchColorTokens)) {
         return false;
      } else {
         SwitchColorTokens tokens = (SwitchColorTokens)other;
         // Colors are compared in constructor order, and the first mismatch returns false. A new
         // field must be added here, in hashCode and in toString.
         if (!Color.equals_impl0(this.checkedThumb, tokens.checkedThumb)) {
            return false;
         } else if (!Color.equals_impl0(this.checkedTrack, tokens.checkedTrack)) {
            return false;
         } else if (!Color.equals_impl0(this.checkedBorder, tokens.checkedBorder)) {
            return false;
         } else if (!Color.equals_impl0(this.uncheckedThumb, tokens.uncheckedThumb)) {
            return false;
         } else if (!Color.equals_impl0(this.uncheckedTrack, tokens.uncheckedTrack)) {
            return false;
         } else if (!Color.equals_impl0(this.uncheckedBorder, tokens.uncheckedBorder)) {
            return false;
         } else if (!Color.equals_impl0(this.disabledCheckedThumb, tokens.disabledCheckedThumb)) {
            return false;
         } else if (!Color.equals_impl0(this.disabledCheckedTrack, tokens.disabledCheckedTrack)) {
            return false;
         } else if (!Color.equals_impl0(this.disabledCheckedBorder, tokens.disabledCheckedBorder)) {
            return false;
         } else if (!Color.equals_impl0(this.disabledUncheckedThumb, tokens.disabledUncheckedThumb)) {
            return false;
         } else if (!Color.equals_impl0(this.disabledUncheckedTrack, tokens.disabledUncheckedTrack)) {
            return false;
         } else {
            return Color.equals_impl0(this.disabledUncheckedBorder, tokens.disabledUncheckedBorder);
         }
      }
   }

   @Override
   public final int hashCode() {
      // The nested calls fold the fields in constructor order with multiplier 31, starting from
      // checkedThumb's hash times 31. The hash of disabledUncheckedBorder is added last, without a
      // multiplier. Keep this in step with equals so equal instances hash alike.
      return Color.hashCode_impl(this.disabledUncheckedBorder)
         + ServiceLocator.combineColorHash(
            ServiceLocator.combineColorHash(
               ServiceLocator.combineColorHash(
                  ServiceLocator.combineColorHash(
                     ServiceLocator.combineColorHash(
                        ServiceLocator.combineColorHash(
                           ServiceLocator.combineColorHash(
                              ServiceLocator.combineColorHash(
                                 ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(Color.hashCode_impl(this.checkedThumb) * 31, 31, this.checkedTrack), 31, this.checkedBorder),
                                 31,
                                 this.uncheckedThumb
                              ),
                              31,
                              this.uncheckedTrack
                           ),
                           31,
                           this.uncheckedBorder
                        ),
                        31,
                        this.disabledCheckedThumb
                     ),
                     31,
                     this.disabledCheckedTrack
                  ),
                  31,
                  this.disabledCheckedBorder
               ),
               31,
               this.disabledUncheckedThumb
            ),
            31,
            this.disabledUncheckedTrack
         );
   }

   @Override
   public final String toString() {
      String checkedThumbText = Color.toString_impl(this.checkedThumb);
      String checkedTrackText = Color.toString_impl(this.checkedTrack);
      String checkedBorderText = Color.toString_impl(this.checkedBorder);
      String uncheckedThumbText = Color.toString_impl(this.uncheckedThumb);
      String uncheckedTrackText = Color.toString_impl(this.uncheckedTrack);
      String uncheckedBorderText = Color.toString_impl(this.uncheckedBorder);
      String disabledCheckedThumbText = Color.toString_impl(this.disabledCheckedThumb);
      String disabledCheckedTrackText = Color.toString_impl(this.disabledCheckedTrack);
      String disabledCheckedBorderText = Color.toString_impl(this.disabledCheckedBorder);
      String disabledUncheckedThumbText = Color.toString_impl(this.disabledUncheckedThumb);
      String disabledUncheckedTrackText = Color.toString_impl(this.disabledUncheckedTrack);
      String disabledUncheckedBorderText = Color.toString_impl(this.disabledUncheckedBorder);
      // The text lists fields in constructor order. Each helper call ends with the label of the
      // next value, so labels and values interleave across calls. Moving one string breaks the
      // pairing.
      StringBuilder builder = CommonUtils2.concatFiveStrings(
         "SwitchColorTokens(checkedThumb=", checkedThumbText, ", checkedTrack=", checkedTrackText, ", checkedBorder="
      );
      Helpers.appendFourStrings(builder, checkedBorderText, ", uncheckedThumb=", uncheckedThumbText, ", uncheckedTrack=");
      Helpers.appendFourStrings(builder, uncheckedTrackText, ", uncheckedBorder=", uncheckedBorderText, ", disabledCheckedThumb=");
      Helpers.appendFourStrings(builder, disabledCheckedThumbText, ", disabledCheckedTrack=", disabledCheckedTrackText, ", disabledCheckedBorder=");
      Helpers.appendFourStrings(builder, disabledCheckedBorderText, ", disabledUncheckedThumb=", disabledUncheckedThumbText, ", disabledUncheckedTrack=");
      return CommonUtils2.appendFourAndBuild(builder, disabledUncheckedTrackText, ", disabledUncheckedBorder=", disabledUncheckedBorderText, ")");
   }
}
