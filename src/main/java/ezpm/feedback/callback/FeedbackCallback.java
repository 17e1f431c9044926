/*
 * Callbacks a feedback screen exposes for toasts, images, error text, loading, clearing input and
 * the submit button.
 */
package ezpm.feedback.callback;

public interface FeedbackCallback {

    void showToast(String toastMsg);

    void setSubmitEnabled(boolean enabled);

    void clearInput();

    void showErrorMessage(String message);

    void hideLoading();

    void showImage(String picPath);
}
