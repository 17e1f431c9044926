package picker.ui;

/**
 * Marker interface
 */
public interface PickerMarker {
}
