package ezpm.dialog9;

/**
 * Same method as OnActionItemClickListener, but the two types are not interchangeable.
 */
public interface OnActionItemSelectedListener {
    void onActionItemClick(int position);
}
