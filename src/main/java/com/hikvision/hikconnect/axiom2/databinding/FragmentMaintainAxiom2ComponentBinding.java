/*
 * Provides a binding for a layout whose root is a RelativeLayout. Callers get an instance either
 * through the two inflate overloads, which end in bind, or directly through a constructor. bind is
 * the path that checks both child ids and fails at once if one is absent.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * Holds the root RelativeLayout, its title view and the restart-system entry. The two-view
 * constructor finds the restart entry under the root by its id.
 */
public final class FragmentMaintainAxiom2ComponentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView restartSystemTv;

  public FragmentMaintainAxiom2ComponentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTitle) {
    // Unlike bind, this path does not throw when restart_system_tv is absent: findViewById returns
    // null in that case, and the null is stored in restartSystemTv.
    this(rootView, tvTitle, (TextView) rootView.findViewById(R.id.restart_system_tv));
  }

  public FragmentMaintainAxiom2ComponentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTitle, @NonNull TextView restartSystemTv) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.restartSystemTv = restartSystemTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaintainAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaintainAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by hand afterwards, so a
    // true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_maintain_axiom2_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view by its id; throws NullPointerException naming the first one missing. */
  @NonNull
  public static FragmentMaintainAxiom2ComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.restart_system_tv;
      TextView restartSystemTv = ViewBindings.findChildViewById(rootView, id);
      if (restartSystemTv == null) {
        break missingId;
      }
      // The RelativeLayout cast comes after both lookups, so a root of another type that has both
      // ids throws ClassCastException here.
      return new FragmentMaintainAxiom2ComponentBinding((RelativeLayout) rootView, tvTitle, restartSystemTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
