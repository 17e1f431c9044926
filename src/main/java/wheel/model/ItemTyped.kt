package wheel.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Implemented by models that report their own item type.
 */
interface ItemTyped : MultiItemEntity {
    /**
     * the view type associated with this item.
     */
    override val itemType: Int
}
