/*
 * Wraps a single Dp height stored as a float with value equality, hashing and a short text form.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

public final class TabHeight {
	public final float height;

	public TabHeight(float height) {
		this.height = height;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof TabHeight))
			return false;
		TabHeight tabHeight = (TabHeight) o;
		if (!DimenValues.dpEquals(height, tabHeight.height))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result = DimenValues.dpHashCode(height);
		return result;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("Tab(");
		// Output reads Tab(mHeight=...), the same Tab( prefix TabMetrics prints, so only the field
		// labels tell the two apart in logs.
		sb.append("mHeight=").append(DimenValues.dpToString(height)).append(")");
		return sb.toString();
	}
}
