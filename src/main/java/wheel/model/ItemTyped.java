package wheel.model;

/**
 * Implemented by models that report their own item type.
 */
public interface ItemTyped {
    /**
     * @return the view type associated with this item.
     */
    int getItemType();
}
