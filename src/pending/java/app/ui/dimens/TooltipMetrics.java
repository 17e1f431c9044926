package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

/**
 * Three Dp spacings held as raw floats, compared and hashed through Dp's helpers.
 */
public final class TooltipMetrics {
	public final float leftRight;
	public final float topBottom;
	public final float gap;

	/**
	 * Order is leftRight, topBottom, gap. All are floats, so misordered arguments compile.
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
		if (!Dp.equals_impl0(leftRight, tooltipMetrics.leftRight))
			return false;
		if (!Dp.equals_impl0(topBottom, tooltipMetrics.topBottom))
			return false;
		if (!Dp.equals_impl0(gap, tooltipMetrics.gap))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Fields are folded with 31 in declaration order. Int overflow wraps, which is harmless
		// for a hash.
		int result = Dp.hashCode_impl(leftRight);
		result = 31 * result + Dp.hashCode_impl(topBottom);
		result = 31 * result + Dp.hashCode_impl(gap);
		return result;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("Tooltips(");
		sb.append("leftRight=").append(Dp.toString_impl(leftRight)).append(", ");
		sb.append("topBottom=").append(Dp.toString_impl(topBottom)).append(", ");
		sb.append("gap=").append(Dp.toString_impl(gap)).append(")");
		return sb.toString();
	}
}
