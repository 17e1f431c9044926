/*
 * Wraps one Dp height stored as a float and gives it value equality, a hash equal to
 * DimenValues.dpHashCode of that height, and a Progress(height=...) text form.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

public final class ProgressHeight {
	public final float height;

	public ProgressHeight(float height) {
		this.height = height;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Also false for null, since instanceof never matches null.
		if (!(o instanceof ProgressHeight))
			return false;
		ProgressHeight progressHeight = (ProgressHeight) o;
		if (!DimenValues.dpEquals(height, progressHeight.height))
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
		StringBuilder sb = new StringBuilder("Progress(");
		sb.append("height=").append(DimenValues.dpToString(height)).append(")");
		return sb.toString();
	}
}
