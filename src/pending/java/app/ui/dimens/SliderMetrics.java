package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

/**
 * Four Dp sizes held as raw floats. Each one is checked in equals and mixed into hashCode, and a
 * field left out of either would break the equals/hashCode contract.
 */
public final class SliderMetrics {
	public final float newHandle;
	public final float handle;
	public final float handleActive;
	public final float bar;

	/**
	 * Argument order is newHandle, handle, handleActive, bar. All are floats, so a swap is not
	 * caught by the compiler.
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
		if (!Dp.equals_impl0(newHandle, sliderMetrics.newHandle))
			return false;
		if (!Dp.equals_impl0(handle, sliderMetrics.handle))
			return false;
		if (!Dp.equals_impl0(handleActive, sliderMetrics.handleActive))
			return false;
		if (!Dp.equals_impl0(bar, sliderMetrics.bar))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result = Dp.hashCode_impl(newHandle);
		result = 31 * result + Dp.hashCode_impl(handle);
		result = 31 * result + Dp.hashCode_impl(handleActive);
		result = 31 * result + Dp.hashCode_impl(bar);
		return result;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("Slider(");
		sb.append("newHandle=").append(Dp.toString_impl(newHandle)).append(", ");
		sb.append("handle=").append(Dp.toString_impl(handle)).append(", ");
		sb.append("handleActive=").append(Dp.toString_impl(handleActive))
				.append(", ");
		sb.append("bar=").append(Dp.toString_impl(bar)).append(")");
		return sb.toString();
	}
}
