/*
 * TextWatcher for FeedbackActivity fields, chosen by classId. Kind 0 guards the comments field
 * against more than 500 characters. Its beforeTextChanged stores the text as it was before each
 * edit in the activity's extraInfo, and afterTextChanged puts that stored text back when an edit
 * goes over the limit. The TextWatcher contract calls beforeTextChanged before afterTextChanged,
 * which is what makes the snapshot available. Every kind ends by asking the activity to refresh
 * the submit button state.
 */
package app.feedback;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;

import ezpm.util6.CommonUtils2;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.me.feedback.FeedbackActivity;

public final class FeedbackTextWatcher implements TextWatcher {

    public final int classId;
    public final FeedbackActivity activity;

    public FeedbackTextWatcher(FeedbackActivity feedbackActivity, int classId) {
        this.classId = classId;
        this.activity = feedbackActivity;
    }

    private final void onPreChange(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void onInputChange(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void onPostChange(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        Bitmap bitmap;
        int i = this.classId;
        FeedbackActivity feedbackActivity = this.activity;
        switch (i) {
            case 0:
                int length = editable.length();
                // Example: pasting 3 characters into a 499-character comment gives 502, so the
                // edit is reverted. A length of exactly 500 is accepted and passed to
                // updateRemainBytes.
                if (length > 500) {
                    int selectionStart = feedbackActivity.commentsEdit.getSelectionStart();
                    feedbackActivity.commentsEdit.setText(feedbackActivity.extraInfo);
                    Editable editable3 = feedbackActivity.commentsEdit.getText();
                    // The cursor position was read from the overlong text, so it can lie past the
                    // end of the restored text. Example: a cursor at 502 over restored text of 499
                    // characters is clamped to 499, keeping setSelection in range.
                    if (editable3 != null && editable3.length() < selectionStart) {
                        selectionStart = editable3.length();
                    }
                    feedbackActivity.commentsEdit.setSelection(selectionStart);
                    CommonUtils2.showToast(feedbackActivity, feedbackActivity.getString(R.string.kOSCVGCharAlreadyToUpperLimit));
                } else {
                    bitmap = FeedbackActivity.previewBitmap;
                    feedbackActivity.updateRemainBytes(length);
                }
                bitmap = FeedbackActivity.previewBitmap;
                // Runs after both the revert branch and the accept branch, so the submit state
                // always reflects the final text.
                feedbackActivity.updateSubmitState();
                return;
            default:
                bitmap = FeedbackActivity.previewBitmap;
                feedbackActivity.updateSubmitState();
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.classId) {
            case 0:
                // Snapshot of the pre-edit text that afterTextChanged restores when an edit
                // exceeds 500 characters.
                this.activity.extraInfo = charSequence.toString();
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.classId;
    }
}
