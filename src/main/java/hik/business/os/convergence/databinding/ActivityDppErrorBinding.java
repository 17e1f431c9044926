/*
 * Inflates activity_dpp_error or wraps an existing tree and resolves its SimpleTitleBar and tip
 * TextView into final fields. Every inflate call ends in bind, so an instance exists only when
 * both ids are present. A missing one surfaces as a NullPointerException carrying its resource
 * name.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.SimpleTitleBar;

/**
 * View binding of layout activity_dpp_error: the DPP binding error page.
 */
public final class ActivityDppErrorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SimpleTitleBar titleBar;

  @NonNull
  public final TextView tvTip;

  private ActivityDppErrorBinding(@NonNull View rootView,
      @NonNull SimpleTitleBar titleBar,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDppErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDppErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false builds matching layout params while leaving
    // the choice to attach to the flag. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_dpp_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityDppErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      // The assignment casts the found view to SimpleTitleBar, so a view of another class under
      // title_bar raises ClassCastException here, before the null check.
      SimpleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new ActivityDppErrorBinding(rootView, titleBar, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
