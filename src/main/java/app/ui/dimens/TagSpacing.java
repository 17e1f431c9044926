/*
 * Pairs two horizontal Dp spacings stored as floats, a main one and a secondary one, with value
 * equality, hashing and a Tag(...) text form.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

public final class TagSpacing {
	public final float leftRight;
	public final float secondaryLeftRight;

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
		if (!DimenValues.dpEquals(leftRight, tagSpacing.leftRight))
			return false;
		if (!DimenValues.dpEquals(secondaryLeftRight, tagSpacing.secondaryLeftRight))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Order matters for the hash: with field hashes 1 and 2 the result is 31*1+2 = 33, while
		// swapped values give 31*2+1 = 63.
		int result = DimenValues.dpHashCode(leftRight);
		result = 31 * result + DimenValues.dpHashCode(secondaryLeftRight);
		return result;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("Tag(");
		sb.append("mLeftRight=").append(DimenValues.dpToString(leftRight)).append(", ");
		sb.append("sLeftRight=").append(DimenValues.dpToString(secondaryLeftRight)).append(")");
		return sb.toString();
	}
}
