/*
 * Holds three Dp values stored as floats, horizontal padding, vertical padding and a gap, and
 * gives them value equality, a 31-based hash and a Tooltips(...) text form, all routed through
 * DimenValues.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

public final class TooltipMetrics {
	public final float leftRight;
	public final float topBottom;
	public final float gap;

	/**
	 * Arguments are taken in leftRight, topBottom, gap order with no checks on range or sign.
	 */
	public TooltipMetrics(float leftRight, float topBottom, float gap) {
		this.leftRight = leftRight;
		this.topBottom = topBottom;
		this.gap = gap;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof TooltipMetrics))
			return false;
		TooltipMetrics tooltipMetrics = (TooltipMetrics) o;
		if (!DimenValues.dpEquals(leftRight, tooltipMetrics.leftRight))
			return false;
		if (!DimenValues.dpEquals(topBottom, tooltipMetrics.topBottom))
			return false;
		if (!DimenValues.dpEquals(gap, tooltipMetrics.gap))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result = DimenValues.dpHashCode(leftRight);
		result = 31 * result + DimenValues.dpHashCode(topBottom);
		result = 31 * result + DimenValues.dpHashCode(gap);
		return result;
	}

	@Override
	public String toString() {
		// The prefix is Tooltips, plural, unlike the class name, which matters to anything that
		// searches log output.
		StringBuilder sb = new StringBuilder("Tooltips(");
		sb.append("leftRight=").append(DimenValues.dpToString(leftRight)).append(", ");
		sb.append("topBottom=").append(DimenValues.dpToString(topBottom)).append(", ");
		sb.append("gap=").append(DimenValues.dpToString(gap)).append(")");
		return sb.toString();
	}
}
