/*
 * Callback that SelectItemViewHolder calls with the type value of a clicked FeedbackType.
 */
package app.feedback;

public interface TypeSelectListener {
    void onTypeSelected(int i);
}
