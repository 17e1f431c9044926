/*
 * Wraps the item_search_text layout, whose root is a single TextView, so the row's root and its
 * text come from one object; inflate builds the view and hands it to bind.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import hik.business.os.convergence.R;

/**
 * ItemSearchTextBinding
 */
public final class ItemSearchTextBinding implements ViewBinding {
    /**
     * 最外层布局
     */
    public final TextView rootView;
    /**
     * 文本
     */
    public final TextView searchText;

    /**
     * Both arguments are stored as given; bind passes the same TextView for each, so rootView and
     * searchText refer to one view.
     */
    public ItemSearchTextBinding(TextView textView,
                                 TextView textView2) {
        rootView = textView;
        searchText = textView2;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching and then adds the view only when attachToParent is true; in that
     * case parent must be non-null, or addView throws NullPointerException.
     */
    public static ItemSearchTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_search_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The layout is the one TextView: it is both the root and the search text. */
    public static ItemSearchTextBinding bind(View rootView) {
        // A root that is not a TextView fails here with ClassCastException.
        TextView searchText = (TextView) rootView;
        return new ItemSearchTextBinding(searchText, searchText);
    }
}
