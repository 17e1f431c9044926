/*
 * Holds typed references to the views of the osul_activity_log_dev_manager layout so callers reach
 * them without repeated id lookups. Both inflate overloads build the view tree from that layout
 * and pass its root to bind. bind finds each required child by id and constructs the binding only
 * when all of them are present; otherwise it throws. The root LinearLayout is reachable both
 * through getRoot and through the public rootLl field.
 */
package hik.common.os.usersubmitlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.title.TitleBar;
import hik.common.os.usersubmitlog.R;

public final class OsulActivityLogDevManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView copyIv;

  @NonNull
  public final TextView deviceIdNameTv;

  @NonNull
  public final TextView deviceIdTv;

  /**
   * Same object as the root view; bind fills it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final RecyclerView uploadRv;

  private OsulActivityLogDevManagerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView copyIv, @NonNull TextView deviceIdNameTv,
      @NonNull TextView deviceIdTv, @NonNull LinearLayout rootLl, @NonNull TitleBar titlebar,
      @NonNull RecyclerView uploadRv) {
    this.rootView = rootView;
    this.copyIv = copyIv;
    this.deviceIdNameTv = deviceIdNameTv;
    this.deviceIdTv = deviceIdTv;
    this.rootLl = rootLl;
    this.titlebar = titlebar;
    this.uploadRv = uploadRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Checks children in a fixed order and stops at the first one that is absent, so a layout
   * lacking several of them reports only the earliest.
   */
  @NonNull
  public static OsulActivityLogDevManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.copy_iv;
      AppCompatImageView copyIv = ViewBindings.findChildViewById(rootView, id);
      if (copyIv == null) {
        break missingId;
      }

      id = R.id.device_id_name_tv;
      TextView deviceIdNameTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdNameTv == null) {
        break missingId;
      }

      id = R.id.device_id_tv;
      TextView deviceIdTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdTv == null) {
        break missingId;
      }

      // The root is cast instead of searched for because the child lookup only looks beneath
      // rootView; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout rootLl = (LinearLayout) rootView;

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.upload_rv;
      RecyclerView uploadRv = ViewBindings.findChildViewById(rootView, id);
      if (uploadRv == null) {
        break missingId;
      }

      return new OsulActivityLogDevManagerBinding((LinearLayout) rootView, copyIv, deviceIdNameTv,
          deviceIdTv, rootLl, titlebar, uploadRv);
    }
    // Example: with copy_iv found but device_id_name_tv absent, id still holds
    // R.id.device_id_name_tv, and its full resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OsulActivityLogDevManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsulActivityLogDevManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it only supplies layout params; attaching
    // is done below, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.osul_activity_log_dev_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
