package ezpm.itemview;

/**
 * Listener of a HeadItemLayout: called when the row's name (with its edit icon) is tapped.
 */
public interface EditClickListener {
    void onEditClick();
}
