/*
 * Carries a TextUnit size, an int weight and a TextUnit line height, the two sizes packed in
 * longs, and compares, hashes and prints them as a single value, with equality checked field by
 * field.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.TextUnit;

public final class BodyLoose02Style {
	public final long size;
	public final int weight;
	public final long lineHeight;

	public BodyLoose02Style(long size, int weight, long lineHeight) {
		this.size = size;
		this.weight = weight;
		this.lineHeight = lineHeight;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof BodyLoose02Style))
			return false;
		BodyLoose02Style bodyLoose02Style = (BodyLoose02Style) o;
		if (!DimenValues.textUnitEquals(size, bodyLoose02Style.size))
			return false;
		if (weight != bodyLoose02Style.weight)
			return false;
		if (!DimenValues.textUnitEquals(lineHeight, bodyLoose02Style.lineHeight))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result = DimenValues.textUnitHashCode(size);
		// weight joins the hash unchanged: with a size hash of 1 and weight 400, result becomes
		// 31*1+400 = 431 before the line height term is folded in.
		result = 31 * result + weight;
		result = 31 * result + DimenValues.textUnitHashCode(lineHeight);
		return result;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("BodyLoose02(");
		sb.append("size=").append(DimenValues.textUnitToString(size)).append(", ");
		sb.append("weight=").append(weight).append(", ");
		sb.append("lineHeight=").append(DimenValues.textUnitToString(lineHeight))
				.append(")");
		return sb.toString();
	}
}
