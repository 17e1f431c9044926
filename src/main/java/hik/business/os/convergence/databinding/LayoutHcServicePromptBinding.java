/*
 * Binds a prompt layout whose ConstraintLayout root contains a checkbox, a close icon, a
 * LoadingButton confirm button, a divider, content text, a scroll view and a title. bind checks
 * all seven children in a fixed order and throws for the first one missing, so a binding exists
 * only when every view is present. Only the root, close icon, confirm button and divider are kept
 * as fields, and the root also fills contentLayout.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.LoadingButton;

/**
 * LayoutHcServicePromptBinding
 */
public final class LayoutHcServicePromptBinding implements ViewBinding {
    /**
     * 布局
     */
    public final ConstraintLayout rootView;
    /**
     * 关闭
     */
    public final ImageView closeIv;
    /**
     * 确认
     */
    public final LoadingButton confirmBtn;
    /**
     * 内容布局
     */
    public final ConstraintLayout contentLayout;
    /**
     * 分割线
     */
    public final View dividerView;

    /**
     * checkBox is accepted but not stored, and constraintLayout2 receives the root again from
     * bind, so contentLayout equals rootView.
     */
    public LayoutHcServicePromptBinding(ConstraintLayout constraintLayout,
                                        CheckBox checkBox,
                                        ImageView imageView,
                                        LoadingButton loadingButton,
                                        ConstraintLayout constraintLayout2,
                                        View view) {
        rootView = constraintLayout;
        closeIv = imageView;
        confirmBtn = loadingButton;
        contentLayout = constraintLayout2;
        dividerView = view;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutHcServicePromptBinding bind(View view) {
        // i is reassigned before each lookup, so the final exception reports the ID that was not
        // found; the checkbox is checked first.
        int i = R.id.checkbox;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, i);
        if (checkBox != null) {
            i = R.id.close_iv;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.confirm_btn;
                LoadingButton loadingButton = (LoadingButton) ViewBindings.findChildViewById(view, i);
                if (loadingButton != null) {
                    // The root is cast only after three children are found, so a missing child is
                    // reported before a wrong root type could raise ClassCastException.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    i = R.id.divider_view;
                    View view2 = ViewBindings.findChildViewById(view, i);
                    if (view2 != null) {
                        i = R.id.prompt_content;
                        // prompt_content, scroll_view and title are only checked for presence;
                        // none of them reaches the constructor.
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = R.id.scroll_view;
                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, i);
                            if (nestedScrollView != null) {
                                i = R.id.title;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView2 != null) {
                                    return new LayoutHcServicePromptBinding(constraintLayout, checkBox, imageView, loadingButton, constraintLayout, view2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed check ends here; if close_iv is absent, for example, i still holds that ID
        // and the message gives its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
