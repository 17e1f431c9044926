/*
 * Gives typed access to the views of the osvp_privacy_mask_view layout, whose root must be a
 * LinearLayout. inflate builds the layout, adds the root to the parent only when asked, and then
 * passes the root to bind. bind finds privacy_mask_btn, privacy_mask_iv and privacy_mask_tv by id
 * and throws a NullPointerException naming the first one that is absent. privacyMaskLayout is the
 * root itself, so it is the same object that getRoot returns.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpPrivacyMaskViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView privacyMaskBtn;

  @NonNull
  public final ImageView privacyMaskIv;

  @NonNull
  public final LinearLayout privacyMaskLayout;

  @NonNull
  public final TextView privacyMaskTv;

  private OsvpPrivacyMaskViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView privacyMaskBtn, @NonNull ImageView privacyMaskIv,
      @NonNull LinearLayout privacyMaskLayout, @NonNull TextView privacyMaskTv) {
    this.rootView = rootView;
    this.privacyMaskBtn = privacyMaskBtn;
    this.privacyMaskIv = privacyMaskIv;
    this.privacyMaskLayout = privacyMaskLayout;
    this.privacyMaskTv = privacyMaskTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpPrivacyMaskViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpPrivacyMaskViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.osvp_privacy_mask_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpPrivacyMaskViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.privacy_mask_btn;
      TextView privacyMaskBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyMaskBtn == null) {
        break missingId;
      }

      id = R.id.privacy_mask_iv;
      ImageView privacyMaskIv = ViewBindings.findChildViewById(rootView, id);
      if (privacyMaskIv == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so this step has no null check. A root of another type
      // throws ClassCastException here, before privacy_mask_tv is searched.
      LinearLayout privacyMaskLayout = (LinearLayout) rootView;

      id = R.id.privacy_mask_tv;
      TextView privacyMaskTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyMaskTv == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded, so rootView and privacyMaskLayout hold the same
      // reference.
      return new OsvpPrivacyMaskViewBinding((LinearLayout) rootView, privacyMaskBtn, privacyMaskIv,
          privacyMaskLayout, privacyMaskTv);
    }
    // id holds the id of the lookup that returned null, because each id is assigned just before
    // its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
