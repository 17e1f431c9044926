/*
 * Serves as both an AndroidX and a Material ViewUtils window-insets listener for one SearchView.
 * Each variant forwards to its own static SearchView method and returns that method's insets.
 */
package app.search2;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.SearchView;

public final class SearchInsetsListener implements ViewUtils.OnApplyWindowInsetsListener, OnApplyWindowInsetsListener {
    public final SearchView view;

    public SearchInsetsListener(SearchView searchView) {
        this.view = searchView;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return SearchView.h(this.view, view, windowInsetsCompat);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, ViewUtils.RelativePadding relativePadding) {
        return SearchView.g(this.view, view, windowInsetsCompat, relativePadding);
    }
}
