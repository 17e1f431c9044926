/*
 * Gives typed handles to the page's close image and description text. inflate builds the tree and
 * passes it to bind, which looks both children up in a fixed order and only then wraps them with
 * the root. Either both views are bound or the call throws, so a half-filled binding is never
 * returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

/**
 * View binding of the fragment_scan_optim layout (the channel check page of ChannelCheckFragment), with its
 * close button and its progress description. bind throws when a view is absent.
 */
public final class FragmentScanOptimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDes;

  private FragmentScanOptimBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanOptimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanOptimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout's own root, which is what bind expects.
    // Attaching, when asked, goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scan_optim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanOptimBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id looked up last, so after a break it names the first missing view. For
    // example, with iv_close present and tv_des absent, the message ends in the resource name of
    // tv_des, in the form package:id/tv_des.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      return new FragmentScanOptimBinding((ConstraintLayout) rootView, ivClose, tvDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
