/*
 * Binds a title-bar layout rooted in a RelativeLayout: bind checks eight child ids in a fixed
 * order and keeps four of them plus the root. The other four ids must be present for bind to
 * succeed, but they are looked up only to confirm they exist.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

public final class OsTitleBarBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView hiPortalTitleLeftImage;
    public final TextView hiPortalTitleText;
    public final ImageView rightImage1;
    public final TextView titleRightText;

    /**
     * Parameter order differs from field order: the two TextViews come first (title text, then
     * right text), then the left image and right_image_1.
     */
    public OsTitleBarBinding(RelativeLayout relativeLayout, TextView textView, TextView textView2, ImageView imageView, ImageView imageView2) {
        this.rootView = relativeLayout;
        this.hiPortalTitleLeftImage = imageView;
        this.hiPortalTitleText = textView;
        this.rightImage1 = imageView2;
        this.titleRightText = textView2;
    }

    public static OsTitleBarBinding bind(View view) {
        // i is reassigned before every lookup, so the final throw names the first id not found.
        int i = R.id.common_title_right_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.common_web_load_progress;
            if (((ProgressBar) ViewBindings.findChildViewById(view, i)) != null) {
                // The cast comes after two lookups, so a root of another type passes those checks
                // and then throws ClassCastException here rather than the missing-view error.
                RelativeLayout relativeLayout = (RelativeLayout) view;
                i = R.id.hi_portal_title_left_image;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.hi_portal_title_left_text;
                    if (((TextView) ViewBindings.findChildViewById(view, i)) != null) {
                        i = R.id.hi_portal_title_text;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = R.id.right_image_1;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView2 != null) {
                                i = R.id.right_image_2;
                                if (((ImageView) ViewBindings.findChildViewById(view, i)) != null) {
                                    i = R.id.title_right_text;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView3 != null) {
                                        // textView2 is hi_portal_title_text and textView3 is
                                        // title_right_text, matching the constructor's TextView
                                        // order.
                                        return new OsTitleBarBinding(relativeLayout, textView2, textView3, imageView, imageView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
