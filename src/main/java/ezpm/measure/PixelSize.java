/*
 * Immutable length in whole pixels with value equality on px alone, and px itself as the hash;
 * PixelSize(5) equals any other PixelSize(5) and hashes to 5.
 */
package ezpm.measure;

import ezpm.strings.StringUtils;

/**
 * A fixed size in pixels.
 */
public final class PixelSize implements Length {
	public final int px;

	public PixelSize(int px) {
		this.px = px;
	}

	@Override
	public final boolean equals(Object other) {
		return (other instanceof PixelSize) && px == ((PixelSize) other).px;
	}

	@Override
	public final int hashCode() {
		return px;
	}

	@Override
	public final String toString() {
		return StringUtils.concat("Pixels(px=", px, ")");
	}
}
