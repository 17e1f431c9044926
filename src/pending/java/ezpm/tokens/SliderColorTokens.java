package ezpm.tokens;

import androidx.compose.ui.graphics.Color;

import app.device.CommonUtils2;
import ezpm.builder.Helpers;
import ezpm.hashing.ServiceLocator;

/**
 * Immutable set of slider colors, each held as a packed Compose Color value in a long. Two
 * instances are equal only when all fifteen colors match.
 */
public final class SliderColorTokens {

    public final long activeTick;

    public final long activeTrack;

    public final long bubbleBackground;

    public final long bubbleText;

    public final long disabledActiveTrack;

    public final long disabledInactiveTrack;

    public final long disabledThumb;

    public final long inactiveTick;

    public final long inactiveTrack;

    public final long label;

    public final long labelDisabled;

    public final long thumb;

    public final long thumbOuter;

    public final long value;

    public final long valueDisabled;


    /**
     * Parameters come in a different order from the field declarations. equals, hashCode and
     * toString all follow this constructor order, so a new color has to be added in the same
     * position in all four places.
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
        // Colors are compared by packed value in constructor order, and the first mismatch returns
        // false.
        if (!Color.equals_impl0(this.activeTrack, sliderColorTokens.activeTrack) || !Color.equals_impl0(this.inactiveTrack, sliderColorTokens.inactiveTrack) || !Color.equals_impl0(this.thumb, sliderColorTokens.thumb) || !Color.equals_impl0(this.thumbOuter, sliderColorTokens.thumbOuter) || !Color.equals_impl0(this.disabledActiveTrack, sliderColorTokens.disabledActiveTrack) || !Color.equals_impl0(this.disabledInactiveTrack, sliderColorTokens.disabledInactiveTrack) || !Color.equals_impl0(this.disabledThumb, sliderColorTokens.disabledThumb) || !Color.equals_impl0(this.activeTick, sliderColorTokens.activeTick) || !Color.equals_impl0(this.inactiveTick, sliderColorTokens.inactiveTick) || !Color.equals_impl0(this.label, sliderColorTokens.label) || !Color.equals_impl0(this.labelDisabled, sliderColorTokens.labelDisabled) || !Color.equals_impl0(this.value, sliderColorTokens.value) || !Color.equals_impl0(this.valueDisabled, sliderColorTokens.valueDisabled) || !Color.equals_impl0(this.bubbleBackground, sliderColorTokens.bubbleBackground) || !Color.equals_impl0(this.bubbleText, sliderColorTokens.bubbleText)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The chain starts from activeTrack times 31, and bubbleText is added last without being
        // combined. Every color that equals compares feeds this hash, so equal instances hash
        // alike.
        return Color.hashCode_impl(this.bubbleText) + ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(Color.hashCode_impl(this.activeTrack) * 31, 31, this.inactiveTrack), 31, this.thumb), 31, this.thumbOuter), 31, this.disabledActiveTrack), 31, this.disabledInactiveTrack), 31, this.disabledThumb), 31, this.activeTick), 31, this.inactiveTick), 31, this.label), 31, this.labelDisabled), 31, this.value), 31, this.valueDisabled), 31, this.bubbleBackground);
    }

    @Override
    public final String toString() {

        String activeTrackText = Color.toString_impl(this.activeTrack);
        String inactiveTrackText = Color.toString_impl(this.inactiveTrack);
        String thumbText = Color.toString_impl(this.thumb);
        String thumbOuterText = Color.toString_impl(this.thumbOuter);
        String disabledActiveTrackText = Color.toString_impl(this.disabledActiveTrack);
        String disabledInactiveTrackText = Color.toString_impl(this.disabledInactiveTrack);
        String disabledThumbText = Color.toString_impl(this.disabledThumb);
        String activeTickText = Color.toString_impl(this.activeTick);
        String inactiveTickText = Color.toString_impl(this.inactiveTick);
        String labelText = Color.toString_impl(this.label);
        String labelDisabledText = Color.toString_impl(this.labelDisabled);
        String valueText = Color.toString_impl(this.value);
        String valueDisabledText = Color.toString_impl(this.valueDisabled);
        String bubbleBackgroundText = Color.toString_impl(this.bubbleBackground);
        String bubbleTextText = Color.toString_impl(this.bubbleText);
        // Each helper call ends with the label of the next field, so the following call has to
        // begin with that field's value text. Reordering one call breaks the label and value
        // pairing.
        StringBuilder builder = CommonUtils2.concatFiveStrings("SliderColorTokens(activeTrack=", activeTrackText, ", inactiveTrack=", inactiveTrackText, ", thumb=");
        Helpers.appendFourStrings(builder, thumbText, ", thumbOuter=", thumbOuterText, ", disabledActiveTrack=");
        Helpers.appendFourStrings(builder, disabledActiveTrackText, ", disabledInactiveTrack=", disabledInactiveTrackText, ", disabledThumb=");
        Helpers.appendFourStrings(builder, disabledThumbText, ", activeTick=", activeTickText, ", inactiveTick=");
        Helpers.appendFourStrings(builder, inactiveTickText, ", label=", labelText, ", labelDisabled=");
        Helpers.appendFourStrings(builder, labelDisabledText, ", value=", valueText, ", valueDisabled=");
        Helpers.appendFourStrings(builder, valueDisabledText, ", bubbleBackground=", bubbleBackgroundText, ", bubbleText=");
        // Ends the text with the last value, bubbleText, and the closing parenthesis.
        return builder.append(bubbleTextText).append(")").toString();
    }
    
    
}
