/*
 * Gives typed handles to five children of the Wi-Fi page plus its root. inflate builds the tree
 * and passes it to bind, which finds the children in a fixed order and wraps them with the root.
 * The two Group fields are ConstraintLayout helpers whose visibility is applied to the views they
 * reference, so one call on a group shows or hides its whole set. Each call builds a new binding,
 * and nothing is kept beyond these final fields.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

/**
 * View binding of the fragment_wifi_check layout (the Wi-Fi signal page of WifiCheckFragment): the two groups
 * for poor and no signal, the close and confirm buttons and the message. bind throws when a view is absent.
 */
public final class FragmentWifiCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupWifiNoSignal;

  @NonNull
  public final Group groupWifiPoorSignal;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView sureBtn;

  @NonNull
  public final TextView textView;

  private FragmentWifiCheckBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupWifiNoSignal, @NonNull Group groupWifiPoorSignal, @NonNull ImageView ivClose, @NonNull TextView sureBtn, @NonNull TextView textView) {
    this.rootView = rootView;
    this.groupWifiNoSignal = groupWifiNoSignal;
    this.groupWifiPoorSignal = groupWifiPoorSignal;
    this.ivClose = ivClose;
    this.sureBtn = sureBtn;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, so bind gets the view it
    // looks children up in. attachToParent true then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wifi_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiCheckBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and the first null leaves the block with id still set to
    // that view. For example, if sure_btn is missing, the exception names sure_btn and textView is
    // never looked up.
    missingId: {
      id = R.id.group_wifi_no_signal;
      Group groupWifiNoSignal = ViewBindings.findChildViewById(rootView, id);
      if (groupWifiNoSignal == null) {
        break missingId;
      }

      id = R.id.group_wifi_poor_signal;
      Group groupWifiPoorSignal = ViewBindings.findChildViewById(rootView, id);
      if (groupWifiPoorSignal == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.sure_btn;
      TextView sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // rather than the missing-view error.
      return new FragmentWifiCheckBinding((ConstraintLayout) rootView, groupWifiNoSignal, groupWifiPoorSignal, ivClose, sureBtn, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
