package com.cydalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.R;

/**
 * Binds the ezpm_item_log_config layout, a ConstraintLayout with a title TextView and a logLevel
 * Spinner. Both inflate overloads end in bind. bind finds item_title, then log_level, and only
 * then builds the instance. When a child is missing, a NullPointerException carries that child's
 * resource name.
 */
public final class EzpmItemLogConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final Spinner logLevel;

  /**
   * Only reachable from bind after both lookups succeed, so neither field is null.
   */
  private EzpmItemLogConfigBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemTitle,
      @NonNull Spinner logLevel) {
    this.rootView = rootView;
    this.itemTitle = itemTitle;
    this.logLevel = logLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EzpmItemLogConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so no container LayoutParams are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EzpmItemLogConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false gives back the item root; the later addView attaches it only on request.
    View root = inflater.inflate(R.layout.ezpm_item_log_config, parent, false);
    // True needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EzpmItemLogConfigBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // id is left at the failing lookup; for example, an absent log_level leaves it as
    // R.id.log_level for the message.
    missingId: {
      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.log_level;
      Spinner logLevel = ViewBindings.findChildViewById(rootView, id);
      if (logLevel == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a ConstraintLayout.
      return new EzpmItemLogConfigBinding((ConstraintLayout) rootView, itemTitle, logLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
