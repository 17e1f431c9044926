/*
 * Holds nine Dp sizes kept as floats: a height, a width and a handle size for each of the large,
 * medium and small variants. equals, hashCode and toString walk the fields in the same large,
 * medium, small order, sending each float through the matching DimenValues helper. All fields are
 * final, so an instance's values are fixed once built.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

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
	 * Positional arguments run large, then medium, then small, each as height, width, handle size;
	 * nothing checks them, so misordered floats go unnoticed.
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
		// instanceof also returns false for null, and since the class is final no subclass can
		// break symmetry.
		if (!(o instanceof SwitchTokens))
			return false;
		SwitchTokens switchTokens = (SwitchTokens) o;
		// Each field is compared with Dp's equality, which keeps equals consistent with the
		// DimenValues.dpHashCode terms in hashCode.
		if (!DimenValues.dpEquals(largeHeight, switchTokens.largeHeight))
			return false;
		if (!DimenValues.dpEquals(largeWidth, switchTokens.largeWidth))
			return false;
		if (!DimenValues.dpEquals(largeHandleSize, switchTokens.largeHandleSize))
			return false;
		if (!DimenValues.dpEquals(mediumHeight, switchTokens.mediumHeight))
			return false;
		if (!DimenValues.dpEquals(mediumWidth, switchTokens.mediumWidth))
			return false;
		if (!DimenValues.dpEquals(mediumHandleSize, switchTokens.mediumHandleSize))
			return false;
		if (!DimenValues.dpEquals(smallHeight, switchTokens.smallHeight))
			return false;
		if (!DimenValues.dpEquals(smallWidth, switchTokens.smallWidth))
			return false;
		if (!DimenValues.dpEquals(smallHandleSize, switchTokens.smallHandleSize))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Nine terms are folded by multiplying by 31 before each add, so the first field ends up
		// weighted by 31 to the eighth power; int overflow wraps, and equal inputs still hash
		// alike.
		int result = DimenValues.dpHashCode(largeHeight);
		result = 31 * result + DimenValues.dpHashCode(largeWidth);
		result = 31 * result + DimenValues.dpHashCode(largeHandleSize);
		result = 31 * result + DimenValues.dpHashCode(mediumHeight);
		result = 31 * result + DimenValues.dpHashCode(mediumWidth);
		result = 31 * result + DimenValues.dpHashCode(mediumHandleSize);
		result = 31 * result + DimenValues.dpHashCode(smallHeight);
		result = 31 * result + DimenValues.dpHashCode(smallWidth);
		result = 31 * result + DimenValues.dpHashCode(smallHandleSize);
		return result;
	}

	@Override
	public String toString() {
		// Labels shorten the variant to one letter, l, m or s, and the prefix reads SwitchToken
		// rather than the class name.
		StringBuilder sb = new StringBuilder("SwitchToken(");
		sb.append("lHeight=").append(DimenValues.dpToString(largeHeight))
				.append(", ");
		sb.append("lWidth=").append(DimenValues.dpToString(largeWidth)).append(", ");
		sb.append("lHandleSize=").append(DimenValues.dpToString(largeHandleSize))
				.append(", ");
		sb.append("mHeight=").append(DimenValues.dpToString(mediumHeight))
				.append(", ");
		sb.append("mWidth=").append(DimenValues.dpToString(mediumWidth)).append(", ");
		sb.append("mHandleSize=").append(DimenValues.dpToString(mediumHandleSize))
				.append(", ");
		sb.append("sHeight=").append(DimenValues.dpToString(smallHeight))
				.append(", ");
		sb.append("sWidth=").append(DimenValues.dpToString(smallWidth)).append(", ");
		sb.append("sHandleSize=").append(DimenValues.dpToString(smallHandleSize))
				.append(")");
		return sb.toString();
	}
}
