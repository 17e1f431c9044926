/*
 * Pushes each edit of one HC account field into the adapter's view model. The watcher is bound to
 * one row position, account type and create flag. After every change it stores the trimmed text
 * through updateHcAccount, then calls the holder's onAccountChanged with the type and false. The
 * two earlier callbacks do nothing.
 */
package ezpm.delivery;

import android.text.Editable;
import android.text.TextWatcher;

import hik.business.os.convergence.feature.site.delivery.AddHCAccountAdapter;
import hik.business.os.convergence.feature.site.model.HCAccountType;

import kotlin.text.StringsKt;

public final class HCAccountTextWatcher implements TextWatcher {
    public final AddHCAccountAdapter.ViewHolder holder;
    public final int position;
    public final HCAccountType accountType;
    public final boolean isCreate;

    public HCAccountTextWatcher(AddHCAccountAdapter.ViewHolder holder, int position, HCAccountType accountType, boolean isCreate) {
        this.holder = holder;
        this.position = position;
        this.accountType = accountType;
        this.isCreate = isCreate;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int before) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // String.valueOf turns a null Editable into the text "null" rather than failing.
        String userName = StringsKt.trim((CharSequence) String.valueOf(s)).toString();
        holder.viewModel.updateHcAccount(userName, position, accountType, isCreate);
        holder.onAccountChanged.invoke(accountType, false);
    }
}
