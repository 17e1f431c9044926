/*
 * Binds one row of the landscape option-selection list: an icon and a label inside a
 * ConstraintLayout root. inflate creates the row from its layout resource. bind, which also serves
 * views already inflated, looks up both children and wraps them with the root; nothing is cached,
 * so each successful call returns a new binding.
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

public final class OsvpCommonSelectLandItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView optionIv;

  @NonNull
  public final TextView optionTv;

  private OsvpCommonSelectLandItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView optionIv, @NonNull TextView optionTv) {
    this.rootView = rootView;
    this.optionIv = optionIv;
    this.optionTv = optionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpCommonSelectLandItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpCommonSelectLandItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation even when the row is not attached.
    // Attaching is a separate addView call, so inflate(inflater) with no parent works.
    View root = inflater.inflate(R.layout.osvp_common_select_land_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpCommonSelectLandItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // option_iv is checked before option_tv. The first null lookup breaks out with id still set to
    // that resource.
    missingId: {
      id = R.id.option_iv;
      ImageView optionIv = ViewBindings.findChildViewById(rootView, id);
      if (optionIv == null) {
        break missingId;
      }

      id = R.id.option_tv;
      TextView optionTv = ViewBindings.findChildViewById(rootView, id);
      if (optionTv == null) {
        break missingId;
      }

      return new OsvpCommonSelectLandItemLayoutBinding((ConstraintLayout) rootView, optionIv,
          optionTv);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
