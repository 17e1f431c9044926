package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

/**
 * Height, width and handle size for three switch sizes, each a Dp held as a raw float. All nine
 * fields feed equals, hashCode and toString, so a tenth field must be added to all three.
 */
public final class SwitchTokens {
	public final float largeHeight;
	public final float largeWidth;
	public final float largeHandleSize;

	public final float mediumHeight;
	public final float mediumWidth;
	public final float mediumHandleSize;

	public final float smallHeight;
	public final float smallWidth;
	public final float smallHandleSize;

	/**
	 * Nine positional floats grouped by size, large then medium then small, each given as height,
	 * width, handle size. A swapped pair compiles without error and only shows up on screen.
	 */
	public SwitchTokens(float largeHeight, float largeWidth,
			float largeHandleSize, float mediumHeight, float mediumWidth,
			float mediumHandleSize, float smallHeight, float smallWidth,
			float smallHandleSize) {
		this.largeHeight = largeHeight;
		this.largeWidth = largeWidth;
		this.largeHandleSize = largeHandleSize;
		this.mediumHeight = mediumHeight;
		this.mediumWidth = mediumWidth;
		this.mediumHandleSize = mediumHandleSize;
		this.smallHeight = smallHeight;
		this.smallWidth = smallWidth;
		this.smallHandleSize = smallHandleSize;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof SwitchTokens))
			return false;
		SwitchTokens switchTokens = (SwitchTokens) o;
		// Each field is compared with Dp's equality, which keeps equals consistent with the
		// Dp.hashCode_impl terms in hashCode.
		if (!Dp.equals_impl0(largeHeight, switchTokens.largeHeight))
			return false;
		if (!Dp.equals_impl0(largeWidth, switchTokens.largeWidth))
			return false;
		if (!Dp.equals_impl0(largeHandleSize, switchTokens.largeHandleSize))
			return false;
		if (!Dp.equals_impl0(mediumHeight, switchTokens.mediumHeight))
			return false;
		if (!Dp.equals_impl0(mediumWidth, switchTokens.mediumWidth))
			return false;
		if (!Dp.equals_impl0(mediumHandleSize, switchTokens.mediumHandleSize))
			return false;
		if (!Dp.equals_impl0(smallHeight, switchTokens.smallHeight))
			return false;
		if (!Dp.equals_impl0(smallWidth, switchTokens.smallWidth))
			return false;
		if (!Dp.equals_impl0(smallHandleSize, switchTokens.smallHandleSize))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// The hash folds fields in declaration order with factor 31. Int overflow just wraps, and
		// reordering fields changes the value but not equality.
		int result = Dp.hashCode_impl(largeHeight);
		result = 31 * result + Dp.hashCode_impl(largeWidth);
		result = 31 * result + Dp.hashCode_impl(largeHandleSize);
		result = 31 * result + Dp.hashCode_impl(mediumHeight);
		result = 31 * result + Dp.hashCode_impl(mediumWidth);
		result = 31 * result + Dp.hashCode_impl(mediumHandleSize);
		result = 31 * result + Dp.hashCode_impl(smallHeight);
		result = 31 * result + Dp.hashCode_impl(smallWidth);
		result = 31 * result + Dp.hashCode_impl(smallHandleSize);
		return result;
	}

	@Override
	public String toString() {
		// Labels shorten the size to l, m or s, so logs read lHeight or mWidth rather than the
		// field names.
		StringBuilder sb = new StringBuilder("SwitchToken(");
		sb.append("lHeight=").append(Dp.toString_impl(largeHeight))
				.append(", ");
		sb.append("lWidth=").append(Dp.toString_impl(largeWidth)).append(", ");
		sb.append("lHandleSize=").append(Dp.toString_impl(largeHandleSize))
				.append(", ");
		sb.append("mHeight=").append(Dp.toString_impl(mediumHeight))
				.append(", ");
		sb.append("mWidth=").append(Dp.toString_impl(mediumWidth)).append(", ");
		sb.append("mHandleSize=").append(Dp.toString_impl(mediumHandleSize))
				.append(", ");
		sb.append("sHeight=").append(Dp.toString_impl(smallHeight))
				.append(", ");
		sb.append("sWidth=").append(Dp.toString_impl(smallWidth)).append(", ");
		sb.append("sHandleSize=").append(Dp.toString_impl(smallHandleSize))
				.append(")");
		return sb.toString();
	}
}
