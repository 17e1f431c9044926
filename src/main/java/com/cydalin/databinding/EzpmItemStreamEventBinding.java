/*
 * Wraps the ezpm_item_stream_event layout, whose root is a FlowLayout. No child is looked up, so
 * the content field and the root are the same view. inflate creates the tree and passes its root
 * to bind, which only checks for null and casts.
 */
package com.cydalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydalin.R;
import com.cydalin.view.FlowLayout;

public final class EzpmItemStreamEventBinding implements ViewBinding {
  @NonNull
  private final FlowLayout rootView;

  @NonNull
  public final FlowLayout content;

  /**
   * Both arguments are the same FlowLayout object when built by bind.
   */
  private EzpmItemStreamEventBinding(@NonNull FlowLayout rootView, @NonNull FlowLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EzpmItemStreamEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EzpmItemStreamEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the FlowLayout root itself, which bind casts.
    View root = inflater.inflate(R.layout.ezpm_item_stream_event, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EzpmItemStreamEventBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts below, because casting null succeeds,
    // and would produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root itself, not a child, so a non-FlowLayout root throws ClassCastException
    // here.
    FlowLayout content = (FlowLayout) rootView;

    return new EzpmItemStreamEventBinding((FlowLayout) rootView, content);
  }
}
