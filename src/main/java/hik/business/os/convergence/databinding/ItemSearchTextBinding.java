package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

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
     * The root and the search text can be the same TextView. Neither argument is checked for null.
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
}
