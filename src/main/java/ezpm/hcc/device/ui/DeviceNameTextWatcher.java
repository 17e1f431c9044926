/*
 * Caps the device-name length in the fragment's edit text and enables the OK button only for a
 * non-empty name. beforeTextChanged snapshots the text, and afterTextChanged puts that snapshot
 * back when the new text is too long.
 */
package ezpm.hcc.device.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import hik.business.os.convergence.component.widget.ClearEditTextWithWarning;
import hik.business.os.convergence.component.widget.LoadingButton;
import hik.business.os.convergence.feature.device.hcc.ui.ModifyHccDeviceNameFragment;

public final class DeviceNameTextWatcher implements TextWatcher {
    public final ModifyHccDeviceNameFragment fragment;
    /**
     * Text before the latest edit; null until beforeTextChanged first runs.
     */
    public String lastText;
    // false while the text is being reset to its previous value
    public boolean suppressChange = true;

    public DeviceNameTextWatcher(ModifyHccDeviceNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.lastText = String.valueOf(s);
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        boolean enabled = true;
        // Skips one call after a restore and re-arms the flag.
        if (!this.suppressChange) {
            this.suppressChange = true;
            return;
        }
        // For example, with a limit of 10, an 11-character result puts the previous 10 characters
        // back; a null snapshot restores an empty string.
        if (String.valueOf(editable).length() > this.fragment.getMaxNameLength()) {
            this.suppressChange = false;
            String previous = this.lastText;
            if (previous == null) {
                previous = "";
            }
            ClearEditTextWithWarning editText = this.fragment.getContentEditText();
            if (editText != null) {
                editText.setTextContent(previous);
            }
        }
        ClearEditTextWithWarning nameEditText = this.fragment.getContentEditText();
        // A missing edit text counts as empty, so the button is disabled.
        if (TextUtils.isEmpty(nameEditText != null ? nameEditText.getContent() : null)) {
            enabled = false;
        }
        LoadingButton loadingButton = this.fragment.getOkButton();
        if (loadingButton != null) {
            loadingButton.setEnabled(enabled);
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
