/*
 * Gives typed access to the two views in one preset list row, a name label and an icon, inside a
 * RelativeLayout root. inflate builds R.layout.osvp_ptz_portrait_preset_item and passes it to
 * bind. bind looks up each child and throws on the first one that is missing.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

/**
 * The root must be a RelativeLayout, since bind casts to that type.
 */
public final class OsvpPtzPortraitPresetItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView presetName;

  private OsvpPtzPortraitPresetItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView moreIcon, @NonNull TextView presetName) {
    this.rootView = rootView;
    this.moreIcon = moreIcon;
    this.presetName = presetName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpPtzPortraitPresetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpPtzPortraitPresetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the row get layout params from its container without being attached
    // to it here; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.osvp_ptz_portrait_preset_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up more_icon before preset_name, so if both are missing, only more_icon is reported.
   */
  @NonNull
  public static OsvpPtzPortraitPresetItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.more_icon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.preset_name;
      TextView presetName = ViewBindings.findChildViewById(rootView, id);
      if (presetName == null) {
        break missingId;
      }

      // Reached only when both views are found.
      return new OsvpPtzPortraitPresetItemBinding((RelativeLayout) rootView, moreIcon, presetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown in place of a null return, so a broken row layout fails at bind
    // time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
