/*
 * Callback receiving a wheel view with its old and new values.
 */
package hik.common.os.hikcentral.widget.wheel;

public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
	
}
