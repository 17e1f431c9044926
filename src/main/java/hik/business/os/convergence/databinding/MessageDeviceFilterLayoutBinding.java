/*
 * Binds the device filter layout of the message list: a RecyclerView and TextViews with ids
 * filter_ok and filter_reset. Either inflate overload creates the layout and hands its root to
 * bind. bind alone serves callers that inflated it elsewhere. Lookups run in the order
 * device_filter_recycler_view, filter_ok, filter_reset, and the first absent one ends in a
 * NullPointerException.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout message_device_filter_layout: the device filter of the message list.
 */
public final class MessageDeviceFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView deviceFilterRecyclerView;

  @NonNull
  public final TextView filterOk;

  @NonNull
  public final TextView filterReset;

  private MessageDeviceFilterLayoutBinding(@NonNull View rootView,
      @NonNull RecyclerView deviceFilterRecyclerView,
      @NonNull TextView filterOk,
      @NonNull TextView filterReset) {
    this.rootView = rootView;
    this.deviceFilterRecyclerView = deviceFilterRecyclerView;
    this.filterOk = filterOk;
    this.filterReset = filterReset;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDeviceFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDeviceFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can give the root layout params fitting that parent,
    // but attaching is always false here; when asked, addView below does the attaching.
    View root = inflater.inflate(R.layout.message_device_filter_layout, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static MessageDeviceFilterLayoutBinding bind(@NonNull View rootView) {
    // The recycler is checked first, so a layout lacking it and filter_ok reports
    // device_filter_recycler_view.
    int id;
    missingId: {
      id = R.id.device_filter_recycler_view;
      RecyclerView deviceFilterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceFilterRecyclerView == null) {
        break missingId;
      }

      id = R.id.filter_ok;
      TextView filterOk = ViewBindings.findChildViewById(rootView, id);
      if (filterOk == null) {
        break missingId;
      }

      id = R.id.filter_reset;
      TextView filterReset = ViewBindings.findChildViewById(rootView, id);
      if (filterReset == null) {
        break missingId;
      }

      return new MessageDeviceFilterLayoutBinding(rootView, deviceFilterRecyclerView, filterOk, filterReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
