/*
 * Holds five Dp spacing values kept as floats, an outer left and right, a gap, and left and right
 * values for a label, and gives them value semantics. Every field goes through DimenValues for
 * equality, hashing and text, in declaration order.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

public final class TabMetrics {
	public final float left;
	public final float right;
	public final float gap;

	public final float labelLeft;
	public final float labelRight;

	/**
	 * Five float parameters are positional and unchecked; labelLeft and labelRight come after gap.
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
		// Dp's own equality keeps equals consistent with DimenValues.dpHashCode in hashCode.
		if (!DimenValues.dpEquals(left, tabMetrics.left))
			return false;
		if (!DimenValues.dpEquals(right, tabMetrics.right))
			return false;
		if (!DimenValues.dpEquals(gap, tabMetrics.gap))
			return false;
		if (!DimenValues.dpEquals(labelLeft, tabMetrics.labelLeft))
			return false;
		if (!DimenValues.dpEquals(labelRight, tabMetrics.labelRight))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// With field hashes 1, 2, 3, 4, 5 the result is 1*31^4 + 2*31^3 + 3*31^2 + 4*31 + 5 =
		// 985464.
		int result = DimenValues.dpHashCode(left);
		result = 31 * result + DimenValues.dpHashCode(right);
		result = 31 * result + DimenValues.dpHashCode(gap);
		result = 31 * result + DimenValues.dpHashCode(labelLeft);
		result = 31 * result + DimenValues.dpHashCode(labelRight);
		return result;
	}

	@Override
	public String toString() {
		// Labels abbreviate to mLeft, mRight, gap, lLeft and lRight, under the same Tab( prefix
		// that TabHeight prints.
		StringBuilder sb = new StringBuilder("Tab(");
		sb.append("mLeft=").append(DimenValues.dpToString(left)).append(", ");
		sb.append("mRight=").append(DimenValues.dpToString(right)).append(", ");
		sb.append("gap=").append(DimenValues.dpToString(gap)).append(", ");
		sb.append("lLeft=").append(DimenValues.dpToString(labelLeft)).append(", ");
		sb.append("lRight=").append(DimenValues.dpToString(labelRight)).append(")");
		return sb.toString();
	}
}
