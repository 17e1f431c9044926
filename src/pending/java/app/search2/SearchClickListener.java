/*
 * Routes a click to one of three static SearchView methods chosen by flag (0, 1, any other),
 * passing the stored SearchView and the clicked view.
 */
package app.search2;

import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchClickListener implements View.OnClickListener {
    public final int flag;
    public final SearchView view;

    public SearchClickListener(SearchView searchView, int flag) {
        this.flag = flag;
        this.view = searchView;
    }

    @Override
    public final void onClick(View view) {
        // flag is fixed at construction, so an instance always takes the same branch.
        switch (this.flag) {
            case 0:
                SearchView.f(this.view, view);
                return;
            case 1:
                SearchView.a(this.view, view);
                return;
            default:
                SearchView.j(this.view, view);
        }
    }
}
