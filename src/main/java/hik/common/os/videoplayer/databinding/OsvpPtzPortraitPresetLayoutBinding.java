/*
 * Binds the portrait preset layout: it inflates R.layout.osvp_ptz_portrait_preset_layout or takes
 * an already-inflated view, finds its three required child views by id and holds them in public
 * final fields next to the ConstraintLayout root. Both inflate overloads end in bind, so every
 * instance has non-null children. A missing child stops construction with an exception that names
 * the missing id.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpPtzPortraitPresetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView presetListRv;

  @NonNull
  public final TextView tvOncclickCorrection;

  @NonNull
  public final LinearLayout videoMiveTroAddLl;

  private OsvpPtzPortraitPresetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView presetListRv, @NonNull TextView tvOncclickCorrection,
      @NonNull LinearLayout videoMiveTroAddLl) {
    this.rootView = rootView;
    this.presetListRv = presetListRv;
    this.tvOncclickCorrection = tvOncclickCorrection;
    this.videoMiveTroAddLl = videoMiveTroAddLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpPtzPortraitPresetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpPtzPortraitPresetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // left to the check below. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.osvp_ptz_portrait_preset_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpPtzPortraitPresetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break out of this block leaves it on the first
    // missing view; with the list view present but tv_oncclick_correction absent, the message
    // names tv_oncclick_correction.
    missingId: {
      id = R.id.preset_list_rv;
      RecyclerView presetListRv = ViewBindings.findChildViewById(rootView, id);
      if (presetListRv == null) {
        break missingId;
      }

      id = R.id.tv_oncclick_correction;
      TextView tvOncclickCorrection = ViewBindings.findChildViewById(rootView, id);
      if (tvOncclickCorrection == null) {
        break missingId;
      }

      id = R.id.video_ptz_preset_add_ll;
      LinearLayout videoMiveTroAddLl = ViewBindings.findChildViewById(rootView, id);
      if (videoMiveTroAddLl == null) {
        break missingId;
      }

      return new OsvpPtzPortraitPresetLayoutBinding((ConstraintLayout) rootView, presetListRv,
          tvOncclickCorrection, videoMiveTroAddLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
