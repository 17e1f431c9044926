package ezpm.linkage;

import ezpm.eventrule.device.DeviceSelectItem;

/**
 * Receives the chosen trigger item just before the picker closes.
 */
public interface TriggerChosenListener {
    /**
     * Called when an item is chosen.
     *
     * @param selectChild Selectable child
     */
    void onChosen(DeviceSelectItem selectChild);
}
