/*
 * After every edit, copies the text with surrounding whitespace trimmed into the adapter's current
 * PostSelectItemModel. The before-change and on-change callbacks do nothing.
 */
package hik.business.os.convergence.feature.account.register.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import hik.business.os.convergence.feature.account.register.model.PostSelectItemModel;

import kotlin.text.StringsKt;

public final class OtherContentTextWatcher implements TextWatcher {
    public final PostSelectAdapter adapter;

    public OtherContentTextWatcher(PostSelectAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        PostSelectItemModel model = adapter.getModel();
        // With no model the edit is dropped. Otherwise typing "  other " stores "other".
        if (model != null) {
            model.setOtherContent(StringsKt.trim(String.valueOf(s)).toString());
        }
    }


    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int
            after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
