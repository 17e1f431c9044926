/*
 * Runs one of four SearchView actions chosen by flag. Flags 0 and 2 call static SearchView
 * methods, 1 shows the view, and any other value requests focus and shows the keyboard if needed.
 */
package app.search2;

import com.google.android.material.search.SearchView;

public final class SearchRunnable implements Runnable {
    public final int flag;
    public final SearchView view;

    public SearchRunnable(SearchView searchView, int flag) {
        this.flag = flag;
        this.view = searchView;
    }

    @Override
    public final void run() {
        switch (this.flag) {
            case 0:
                SearchView.e(this.view);
                return;
            case 1:
                this.view.show();
                return;
            case 2:
                SearchView.d(this.view);
                return;
            default:
                this.view.requestFocusAndShowKeyboardIfNeeded();
        }
    }
}
