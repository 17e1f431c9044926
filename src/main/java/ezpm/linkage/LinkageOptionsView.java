package ezpm.linkage;

import java.util.ArrayList;

/**
 * Supplies choice lists and receives the selected items.
 */
public interface LinkageOptionsView {

    /**
     * Requests a list.
     *
     * @param requestId request type
     * @param callback  callback
     */
    void requestChoice(int requestId, ListResultCallback callback);

    /**
     * Called on item selections.
     *
     * @param items selected items
     */
    void onItemsSelected(ArrayList items);
}
