/*
 * Empty marker type; listeners in this package cast it to CallbackDispatcher.
 */
package ezpm.timepicker;

public interface TimeChangeCallback {
}
