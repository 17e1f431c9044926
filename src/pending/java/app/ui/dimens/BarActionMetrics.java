package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

/**
 * Twelve Dp paddings held as raw floats, for large, medium and small sizes. largeLeft is declared
 * last, after the small group, and equals, hashCode and toString all follow that declared order.
 */
public final class BarActionMetrics {
	public final float largeRight;
	public final float largeTop;
	public final float largeBottom;

	public final float mediumLeft;
	public final float mediumRight;
	public final float mediumTop;
	public final float mediumBottom;

	public final float smallLeft;
	public final float smallRight;
	public final float smallTop;
	public final float smallBottom;
	public final float largeLeft;

	/**
	 * Twelve positional floats: large right, top, bottom; medium left, right, top, bottom; small
	 * left, right, top, bottom; then largeLeft as the final argument. Any swap compiles, so calls
	 * must match this order exactly.
	 */
	public BarActionMetrics(float largeRight, float largeTop,
			float largeBottom, float mediumLeft, float mediumRight,
			float mediumTop, float mediumBottom, float smallLeft,
			float smallRight, float smallTop, float smallBottom, float largeLeft) {
		this.largeRight = largeRight;
		this.largeTop = largeTop;
		this.largeBottom = largeBottom;
		this.mediumLeft = mediumLeft;
		this.mediumRight = mediumRight;
		this.mediumTop = mediumTop;
		this.mediumBottom = mediumBottom;
		this.smallLeft = smallLeft;
		this.smallRight = smallRight;
		this.smallTop = smallTop;
		this.smallBottom = smallBottom;
		this.largeLeft = largeLeft;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof BarActionMetrics))
			return false;
		BarActionMetrics barActionMetrics = (BarActionMetrics) o;
		if (!Dp.equals_impl0(largeRight, barActionMetrics.largeRight))
			return false;
		if (!Dp.equals_impl0(largeTop, barActionMetrics.largeTop))
			return false;
		if (!Dp.equals_impl0(largeBottom, barActionMetrics.largeBottom))
			return false;
		if (!Dp.equals_impl0(mediumLeft, barActionMetrics.mediumLeft))
			return false;
		if (!Dp.equals_impl0(mediumRight, barActionMetrics.mediumRight))
			return false;
		if (!Dp.equals_impl0(mediumTop, barActionMetrics.mediumTop))
			return false;
		if (!Dp.equals_impl0(mediumBottom, barActionMetrics.mediumBottom))
			return false;
		if (!Dp.equals_impl0(smallLeft, barActionMetrics.smallLeft))
			return false;
		if (!Dp.equals_impl0(smallRight, barActionMetrics.smallRight))
			return false;
		if (!Dp.equals_impl0(smallTop, barActionMetrics.smallTop))
			return false;
		if (!Dp.equals_impl0(smallBottom, barActionMetrics.smallBottom))
			return false;
		if (!Dp.equals_impl0(largeLeft, barActionMetrics.largeLeft))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// The hash folds fields in declaration order with factor 31, so moving largeLeft up beside
		// the other large fields changes hash values but not equality.
		int result = Dp.hashCode_impl(largeRight);
		result = 31 * result + Dp.hashCode_impl(largeTop);
		result = 31 * result + Dp.hashCode_impl(largeBottom);
		result = 31 * result + Dp.hashCode_impl(mediumLeft);
		result = 31 * result + Dp.hashCode_impl(mediumRight);
		result = 31 * result + Dp.hashCode_impl(mediumTop);
		result = 31 * result + Dp.hashCode_impl(mediumBottom);
		result = 31 * result + Dp.hashCode_impl(smallLeft);
		result = 31 * result + Dp.hashCode_impl(smallRight);
		result = 31 * result + Dp.hashCode_impl(smallTop);
		result = 31 * result + Dp.hashCode_impl(smallBottom);
		result = 31 * result + Dp.hashCode_impl(largeLeft);
		return result;
	}

	@Override
	public String toString() {
		// Labels carry an out prefix plus L, M or S for the size. largeLeft prints last as
		// outLLeft, and its closing parenthesis is appended separately.
		StringBuilder sb = new StringBuilder("BarAction(");
		sb.append("outLRight=").append(Dp.toString_impl(largeRight))
				.append(", ");
		sb.append("outLTop=").append(Dp.toString_impl(largeTop)).append(", ");
		sb.append("outLBottom=").append(Dp.toString_impl(largeBottom))
				.append(", ");
		sb.append("outMLeft=").append(Dp.toString_impl(mediumLeft))
				.append(", ");
		sb.append("outMRight=").append(Dp.toString_impl(mediumRight))
				.append(", ");
		sb.append("outMTop=").append(Dp.toString_impl(mediumTop)).append(", ");
		sb.append("outMBottom=").append(Dp.toString_impl(mediumBottom))
				.append(", ");
		sb.append("outSLeft=").append(Dp.toString_impl(smallLeft))
				.append(", ");
		sb.append("outSRight=").append(Dp.toString_impl(smallRight))
				.append(", ");
		sb.append("outSTop=").append(Dp.toString_impl(smallTop)).append(", ");
		sb.append("outSBottom=").append(Dp.toString_impl(smallBottom))
				.append(", ");
		sb.append("outLLeft=").append(Dp.toString_impl(largeLeft));
		sb.append(")");
		return sb.toString();
	}
}
