/*
 * Bundles a text size, an integer weight and a line height, keeping both sizes as TextUnit values
 * packed into longs, and gives the triple value equality, hashing and a readable BodyLoose01(...)
 * form.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.TextUnit;

public final class BodyLoose01Style {
	public final long size;
	public final int weight;
	public final long lineHeight;

	public BodyLoose01Style(long size, int weight, long lineHeight) {
		this.size = size;
		this.weight = weight;
		this.lineHeight = lineHeight;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof BodyLoose01Style))
			return false;
		BodyLoose01Style bodyLoose01Style = (BodyLoose01Style) o;
		if (!DimenValues.textUnitEquals(size, bodyLoose01Style.size))
			return false;
		// weight is a plain int, so it is compared with != and added to the hash as-is, unlike the
		// two TextUnit longs, which go through DimenValues helpers.
		if (weight != bodyLoose01Style.weight)
			return false;
		if (!DimenValues.textUnitEquals(lineHeight, bodyLoose01Style.lineHeight))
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
		StringBuilder sb = new StringBuilder("BodyLoose01(");
		sb.append("size=").append(DimenValues.textUnitToString(size)).append(", ");
		sb.append("weight=").append(weight).append(", ");
		sb.append("lineHeight=").append(DimenValues.textUnitToString(lineHeight))
				.append(")");
		return sb.toString();
	}
}
