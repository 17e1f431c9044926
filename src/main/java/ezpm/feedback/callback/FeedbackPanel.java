/*
 * Two-method contract for a panel that can be confirmed or hidden.
 */
package ezpm.feedback.callback;

public interface FeedbackPanel {

    void confirm();

    void hide();
}
