package ezpm.editoractions;

import android.view.KeyEvent;
import android.widget.TextView;

import ezpm.util6.SystemUtils;

import hik.business.os.convergence.feature.home.SiteListDialogFragment;

/**
 * Search key of the site list dialog's search field: hides the keyboard and reloads the list
 * from its first page; the list's loading listener reads the query from the field.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SiteListDialogFragment fragment;
    public final int kind;

    public SearchEditorActionListener(SiteListDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        SystemUtils.hideKeyboard(v);
        fragment.siteRecyclerView.refresh();
        return true;
    }
}
