/*
 * Holds the twelve colors a switch uses as an immutable value with field-wise equality, hashing
 * and a readable text form. The colors fall into four states (checked, unchecked, disabled checked
 * and disabled unchecked), and each state has a thumb, a track and a border. The three Object
 * methods walk the fields in that state-then-part order and pass the per-color work to ColorValues
 * and the helper classes, so a new color field has to be added to all three.
 */
package ezpm.tokens;

import ezpm.colors.ColorValues;
import androidx.compose.ui.graphics.Color;

import ezpm.builder.Helpers;
import ezpm.hashing.ColorHashHelper;

import unnamed.CommonUtils2;

public final class SwitchColorTokens {
   /**
    * Each field stores one color as a long; the fields are declared alphabetically, while the
    * constructor and methods use state order.
    */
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
    * All twelve parameters are long, so swapped arguments still compile; pass them in state order,
    * with thumb, track and border for each state.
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
      // Identity is accepted at once; any object that is not a SwitchColorTokens, including null,
      // is rejected.
      if (this == other) {
         return true;
      } else if (!(other instanceof SwitchColorTokens)) {
         return false;
      } else {
         SwitchColorTokens tokens = (SwitchColorTokens)other;
         // Compares color by color with ColorValues.colorEquals in state order and returns false
         // at the first mismatch.
         if (!ColorValues.colorEquals(this.checkedThumb, tokens.checkedThumb)) {
            return false;
         } else if (!ColorValues.colorEquals(this.checkedTrack, tokens.checkedTrack)) {
            return false;
         } else if (!ColorValues.colorEquals(this.checkedBorder, tokens.checkedBorder)) {
            return false;
         } else if (!ColorValues.colorEquals(this.uncheckedThumb, tokens.uncheckedThumb)) {
            return false;
         } else if (!ColorValues.colorEquals(this.uncheckedTrack, tokens.uncheckedTrack)) {
            return false;
         } else if (!ColorValues.colorEquals(this.uncheckedBorder, tokens.uncheckedBorder)) {
            return false;
         } else if (!ColorValues.colorEquals(this.disabledCheckedThumb, tokens.disabledCheckedThumb)) {
            return false;
         } else if (!ColorValues.colorEquals(this.disabledCheckedTrack, tokens.disabledCheckedTrack)) {
            return false;
         } else if (!ColorValues.colorEquals(this.disabledCheckedBorder, tokens.disabledCheckedBorder)) {
            return false;
         } else if (!ColorValues.colorEquals(this.disabledUncheckedThumb, tokens.disabledUncheckedThumb)) {
            return false;
         } else if (!ColorValues.colorEquals(this.disabledUncheckedTrack, tokens.disabledUncheckedTrack)) {
            return false;
         } else {
            return ColorValues.colorEquals(this.disabledUncheckedBorder, tokens.disabledUncheckedBorder);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Seeds with checkedThumb's hash times 31, folds each of the next ten colors into the
      // running value through combineColorHash with factor 31, then adds disabledUncheckedBorder's
      // own hash, so the field order affects the result.
      return ColorValues.colorHashCode(this.disabledUncheckedBorder)
         + ColorHashHelper.combineColorHash(
            ColorHashHelper.combineColorHash(
               ColorHashHelper.combineColorHash(
                  ColorHashHelper.combineColorHash(
                     ColorHashHelper.combineColorHash(
                        ColorHashHelper.combineColorHash(
                           ColorHashHelper.combineColorHash(
                              ColorHashHelper.combineColorHash(
                                 ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorValues.colorHashCode(this.checkedThumb) * 31, 31, this.checkedTrack), 31, this.checkedBorder),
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
      // Every color is turned into text first, in state order, before any appending starts.
      String checkedThumbText = ColorValues.colorToString(this.checkedThumb);
      String checkedTrackText = ColorValues.colorToString(this.checkedTrack);
      String checkedBorderText = ColorValues.colorToString(this.checkedBorder);
      String uncheckedThumbText = ColorValues.colorToString(this.uncheckedThumb);
      String uncheckedTrackText = ColorValues.colorToString(this.uncheckedTrack);
      String uncheckedBorderText = ColorValues.colorToString(this.uncheckedBorder);
      String disabledCheckedThumbText = ColorValues.colorToString(this.disabledCheckedThumb);
      String disabledCheckedTrackText = ColorValues.colorToString(this.disabledCheckedTrack);
      String disabledCheckedBorderText = ColorValues.colorToString(this.disabledCheckedBorder);
      String disabledUncheckedThumbText = ColorValues.colorToString(this.disabledUncheckedThumb);
      String disabledUncheckedTrackText = ColorValues.colorToString(this.disabledUncheckedTrack);
      String disabledUncheckedBorderText = ColorValues.colorToString(this.disabledUncheckedBorder);
      // Starts the builder with the class prefix, the first two labelled values and the third
      // label; each following call appends a value, a label, a value and the next label.
      StringBuilder builder = app.device.CommonUtils2.concatFiveStrings(
         "SwitchColorTokens(checkedThumb=", checkedThumbText, ", checkedTrack=", checkedTrackText, ", checkedBorder="
      );
      Helpers.appendFourStrings(builder, checkedBorderText, ", uncheckedThumb=", uncheckedThumbText, ", uncheckedTrack=");
      Helpers.appendFourStrings(builder, uncheckedTrackText, ", uncheckedBorder=", uncheckedBorderText, ", disabledCheckedThumb=");
      Helpers.appendFourStrings(builder, disabledCheckedThumbText, ", disabledCheckedTrack=", disabledCheckedTrackText, ", disabledCheckedBorder=");
      Helpers.appendFourStrings(builder, disabledCheckedBorderText, ", disabledUncheckedThumb=", disabledUncheckedThumbText, ", disabledUncheckedTrack=");
      // Appends the last track value, the final label, its value and the closing parenthesis, then
      // builds the result, for example SwitchColorTokens(checkedThumb=...,
      // disabledUncheckedBorder=...).
      return CommonUtils2.appendFourAndBuild(builder, disabledUncheckedTrackText, ", disabledUncheckedBorder=", disabledUncheckedBorderText, ")");
   }
}
