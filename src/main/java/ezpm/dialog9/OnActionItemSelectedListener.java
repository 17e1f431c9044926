package ezpm.dialog9;

/**
 * Same method as OnActionItemClickListener, but the two types are not interchangeable.
 */
public interface OnActionItemSelectedListener {
    void onActionItemClick(int position);

    /**
     * The sheet was closed with its cancel button; most listeners have nothing to do then.
     */
    default void onCancel() {
    }
}
