package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

/**
 * Two Dp paddings held as raw floats. Both are checked in equals and mixed into hashCode.
 */
public final class TagSpacing {
	public final float leftRight;
	public final float secondaryLeftRight;

	/**
	 * Both parameters are floats, so passing them in the wrong order compiles. leftRight comes
	 * first.
	 */
	public TagSpacing(float leftRight, float secondaryLeftRight) {
		this.leftRight = leftRight;
		this.secondaryLeftRight = secondaryLeftRight;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof TagSpacing))
			return false;
		TagSpacing tagSpacing = (TagSpacing) o;
		if (!Dp.equals_impl0(leftRight, tagSpacing.leftRight))
			return false;
		if (!Dp.equals_impl0(secondaryLeftRight, tagSpacing.secondaryLeftRight))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result = Dp.hashCode_impl(leftRight);
		result = 31 * result + Dp.hashCode_impl(secondaryLeftRight);
		return result;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("Tag(");
		sb.append("mLeftRight=").append(Dp.toString_impl(leftRight)).append(", ");
		sb.append("sLeftRight=").append(Dp.toString_impl(secondaryLeftRight)).append(")");
		return sb.toString();
	}
}
