package hik.common.os.hikcentral.widget.wheel;

/**
 * Supplies a wheel's item texts by index, item count and longest length.
 */
public interface WheelAdapter {

	String getItem(int index);

	int getItemsCount();

	int getMaximumLength();

}
