package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

/**
 * Immutable set of five Dp measurements held as raw floats. All five feed equals, hashCode and
 * toString, so a new field has to be added in all three places.
 */
public final class TabMetrics {
	public final float left;
	public final float right;
	public final float gap;

	public final float labelLeft;
	public final float labelRight;

	/**
	 * Every parameter is a float, so swapped arguments still compile. The order is left, right,
	 * gap, labelLeft, labelRight.
	 */
	public TabMetrics(float left, float right, float gap, float labelLeft,
			float labelRight) {
		this.left = left;
		this.right = right;
		this.gap = gap;
		this.labelLeft = labelLeft;
		this.labelRight = labelRight;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof TabMetrics))
			return false;
		TabMetrics tabMetrics = (TabMetrics) o;
		// Dp's own equality keeps equals consistent with Dp.hashCode_impl in hashCode.
		if (!Dp.equals_impl0(left, tabMetrics.left))
			return false;
		if (!Dp.equals_impl0(right, tabMetrics.right))
			return false;
		if (!Dp.equals_impl0(gap, tabMetrics.gap))
			return false;
		if (!Dp.equals_impl0(labelLeft, tabMetrics.labelLeft))
			return false;
		if (!Dp.equals_impl0(labelRight, tabMetrics.labelRight))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result = Dp.hashCode_impl(left);
		result = 31 * result + Dp.hashCode_impl(right);
		result = 31 * result + Dp.hashCode_impl(gap);
		result = 31 * result + Dp.hashCode_impl(labelLeft);
		result = 31 * result + Dp.hashCode_impl(labelRight);
		return result;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("Tab(");
		sb.append("mLeft=").append(Dp.toString_impl(left)).append(", ");
		sb.append("mRight=").append(Dp.toString_impl(right)).append(", ");
		sb.append("gap=").append(Dp.toString_impl(gap)).append(", ");
		sb.append("lLeft=").append(Dp.toString_impl(labelLeft)).append(", ");
		sb.append("lRight=").append(Dp.toString_impl(labelRight)).append(")");
		return sb.toString();
	}
}
