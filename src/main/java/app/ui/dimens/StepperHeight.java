/*
 * Wraps a single Dp height kept as a float, with equality and hashing delegated to DimenValues for
 * that one value and a Stepper(height=...) text form.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

public final class StepperHeight {
	public final float height;

	public StepperHeight(float height) {
		this.height = height;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// instanceof gives false for null and for any other type.
		if (!(o instanceof StepperHeight))
			return false;
		StepperHeight stepperHeight = (StepperHeight) o;
		if (!DimenValues.dpEquals(height, stepperHeight.height))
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
		StringBuilder sb = new StringBuilder("Stepper(");
		sb.append("height=").append(DimenValues.dpToString(height)).append(")");
		return sb.toString();
	}
}
