/*
 * Describes a text style by a packed TextUnit size, an int weight and a packed TextUnit line
 * height, and makes two instances with matching fields compare and hash as equal.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.TextUnit;

public final class Heading02Style {
	public final long size;
	public final int weight;
	public final long lineHeight;

	public Heading02Style(long size, int weight, long lineHeight) {
		this.size = size;
		this.weight = weight;
		this.lineHeight = lineHeight;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// instanceof rejects null as well as other types, and the class is final, so equality
		// stays symmetric with no subclasses involved.
		if (!(o instanceof Heading02Style))
			return false;
		Heading02Style heading02Style = (Heading02Style) o;
		if (!DimenValues.textUnitEquals(size, heading02Style.size))
			return false;
		if (weight != heading02Style.weight)
			return false;
		if (!DimenValues.textUnitEquals(lineHeight, heading02Style.lineHeight))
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
		StringBuilder sb = new StringBuilder("Heading02(");
		sb.append("size=").append(DimenValues.textUnitToString(size)).append(", ");
		sb.append("weight=").append(weight).append(", ");
		sb.append("lineHeight=").append(DimenValues.textUnitToString(lineHeight))
				.append(")");
		return sb.toString();
	}
}
