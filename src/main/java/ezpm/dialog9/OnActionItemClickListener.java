package ezpm.dialog9;

/**
 * Single callback carrying only the clicked item's position, not the item.
 */
public interface OnActionItemClickListener {
    void onActionItemClick(int position);
}
