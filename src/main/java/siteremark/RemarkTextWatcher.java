package siteremark;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

import hik.business.os.convergence.feature.site.remark.RemarkSiteActivity;

/**
 * RemarkSiteActivity's remark field: the count view shows the characters left of 128, and an edit
 * that goes over puts the text before it back (as the create screen's remark field does).
 */
public final class RemarkTextWatcher implements TextWatcher {
    private static final int REMARK_MAX_LENGTH = 128;

    public final RemarkSiteActivity activity;

    /** The text before the current edit. */
    private String lastText = "";

    public RemarkTextWatcher(RemarkSiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastText = s == null ? "" : s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s == null ? "" : s.toString();
        if (text.length() > REMARK_MAX_LENGTH) {
            activity.remarkSiteEdit.setText(lastText);
            activity.remarkSiteEdit.setSelection(activity.remarkSiteEdit.getText().length());
        } else {
            activity.remarkNumTv.setText(
                    String.format(Locale.ENGLISH, "%03d", REMARK_MAX_LENGTH - text.length()));
        }
    }
}
