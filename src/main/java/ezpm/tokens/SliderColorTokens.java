/*
 * Immutable set of fifteen slider colors stored as raw longs, covering the track, thumb, ticks,
 * label, value text and the bubble. Track, thumb, label and value each also have a separate
 * disabled color. equals, hashCode and toString each walk the fields in constructor order, from
 * activeTrack to bubbleText, through ColorValues helpers. Keeping that walk complete in all three
 * methods keeps equal instances hashing alike and printing every color.
 */
package ezpm.tokens;

import ezpm.colors.ColorValues;
import androidx.compose.ui.graphics.Color;

import app.device.CommonUtils2;
import ezpm.builder.Helpers;
import ezpm.hashing.ColorHashHelper;

public final class SliderColorTokens {

    public final long activeTick;

    public final long activeTrack;

    public final long bubbleBackground;

    public final long bubbleText;

    /**
     * The disabled track and thumb colors use a disabled prefix, while label and value use a
     * Disabled suffix. Tick and bubble colors have no disabled variant here.
     */
    public final long disabledActiveTrack;

    public final long disabledInactiveTrack;

    public final long disabledThumb;

    public final long inactiveTick;

    public final long inactiveTrack;

    public final long label;

    public final long labelDisabled;

    public final long thumb;

    /**
     * thumbOuter is a second thumb color, separate from thumb. It has no disabled counterpart;
     * only thumb gets one, through disabledThumb.
     */
    public final long thumbOuter;

    public final long value;

    public final long valueDisabled;


    /**
     * Fifteen positional longs: track and thumb colors and their disabled forms come first, then
     * ticks, label, value and bubble colors. This order differs from the field declarations, and
     * any shift between these same-typed arguments compiles and moves colors into the wrong
     * fields.
     */
    public SliderColorTokens(long activeTrack, long inactiveTrack, long thumb, long thumbOuter, long disabledActiveTrack, long disabledInactiveTrack, long disabledThumb, long activeTick, long inactiveTick, long label, long labelDisabled, long value, long valueDisabled, long bubbleBackground, long bubbleText) {
        this.activeTrack = activeTrack;
        this.inactiveTrack = inactiveTrack;
        this.thumb = thumb;
        this.thumbOuter = thumbOuter;
        this.disabledActiveTrack = disabledActiveTrack;
        this.disabledInactiveTrack = disabledInactiveTrack;
        this.disabledThumb = disabledThumb;
        this.activeTick = activeTick;
        this.inactiveTick = inactiveTick;
        this.label = label;
        this.labelDisabled = labelDisabled;
        this.value = value;
        this.valueDisabled = valueDisabled;
        this.bubbleBackground = bubbleBackground;
        this.bubbleText = bubbleText;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SliderColorTokens)) {
            return false;
        }
        SliderColorTokens sliderColorTokens = (SliderColorTokens) obj;
        // Compares in constructor order and returns false at the first mismatch. All fifteen
        // colors must match for equality.
        if (!ColorValues.colorEquals(this.activeTrack, sliderColorTokens.activeTrack) || !ColorValues.colorEquals(this.inactiveTrack, sliderColorTokens.inactiveTrack) || !ColorValues.colorEquals(this.thumb, sliderColorTokens.thumb) || !ColorValues.colorEquals(this.thumbOuter, sliderColorTokens.thumbOuter) || !ColorValues.colorEquals(this.disabledActiveTrack, sliderColorTokens.disabledActiveTrack) || !ColorValues.colorEquals(this.disabledInactiveTrack, sliderColorTokens.disabledInactiveTrack) || !ColorValues.colorEquals(this.disabledThumb, sliderColorTokens.disabledThumb) || !ColorValues.colorEquals(this.activeTick, sliderColorTokens.activeTick) || !ColorValues.colorEquals(this.inactiveTick, sliderColorTokens.inactiveTick) || !ColorValues.colorEquals(this.label, sliderColorTokens.label) || !ColorValues.colorEquals(this.labelDisabled, sliderColorTokens.labelDisabled) || !ColorValues.colorEquals(this.value, sliderColorTokens.value) || !ColorValues.colorEquals(this.valueDisabled, sliderColorTokens.valueDisabled) || !ColorValues.colorEquals(this.bubbleBackground, sliderColorTokens.bubbleBackground) || !ColorValues.colorEquals(this.bubbleText, sliderColorTokens.bubbleText)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Read from the innermost call outward: activeTrack's hash times 31 seeds the chain, and
        // the thirteen colors from inactiveTrack through bubbleBackground are each folded in with
        // multiplier 31. bubbleText's hash is added last without folding, so all fifteen fields
        // contribute.
        return ColorValues.colorHashCode(this.bubbleText) + ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorValues.colorHashCode(this.activeTrack) * 31, 31, this.inactiveTrack), 31, this.thumb), 31, this.thumbOuter), 31, this.disabledActiveTrack), 31, this.disabledInactiveTrack), 31, this.disabledThumb), 31, this.activeTick), 31, this.inactiveTick), 31, this.label), 31, this.labelDisabled), 31, this.value), 31, this.valueDisabled), 31, this.bubbleBackground);
    }

    @Override
    public final String toString() {

        String activeTrackText = ColorValues.colorToString(this.activeTrack);
        String inactiveTrackText = ColorValues.colorToString(this.inactiveTrack);
        String thumbText = ColorValues.colorToString(this.thumb);
        String thumbOuterText = ColorValues.colorToString(this.thumbOuter);
        String disabledActiveTrackText = ColorValues.colorToString(this.disabledActiveTrack);
        String disabledInactiveTrackText = ColorValues.colorToString(this.disabledInactiveTrack);
        String disabledThumbText = ColorValues.colorToString(this.disabledThumb);
        String activeTickText = ColorValues.colorToString(this.activeTick);
        String inactiveTickText = ColorValues.colorToString(this.inactiveTick);
        String labelText = ColorValues.colorToString(this.label);
        String labelDisabledText = ColorValues.colorToString(this.labelDisabled);
        String valueText = ColorValues.colorToString(this.value);
        String valueDisabledText = ColorValues.colorToString(this.valueDisabled);
        String bubbleBackgroundText = ColorValues.colorToString(this.bubbleBackground);
        String bubbleTextText = ColorValues.colorToString(this.bubbleText);
        // Here CommonUtils2 is the imported app.device class. It starts the builder with five
        // pieces ending in the ", thumb=" label, and each following appendFourStrings call adds a
        // value, a label, a value and the next label.
        StringBuilder builder = CommonUtils2.concatFiveStrings("SliderColorTokens(activeTrack=", activeTrackText, ", inactiveTrack=", inactiveTrackText, ", thumb=");
        Helpers.appendFourStrings(builder, thumbText, ", thumbOuter=", thumbOuterText, ", disabledActiveTrack=");
        Helpers.appendFourStrings(builder, disabledActiveTrackText, ", disabledInactiveTrack=", disabledInactiveTrackText, ", disabledThumb=");
        Helpers.appendFourStrings(builder, disabledThumbText, ", activeTick=", activeTickText, ", inactiveTick=");
        Helpers.appendFourStrings(builder, inactiveTickText, ", label=", labelText, ", labelDisabled=");
        Helpers.appendFourStrings(builder, labelDisabledText, ", value=", valueText, ", valueDisabled=");
        Helpers.appendFourStrings(builder, valueDisabledText, ", bubbleBackground=", bubbleBackgroundText, ", bubbleText=");
        // bubbleText's value and the closing parenthesis are appended directly rather than through
        // a helper, so the text ends with bubbleText=<value>).
        return builder.append(bubbleTextText).append(")").toString();
    }
    
    
}
