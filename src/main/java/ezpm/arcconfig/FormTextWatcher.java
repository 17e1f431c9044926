/*
 * Copies an edited field's text into a shared HttpHostConfig each time editing ends, with kind
 * choosing the target: kind 0 writes the address or host name, and any other kind writes the port.
 * Each write also clears the matching error flag on the config, so a shown error is reset as soon
 * as the user types. The before-change and on-change callbacks route by kind to empty helpers and
 * change nothing.
 */
package ezpm.arcconfig;

import android.text.Editable;
import android.text.TextWatcher;

import app.channel2.HttpHostConfig;

import com.hikvision.hikconnect.axiom2.constant.AddTypeEnum;

/**
 * Text watcher that mirrors edited address or port text into a {@link HttpHostConfig}.
 */
public final class FormTextWatcher implements TextWatcher {
    /**
     * Selects the target field: 0 for address or host name, and any other value for the port.
     */
    public final int kind;
    public final HttpHostConfig form;

    public FormTextWatcher(HttpHostConfig form, int kind) {
        this.kind = kind;
        this.form = form;
    }

    private final void ignoreEditOne(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void ignoreEditTwo(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void ignoreEditThree(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void ignoreEditFour(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (kind) {
            case 0:
                form.showError = false;
                // The config's add type decides where the text goes: with IP it becomes ipAddress,
                // otherwise hostName, and the other field keeps its previous value.
                if (form.addType == AddTypeEnum.IP) {
                    form.ipAddress = editable != null ? editable.toString() : null;
                    return;
                } else {
                    form.hostName = editable != null ? editable.toString() : null;
                    return;
                }
            default:
                form.showPortError = false;
                CharSequence charSequence = editable != null ? editable.toString() : null;
                // Empty text sets portNo to null rather than 0. Other text is parsed as a decimal
                // int, so "8080" stores 8080. Text that is not a whole number makes parseInt throw
                // NumberFormatException.
                if (charSequence == null || charSequence.length() == 0) {
                    form.portNo = null;
                    return;
                } else {
                    form.portNo = Integer.valueOf(Integer.parseInt(editable != null ? editable.toString() : null));
                    return;
                }
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        switch (kind) {
            case 0:
                ignoreEditOne(s, start, count, after);
                return;
            case 1:
                ignoreEditTwo(s, start, count, after);
                return;
            case 2:
                ignoreEditThree(s, start, count, after);
                return;
            default:
                ignoreEditFour(s, start, count, after);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        switch (kind) {
            case 0:
                ignoreEditOne(s, start, before, count);
                return;
            case 1:
                ignoreEditTwo(s, start, before, count);
                return;
            case 2:
                ignoreEditThree(s, start, before, count);
                return;
            default:
                ignoreEditFour(s, start, before, count);
                return;
        }
    }
}
