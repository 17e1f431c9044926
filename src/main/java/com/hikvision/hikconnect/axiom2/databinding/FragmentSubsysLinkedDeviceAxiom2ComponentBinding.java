/*
 * Looks up the views of the subsystem linked-device layout once and keeps them in final fields.
 * inflate builds the layout and hands its root to bind, which finds four ids in order. For c and d
 * it wraps the found view in that included layout's own binding, so those fields give access to
 * the included views rather than the container. A missing id stops the search and throws with its
 * resource name.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshRecyclerView;

/**
 * View binding of layout fragment_subsys_linked_device_axiom2_component, the devices linked to a subsystem: the add button and the pull-to-refresh list.
 */
public final class FragmentSubsysLinkedDeviceAxiom2ComponentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View b;

  /**
   * Holds the nested binding built from the view with id c, not that view itself.
   */
  @NonNull
  public final IncludeLinkedDeviceErrorAxiom2ComponentBinding c;

  @NonNull
  public final IncludeLinkedDeviceEmptyAxiom2ComponentBinding d;

  @NonNull
  public final PullToRefreshRecyclerView e;

  private FragmentSubsysLinkedDeviceAxiom2ComponentBinding(@NonNull View rootView,
      @NonNull View b,
      @NonNull IncludeLinkedDeviceErrorAxiom2ComponentBinding c,
      @NonNull IncludeLinkedDeviceEmptyAxiom2ComponentBinding d,
      @NonNull PullToRefreshRecyclerView e) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubsysLinkedDeviceAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubsysLinkedDeviceAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attaching happens by hand below and needs a non-null parent when
    // requested.
    View root = inflater.inflate(R.layout.fragment_subsys_linked_device_axiom2_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static FragmentSubsysLinkedDeviceAxiom2ComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.b;
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.c;
      // Found as a plain View and only then bound, so the local c and the field c differ in type.
      View c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }
      // The nested bind runs before d is checked, so anything thrown while binding c comes before
      // the check for d.
      IncludeLinkedDeviceErrorAxiom2ComponentBinding binding_c = IncludeLinkedDeviceErrorAxiom2ComponentBinding.bind(c);

      id = R.id.d;
      View d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }
      IncludeLinkedDeviceEmptyAxiom2ComponentBinding binding_d = IncludeLinkedDeviceEmptyAxiom2ComponentBinding.bind(d);

      id = R.id.e;
      PullToRefreshRecyclerView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      // Passes the nested bindings, not the raw views c and d, in the constructor's order.
      return new FragmentSubsysLinkedDeviceAxiom2ComponentBinding(rootView, b, binding_c, binding_d, e);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
