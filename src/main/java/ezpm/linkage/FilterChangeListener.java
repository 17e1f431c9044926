package ezpm.linkage;

import java.util.ArrayList;

/**
 * Called when the filtered selection changes.
 */
public interface FilterChangeListener {

    /**
     * The filter is changed.
     *
     * @param actionType        int
     * @param devs              devices
     * @param keyword           keyword string
     * @param selectedGroupName selected group name
     */
    void onFilterChanged(int actionType,
                         ArrayList devs,
                         String keyword, String selectedGroupName);
}
