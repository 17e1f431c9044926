/*
 * Holds four Dp insets stored as floats, in top, right, bottom, left order, and gives them value
 * equality, a 31-based hash and a TopNav(...) text form. Each of the three methods uses that same
 * order and the matching DimenValues helper.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

public final class TopNavMetrics {
	public final float top;
	public final float right;
	public final float bottom;
	public final float left;

	/**
	 * Parameters follow the clockwise order top, right, bottom, left, not left-to-right pairs, and
	 * none is checked.
	 */
	public TopNavMetrics(float top, float right, float bottom, float left) {
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.left = left;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof TopNavMetrics))
			return false;
		TopNavMetrics topNavMetrics = (TopNavMetrics) o;
		if (!DimenValues.dpEquals(top, topNavMetrics.top))
			return false;
		if (!DimenValues.dpEquals(right, topNavMetrics.right))
			return false;
		if (!DimenValues.dpEquals(bottom, topNavMetrics.bottom))
			return false;
		if (!DimenValues.dpEquals(left, topNavMetrics.left))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result = DimenValues.dpHashCode(top);
		result = 31 * result + DimenValues.dpHashCode(right);
		result = 31 * result + DimenValues.dpHashCode(bottom);
		result = 31 * result + DimenValues.dpHashCode(left);
		return result;
	}

	@Override
	public String toString() {
		// Each label spells out a topNavigation prefix before the side name, so the text is longer
		// than the field names suggest.
		StringBuilder sb = new StringBuilder("TopNav(");
		sb.append("topNavigationTop=").append(DimenValues.dpToString(top))
				.append(", ");
		sb.append("topNavigationRight=").append(DimenValues.dpToString(right))
				.append(", ");
		sb.append("topNavigationBottom=").append(DimenValues.dpToString(bottom))
				.append(", ");
		sb.append("topNavigationLeft=").append(DimenValues.dpToString(left))
				.append(")");
		return sb.toString();
	}
}
