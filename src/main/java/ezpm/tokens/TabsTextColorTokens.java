/*
 * Holds five packed color longs (three label states, a selected background and a border) as an
 * immutable value. Equality, hashing and text form all go through the fields in declaration order,
 * using the ColorValues and ColorHashHelper helpers, so a new field has to be added to each of
 * them in the same position.
 */
package ezpm.tokens;

import ezpm.colors.ColorValues;
import androidx.compose.ui.graphics.Color;

import ezpm.builder.Helpers;
import app.device.CommonUtils2;
import app.format.CodeUtils;
import ezpm.hashing.ColorHashHelper;

public final class TabsTextColorTokens {
	public final long selectedLabel;
	public final long unselectedLabel;
	public final long disabledLabel;
	public final long selectedBackground;
	public final long border;

	public TabsTextColorTokens(long selectedLabel, long unselectedLabel, long disabledLabel, long selectedBackground, long border) {
		this.selectedLabel = selectedLabel;
		this.unselectedLabel = unselectedLabel;
		this.disabledLabel = disabledLabel;
		this.selectedBackground = selectedBackground;
		this.border = border;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof TabsTextColorTokens)) {
			return false;
		}
		TabsTextColorTokens otherValue = (TabsTextColorTokens) other;
		// Each check returns false at the first field that differs, and only when all five colors
		// match does the method reach the final true.
		if (!ColorValues.colorEquals(this.selectedLabel, otherValue.selectedLabel)) {
			return false;
		}
		if (!ColorValues.colorEquals(this.unselectedLabel, otherValue.unselectedLabel)) {
			return false;
		}
		if (!ColorValues.colorEquals(this.disabledLabel, otherValue.disabledLabel)) {
			return false;
		}
		if (!ColorValues.colorEquals(this.selectedBackground, otherValue.selectedBackground)) {
			return false;
		}
		if (!ColorValues.colorEquals(this.border, otherValue.border)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// The nested mixHash calls run innermost first. The seed is selectedLabel's hash times 31,
		// then unselectedLabel, disabledLabel and selectedBackground are folded in with factor 31
		// each, and border's hash is added last.
		int result = ColorHashHelper.mixHash(ColorHashHelper.mixHash(ColorHashHelper.mixHash(ColorValues.colorHashCode(this.selectedLabel) * 31, 31,
				this.unselectedLabel), 31, this.disabledLabel), 31, this.selectedBackground);
		return ColorValues.colorHashCode(this.border) + result;
	}

	@Override
	public final String toString() {
		String selectedLabelValue = ColorValues.colorToString(this.selectedLabel);
		String unselectedLabelValue = ColorValues.colorToString(this.unselectedLabel);
		String disabledLabelValue = ColorValues.colorToString(this.disabledLabel);
		// The local indicatorValue holds selectedBackground's text, and dividerValue holds
		// border's.
		String indicatorValue = ColorValues.colorToString(this.selectedBackground);
		String dividerValue = ColorValues.colorToString(this.border);
		// The builder receives five pieces here, four more through appendFour, and appendTwo adds
		// the final value and the closing parenthesis.
		StringBuilder builder = CommonUtils2.concatFiveStrings("TabsTextColorTokens(selectedLabel=", selectedLabelValue, ", unselectedLabel=",
				unselectedLabelValue, ", disabledLabel=");
		Helpers.appendFour(builder, disabledLabelValue, ", indicator=", indicatorValue, ", divider=");
		return CodeUtils.appendTwo(builder, dividerValue, ")");
	}

}
