/*
 * Gives typed access to the views of the pull_to_refresh_footer_axalarmmodule_common layout, whose
 * RelativeLayout root holds two TextViews, a LinearLayout and a ProgressBar. The inflate overloads
 * build the view tree and hand its root to bind. bind looks up each child by id and either builds
 * the binding or throws an exception naming the first id it could not find. All fields are final
 * and set once in the private constructor, so code outside this class gets a binding from inflate
 * or bind.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.common.R;

public final class PullToRefreshFooterAxalarmmoduleCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView footerHint;

  @NonNull
  public final TextView footerHintMore;

  @NonNull
  public final LinearLayout footerLoadingLayout;

  @NonNull
  public final ProgressBar footerProgress;

  private PullToRefreshFooterAxalarmmoduleCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView footerHint, @NonNull TextView footerHintMore,
      @NonNull LinearLayout footerLoadingLayout, @NonNull ProgressBar footerProgress) {
    this.rootView = rootView;
    this.footerHint = footerHint;
    this.footerHintMore = footerHintMore;
    this.footerLoadingLayout = footerLoadingLayout;
    this.footerProgress = footerProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefreshFooterAxalarmmoduleCommonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached and the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullToRefreshFooterAxalarmmoduleCommonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the parent
    // type, while attaching is left to the explicit addView below. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.pull_to_refresh_footer_axalarmmodule_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullToRefreshFooterAxalarmmoduleCommonBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.footer_hint;
      // findChildViewById searches below rootView, not rootView itself. The checks run in field
      // order, so once one view is missing the later ones are not checked.
      TextView footerHint = ViewBindings.findChildViewById(rootView, id);
      if (footerHint == null) {
        break missingId;
      }

      id = R.id.footer_hint_more;
      TextView footerHintMore = ViewBindings.findChildViewById(rootView, id);
      if (footerHintMore == null) {
        break missingId;
      }

      id = R.id.footer_loading_layout;
      LinearLayout footerLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLoadingLayout == null) {
        break missingId;
      }

      id = R.id.footer_progress;
      ProgressBar footerProgress = ViewBindings.findChildViewById(rootView, id);
      if (footerProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated or supplied root is not a
      // RelativeLayout.
      return new PullToRefreshFooterAxalarmmoduleCommonBinding((RelativeLayout) rootView,
          footerHint, footerHintMore, footerLoadingLayout, footerProgress);
    }
    // This is reached only through a break, so id holds the lookup that failed. For example, if
    // footer_loading_layout is absent, the message ends with the full resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
