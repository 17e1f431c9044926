/*
 * Binds a title-bar layout whose root must be a RelativeLayout, checking twelve child ids and
 * keeping six of them plus the root. bind walks the ids as nested null checks in a fixed order;
 * only when all twelve are found does it build the binding, otherwise control falls out of the
 * nest to a single throw. The public constructor takes views already found and does no checks of
 * its own.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

public final class OsShadeTitleBarBinding implements ViewBinding {
    /**
     * Public and final, so callers may read the root straight from this field as well as through
     * getRoot.
     */
    public final RelativeLayout rootView;
    public final ImageView centerTitleRightImage;
    public final TextView commonTitleRightText;
    public final ImageView hiPortalTitleLeftImage;
    public final ImageView hiPortalTitleRightImage;
    public final TextView hiPortalTitleText;
    public final View titleShadeView;

    /**
     * Arguments map by position: imageView to centerTitleRightImage, textView to
     * commonTitleRightText, imageView2 and imageView3 to the left and right images, textView2 to
     * hiPortalTitleText and view to titleShadeView.
     */
    public OsShadeTitleBarBinding(RelativeLayout relativeLayout, ImageView imageView, TextView textView, ImageView imageView2, ImageView imageView3, TextView textView2, View view) {
        this.rootView = relativeLayout;
        this.centerTitleRightImage = imageView;
        this.commonTitleRightText = textView;
        this.hiPortalTitleLeftImage = imageView2;
        this.hiPortalTitleRightImage = imageView3;
        this.hiPortalTitleText = textView2;
        this.titleShadeView = view;
    }

    public static OsShadeTitleBarBinding bind(View view) {
        // i always holds the id of the current lookup, so when a check fails the throw at the end
        // reports that id, which is the first missing one in this order.
        int i = R.id.center_title_right_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.common_title_right_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                // This progress bar, and the layouts and left text checked below, must exist for
                // bind to succeed but are not stored in the binding.
                i = R.id.common_web_load_progress;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                if (progressBar != null) {
                    i = R.id.hi_portal_center_title_layout;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout != null) {
                        i = R.id.hi_portal_title_layout;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                        if (relativeLayout != null) {
                            i = R.id.hi_portal_title_left_image;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView2 != null) {
                                i = R.id.hi_portal_title_left_layout;
                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                if (frameLayout != null) {
                                    i = R.id.hi_portal_title_left_text;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView2 != null) {
                                        i = R.id.hi_portal_title_right_image;
                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                                        if (imageView3 != null) {
                                            i = R.id.hi_portal_title_right_layout;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                            if (linearLayout2 != null) {
                                                i = R.id.hi_portal_title_text;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView3 != null) {
                                                    i = R.id.title_shade_view;
                                                    // Looked up as a plain View, so any view type
                                                    // carrying this id is accepted.
                                                    View findChildViewById = ViewBindings.findChildViewById(view, i);
                                                    if (findChildViewById != null) {
                                                        // The root is cast only here, after all twelve
                                                        // lookups; a root that is not a RelativeLayout
                                                        // throws ClassCastException instead of the
                                                        // missing-view error.
                                                        return new OsShadeTitleBarBinding((RelativeLayout) view, imageView, textView, imageView2, imageView3, textView3, findChildViewById);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any check fails; for example, if hi_portal_title_layout is missing, i
        // was last set to it, so the message ends with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
