/*
 * Groups four slider dimensions, newHandle, handle, handleActive and bar, each a Dp stored as a
 * float, and gives them value equality, a 31-based hash and a Slider(...) text form. All four are
 * compared and hashed through DimenValues helpers in declaration order.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

public final class SliderMetrics {
	public final float newHandle;
	public final float handle;
	public final float handleActive;
	public final float bar;

	/**
	 * Four same-typed float parameters are taken positionally with no checks, so swapping handle
	 * and handleActive still compiles and runs.
	 */
	public SliderMetrics(float newHandle, float handle, float handleActive,
			float bar) {
		this.newHandle = newHandle;
		this.handle = handle;
		this.handleActive = handleActive;
		this.bar = bar;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof SliderMetrics))
			return false;
		SliderMetrics sliderMetrics = (SliderMetrics) o;
		if (!DimenValues.dpEquals(newHandle, sliderMetrics.newHandle))
			return false;
		if (!DimenValues.dpEquals(handle, sliderMetrics.handle))
			return false;
		if (!DimenValues.dpEquals(handleActive, sliderMetrics.handleActive))
			return false;
		if (!DimenValues.dpEquals(bar, sliderMetrics.bar))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Hash order follows declaration order: with field hashes 1, 0, 0, 0 the result is
		// 1*31*31*31 = 29791.
		int result = DimenValues.dpHashCode(newHandle);
		result = 31 * result + DimenValues.dpHashCode(handle);
		result = 31 * result + DimenValues.dpHashCode(handleActive);
		result = 31 * result + DimenValues.dpHashCode(bar);
		return result;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("Slider(");
		sb.append("newHandle=").append(DimenValues.dpToString(newHandle)).append(", ");
		sb.append("handle=").append(DimenValues.dpToString(handle)).append(", ");
		sb.append("handleActive=").append(DimenValues.dpToString(handleActive))
				.append(", ");
		sb.append("bar=").append(DimenValues.dpToString(bar)).append(")");
		return sb.toString();
	}
}
