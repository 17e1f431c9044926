/*
 * Holds typed references to the views of the record search mode layout, so callers never look
 * views up by id themselves. Either inflate builds the tree from
 * osvp_playback_record_search_mode_fragment and passes its root to bind, or bind is called
 * directly on an existing root. bind finds eight required child views by id and stores them with
 * the root in final fields. The constructor is private, so once a binding exists every field is
 * non-null and never changes.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import hik.common.os.videoplayer.R;

public final class OsvpPlaybackRecordSearchModeFragmentBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to LinearLayout there; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aiIv;

  @NonNull
  public final ImageView iconSelect;

  @NonNull
  public final ImageView pictureSearchIv;

  @NonNull
  public final RecyclerView recordSearchModeRv;

  @NonNull
  public final ImageView recordTypeIv;

  @NonNull
  public final LinearLayout recordTypeLl;

  @NonNull
  public final TextView recordTypeTv;

  @NonNull
  public final LottieAnimationView vqaIv;

  private OsvpPlaybackRecordSearchModeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView aiIv, @NonNull ImageView iconSelect, @NonNull ImageView pictureSearchIv,
      @NonNull RecyclerView recordSearchModeRv, @NonNull ImageView recordTypeIv,
      @NonNull LinearLayout recordTypeLl, @NonNull TextView recordTypeTv,
      @NonNull LottieAnimationView vqaIv) {
    this.rootView = rootView;
    this.aiIv = aiIv;
    this.iconSelect = iconSelect;
    this.pictureSearchIv = pictureSearchIv;
    this.recordSearchModeRv = recordSearchModeRv;
    this.recordTypeIv = recordTypeIv;
    this.recordTypeLl = recordTypeLl;
    this.recordTypeTv = recordTypeTv;
    this.vqaIv = vqaIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpPlaybackRecordSearchModeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached, and the root's layout attributes are not turned
    // into layout parameters until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpPlaybackRecordSearchModeFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false even when attachToParent is true, so the
    // parent only shapes the root's layout parameters and the root is added by hand below. A true
    // attachToParent therefore needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.osvp_playback_record_search_mode_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpPlaybackRecordSearchModeFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break leaves id at the missing view's id for
    // the message after the block. Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.ai_iv;
      ImageView aiIv = ViewBindings.findChildViewById(rootView, id);
      if (aiIv == null) {
        break missingId;
      }

      id = R.id.icon_select;
      ImageView iconSelect = ViewBindings.findChildViewById(rootView, id);
      if (iconSelect == null) {
        break missingId;
      }

      id = R.id.picture_search_iv;
      ImageView pictureSearchIv = ViewBindings.findChildViewById(rootView, id);
      if (pictureSearchIv == null) {
        break missingId;
      }

      id = R.id.record_search_mode_rv;
      RecyclerView recordSearchModeRv = ViewBindings.findChildViewById(rootView, id);
      if (recordSearchModeRv == null) {
        break missingId;
      }

      id = R.id.record_type_iv;
      ImageView recordTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (recordTypeIv == null) {
        break missingId;
      }

      id = R.id.record_type_ll;
      LinearLayout recordTypeLl = ViewBindings.findChildViewById(rootView, id);
      if (recordTypeLl == null) {
        break missingId;
      }

      id = R.id.record_type_tv;
      TextView recordTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (recordTypeTv == null) {
        break missingId;
      }

      id = R.id.vqa_iv;
      LottieAnimationView vqaIv = ViewBindings.findChildViewById(rootView, id);
      if (vqaIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and only after all
      // eight lookups have succeeded.
      return new OsvpPlaybackRecordSearchModeFragmentBinding((LinearLayout) rootView, aiIv,
          iconSelect, pictureSearchIv, recordSearchModeRv, recordTypeIv, recordTypeLl, recordTypeTv,
          vqaIv);
    }
    // Example: if record_type_ll is absent, id is R.id.record_type_ll here, and getResourceName
    // returns a full name ending in id/record_type_ll for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
