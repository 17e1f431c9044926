/*
 * Holds twelve Dp spacing values for three sizes (large, medium, small) and four sides, each
 * stored as a raw float, and gives them value semantics. equals, hashCode and toString visit the
 * fields in the same order, passing every float to the matching DimenValues helper instead of
 * comparing, hashing or printing it directly. All fields are final primitives, so an instance's
 * state is fixed once the constructor returns.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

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
	/**
	 * largeLeft is declared after the small group rather than next to the other large values, and
	 * it keeps that last position in the constructor, the hash and the text form.
	 */
	public final float largeLeft;

	/**
	 * Arguments are positional floats with no checks, so callers must pass largeLeft twelfth,
	 * after smallBottom; two swapped values still compile and run without any error.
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
		// The instanceof test also returns false for null, and because the class is final no
		// subclass instance can make the comparison asymmetric.
		if (!(o instanceof BarActionMetrics))
			return false;
		BarActionMetrics barActionMetrics = (BarActionMetrics) o;
		// The first field that differs returns false at once, so the helper calls for the
		// remaining fields are skipped.
		if (!DimenValues.dpEquals(largeRight, barActionMetrics.largeRight))
			return false;
		if (!DimenValues.dpEquals(largeTop, barActionMetrics.largeTop))
			return false;
		if (!DimenValues.dpEquals(largeBottom, barActionMetrics.largeBottom))
			return false;
		if (!DimenValues.dpEquals(mediumLeft, barActionMetrics.mediumLeft))
			return false;
		if (!DimenValues.dpEquals(mediumRight, barActionMetrics.mediumRight))
			return false;
		if (!DimenValues.dpEquals(mediumTop, barActionMetrics.mediumTop))
			return false;
		if (!DimenValues.dpEquals(mediumBottom, barActionMetrics.mediumBottom))
			return false;
		if (!DimenValues.dpEquals(smallLeft, barActionMetrics.smallLeft))
			return false;
		if (!DimenValues.dpEquals(smallRight, barActionMetrics.smallRight))
			return false;
		if (!DimenValues.dpEquals(smallTop, barActionMetrics.smallTop))
			return false;
		if (!DimenValues.dpEquals(smallBottom, barActionMetrics.smallBottom))
			return false;
		if (!DimenValues.dpEquals(largeLeft, barActionMetrics.largeLeft))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Each step multiplies the running value by 31 before adding the next field's hash, so
		// order matters: with field hashes 1 and 2 the first two steps give 31*1+2 = 33, but
		// swapped they give 31*2+1 = 63. Int overflow just wraps, and equal inputs still give
		// equal results.
		int result = DimenValues.dpHashCode(largeRight);
		result = 31 * result + DimenValues.dpHashCode(largeTop);
		result = 31 * result + DimenValues.dpHashCode(largeBottom);
		result = 31 * result + DimenValues.dpHashCode(mediumLeft);
		result = 31 * result + DimenValues.dpHashCode(mediumRight);
		result = 31 * result + DimenValues.dpHashCode(mediumTop);
		result = 31 * result + DimenValues.dpHashCode(mediumBottom);
		result = 31 * result + DimenValues.dpHashCode(smallLeft);
		result = 31 * result + DimenValues.dpHashCode(smallRight);
		result = 31 * result + DimenValues.dpHashCode(smallTop);
		result = 31 * result + DimenValues.dpHashCode(smallBottom);
		result = 31 * result + DimenValues.dpHashCode(largeLeft);
		return result;
	}

	@Override
	public String toString() {
		// Labels use the short out-prefixed names instead of the field names, and largeLeft
		// appears last as outLLeft, following declaration order.
		StringBuilder sb = new StringBuilder("BarAction(");
		sb.append("outLRight=").append(DimenValues.dpToString(largeRight))
				.append(", ");
		sb.append("outLTop=").append(DimenValues.dpToString(largeTop)).append(", ");
		sb.append("outLBottom=").append(DimenValues.dpToString(largeBottom))
				.append(", ");
		sb.append("outMLeft=").append(DimenValues.dpToString(mediumLeft))
				.append(", ");
		sb.append("outMRight=").append(DimenValues.dpToString(mediumRight))
				.append(", ");
		sb.append("outMTop=").append(DimenValues.dpToString(mediumTop)).append(", ");
		sb.append("outMBottom=").append(DimenValues.dpToString(mediumBottom))
				.append(", ");
		sb.append("outSLeft=").append(DimenValues.dpToString(smallLeft))
				.append(", ");
		sb.append("outSRight=").append(DimenValues.dpToString(smallRight))
				.append(", ");
		sb.append("outSTop=").append(DimenValues.dpToString(smallTop)).append(", ");
		sb.append("outSBottom=").append(DimenValues.dpToString(smallBottom))
				.append(", ");
		sb.append("outLLeft=").append(DimenValues.dpToString(largeLeft));
		sb.append(")");
		return sb.toString();
	}
}
