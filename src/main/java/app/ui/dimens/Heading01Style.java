/*
 * Keeps one text style as a TextUnit size and line height, both packed longs, plus an int weight,
 * and gives it value equality, a 31-based hash and a Heading01(...) text form.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.TextUnit;

public final class Heading01Style {
	public final long size;
	public final int weight;
	public final long lineHeight;

	public Heading01Style(long size, int weight, long lineHeight) {
		this.size = size;
		this.weight = weight;
		this.lineHeight = lineHeight;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof Heading01Style))
			return false;
		Heading01Style heading01Style = (Heading01Style) o;
		// Both long fields go through DimenValues.textUnitEquals, the same helper family that
		// hashCode and toString use for them; only weight is compared directly.
		if (!DimenValues.textUnitEquals(size, heading01Style.size))
			return false;
		if (weight != heading01Style.weight)
			return false;
		if (!DimenValues.textUnitEquals(lineHeight, heading01Style.lineHeight))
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
		StringBuilder sb = new StringBuilder("Heading01(");
		sb.append("size=").append(DimenValues.textUnitToString(size)).append(", ");
		sb.append("weight=").append(weight).append(", ");
		sb.append("lineHeight=").append(DimenValues.textUnitToString(lineHeight))
				.append(")");
		return sb.toString();
	}
}
