/*
 * Binds the os_wrapper_webview layout. Its ConstraintLayout root holds a title bar, a progress
 * bar, a WebView, a loading layout with its button, and an included retry layout. bind looks up
 * each required child in turn and binds the retry layout through OsWrapperWebviewRetryBinding. It
 * throws NullPointerException naming the first id it cannot find. inflate builds the layout
 * detached, optionally adds it to a parent, then binds it.
 */
package hik.common.os.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.title.TitleBar;
import hik.common.os.webview.R;

public final class OsWrapperWebviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button loadingDrawableContainer;

    @NonNull
    public final LinearLayout loadingLayout;

    /**
     * Nested binding for the included retry layout, which gives access to that layout's own views.
     */
    @NonNull
    public final OsWrapperWebviewRetryBinding retryLayout;

    /**
     * The same object as the root view; it is never looked up as a child.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final ProgressBar webProgress;

    @NonNull
    public final WebView webView;

    private OsWrapperWebviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button loadingDrawableContainer, @NonNull LinearLayout loadingLayout,
            @NonNull OsWrapperWebviewRetryBinding retryLayout,
            @NonNull ConstraintLayout rootLayout, @NonNull TitleBar titleBar,
            @NonNull ProgressBar webProgress, @NonNull WebView webView) {
        this.rootView = rootView;
        this.loadingDrawableContainer = loadingDrawableContainer;
        this.loadingLayout = loadingLayout;
        this.retryLayout = retryLayout;
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        this.webProgress = webProgress;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OsWrapperWebviewBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks to the throw below with id left at the missing view, so the order
        // here decides which id is reported.
        missingId: {
            id = R.id.loading_drawable_container;
            Button loadingDrawableContainer = ViewBindings.findChildViewById(rootView, id);
            if (loadingDrawableContainer == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.retry_layout;
            View retryLayout = ViewBindings.findChildViewById(rootView, id);
            if (retryLayout == null) {
                break missingId;
            }
            // The nested bind can throw on its own, naming a view that is missing inside the retry
            // layout.
            OsWrapperWebviewRetryBinding binding_retryLayout = OsWrapperWebviewRetryBinding.bind(retryLayout);

            // The root itself serves as rootLayout; a root that is not a ConstraintLayout throws
            // ClassCastException here, before the remaining lookups.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.web_progress;
            ProgressBar webProgress = ViewBindings.findChildViewById(rootView, id);
            if (webProgress == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new OsWrapperWebviewBinding((ConstraintLayout) rootView, loadingDrawableContainer,
                    loadingLayout, binding_retryLayout, rootLayout, titleBar, webProgress, webView);
        }
        // Reached only through a break, so id is always the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OsWrapperWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OsWrapperWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so root is the layout's own root view, not the parent.
        View root = inflater.inflate(R.layout.os_wrapper_webview, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
