package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class PopLoginModeBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final AppCompatTextView compatTextView;
    public final ImageView imageView;
    public final TextView textView;

    /**
     * Of the eleven views passed, only the root, the fourth AppCompatTextView, the ImageView and
     * the second plain TextView are kept. Argument position alone decides which views these fields
     * hold.
     */
    public PopLoginModeBinding(FrameLayout frameLayout, AppCompatTextView appCompatTextView, TextView textView, AppCompatTextView appCompatTextView2, FrameLayout frameLayout2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, LinearLayout linearLayout, ImageView imageView, TextView textView2, TextView textView3) {
        this.rootView = frameLayout;
        this.compatTextView = appCompatTextView4;
        this.imageView = imageView;
        this.textView = textView2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
