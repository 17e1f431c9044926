package ezpm.tokens;

import androidx.compose.ui.graphics.Color;

import ezpm.builder.Helpers;
import ezpm.device.CommonUtils2;
import app.format.CodeUtils;
import ezpm.hashing.ServiceLocator;

/**
 * Immutable holder for five tab colors stored as packed Compose color longs. Equality and hashing
 * compare the packed values.
 */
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

	/**
	 * Compares all five colors in field order and returns false at the first mismatch. A new field
	 * must be added here and in hashCode together, or equal objects could hash differently.
	 */
	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof TabsTextColorTokens)) {
			return false;
		}
		TabsTextColorTokens otherValue = (TabsTextColorTokens) other;
		if (!Color.equals_impl0(this.selectedLabel, otherValue.selectedLabel)) {
			return false;
		}
		if (!Color.equals_impl0(this.unselectedLabel, otherValue.unselectedLabel)) {
			return false;
		}
		if (!Color.equals_impl0(this.disabledLabel, otherValue.disabledLabel)) {
			return false;
		}
		if (!Color.equals_impl0(this.selectedBackground, otherValue.selectedBackground)) {
			return false;
		}
		if (!Color.equals_impl0(this.border, otherValue.border)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// The first color's hash times 31 starts the chain, and the next three colors are folded
		// in order. The border hash is added last without the multiplier.
		int result = ServiceLocator.mixHash(ServiceLocator.mixHash(ServiceLocator.mixHash(Color.hashCode_impl(this.selectedLabel) * 31, 31,
				this.unselectedLabel), 31, this.disabledLabel), 31, this.selectedBackground);
		return Color.hashCode_impl(this.border) + result;
	}

	/**
	 * selectedBackground and border print under the labels "indicator" and "divider", so those are
	 * the names that appear in logs.
	 */
	@Override
	public final String toString() {
		String selectedLabelValue = Color.toString_impl(this.selectedLabel);
		String unselectedLabelValue = Color.toString_impl(this.unselectedLabel);
		String disabledLabelValue = Color.toString_impl(this.disabledLabel);
		String indicatorValue = Color.toString_impl(this.selectedBackground);
		String dividerValue = Color.toString_impl(this.border);
		StringBuilder builder = CommonUtils2.newBuilder("TabsTextColorTokens(selectedLabel=", selectedLabelValue, ", unselectedLabel=",
				unselectedLabelValue, ", disabledLabel=");
		Helpers.appendFour(builder, disabledLabelValue, ", indicator=", indicatorValue, ", divider=");
		return CodeUtils.appendAndBuild(builder, dividerValue, ")");
	}

}
