/*
 * Inflates a volume settings row and holds its root LinearLayout with an image, a SeekBar and a
 * content text view. Callers either inflate, which optionally attaches the row to a parent and
 * then binds, or call bind on an existing view. In both cases the children are resolved in the
 * order image_view, sound_seeker, tv_content, and the first absent one raises a
 * NullPointerException.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.common.R;

@SuppressWarnings("all")
public final class ItemSettingVolumeLayoutAxalarmmoduleCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * The volume slider. This holder sets no range or listener on it and only exposes it.
   */
  @NonNull
  public final SeekBar soundSeeker;

  @NonNull
  public final TextView tvContent;

  private ItemSettingVolumeLayoutAxalarmmoduleCommonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull SeekBar soundSeeker, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.soundSeeker = soundSeeker;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingVolumeLayoutAxalarmmoduleCommonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflate with no parent: nothing is attached, and the root gets no layout params
    // from the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingVolumeLayoutAxalarmmoduleCommonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_volume_layout_axalarmmodule_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingVolumeLayoutAxalarmmoduleCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.sound_seeker;
      // Each lookup searches the descendants of rootView through ViewBindings.findChildViewById. A
      // null result breaks out with id still set to sound_seeker, so the error names the slider.
      SeekBar soundSeeker = ViewBindings.findChildViewById(rootView, id);
      if (soundSeeker == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemSettingVolumeLayoutAxalarmmoduleCommonBinding((LinearLayout) rootView, imageView,
          soundSeeker, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
