/*
 * Binding for a RelativeLayout root with no factory methods; getRoot returns that root.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * LayoutSurveyRlBinding
 */
public final class LayoutSurveyRlBinding implements ViewBinding {
    /**
     * 最外层布局
     */
    public final RelativeLayout rootView;

    /**
     * Only the first RelativeLayout is kept; the ImageView, TextView and second RelativeLayout
     * arguments are not stored anywhere.
     */
    public LayoutSurveyRlBinding(RelativeLayout relativeLayout,
                                 ImageView imageView,
                                 TextView textView,
                                 RelativeLayout relativeLayout2) {
        rootView = relativeLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
