package ezpm.eventrule.device;

/**
 * Listener for item and group callbacks.
 */
public interface SelectionListener {

    void onItemChanged(DeviceSelectItem deviceSelectItem, DeviceSelectItem deviceSelectItem2);

    void onGroupToggled(int i);
}
