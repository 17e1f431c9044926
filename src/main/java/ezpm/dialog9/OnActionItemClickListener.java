package ezpm.dialog9;

/**
 * Single callback carrying only the clicked item's position, not the item.
 */
public interface OnActionItemClickListener {
    void onActionItemClick(int position);

    /**
     * The sheet was closed with its cancel button; most listeners have nothing to do then.
     */
    default void onCancel() {
    }
}
