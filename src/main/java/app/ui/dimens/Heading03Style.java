/*
 * Stores a TextUnit size and line height as longs with an int weight between them, and supplies
 * equals, hashCode and toString that each visit size, weight, then lineHeight.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.TextUnit;

public final class Heading03Style {
	public final long size;
	public final int weight;
	public final long lineHeight;

	public Heading03Style(long size, int weight, long lineHeight) {
		this.size = size;
		this.weight = weight;
		this.lineHeight = lineHeight;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof Heading03Style))
			return false;
		Heading03Style heading03Style = (Heading03Style) o;
		if (!DimenValues.textUnitEquals(size, heading03Style.size))
			return false;
		if (weight != heading03Style.weight)
			return false;
		if (!DimenValues.textUnitEquals(lineHeight, heading03Style.lineHeight))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result = DimenValues.textUnitHashCode(size);
		result = 31 * result + weight;
		result = 31 * result + DimenValues.textUnitHashCode(lineHeight);
		return result;
	}

	@Override
	public String toString() {
		// Produces text of the form Heading03(size=..., weight=..., lineHeight=...), with each
		// size formatted by DimenValues.textUnitToString and weight printed as a bare number.
		StringBuilder sb = new StringBuilder("Heading03(");
		sb.append("size=").append(DimenValues.textUnitToString(size)).append(", ");
		sb.append("weight=").append(weight).append(", ");
		sb.append("lineHeight=").append(DimenValues.textUnitToString(lineHeight))
				.append(")");
		return sb.toString();
	}
}
