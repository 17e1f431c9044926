package wheel.model

/**
 * Implemented by models that report their own item type.
 */
interface ItemTyped {
    /**
     * the view type associated with this item.
     */
    val itemType: Int
}
