/*
 * Binds a layout whose RelativeLayout root holds a SliderCore found by the seek_bar id. bind casts
 * the root first and then looks up the slider. If the slider is absent, bind throws a
 * NullPointerException naming seek_bar.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.slider.SliderCore;

public final class OsCwSliderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final SliderCore seekBar;

  private OsCwSliderLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout root,
      @NonNull SliderCore seekBar) {
    this.rootView = rootView;
    this.root = root;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwSliderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwSliderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root reaches bind and is attached afterwards only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.os_cw_slider_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwSliderLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    RelativeLayout root = (RelativeLayout) rootView;

    int id;
    // The root is cast before this block, so a root that is not a RelativeLayout throws
    // ClassCastException before the slider is searched. With only one lookup, id can only be
    // seek_bar when the block breaks.
    missingId: {
      id = R.id.seek_bar;
      SliderCore seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // rootView and root are the same view, so the root field and getRoot return one object.
      return new OsCwSliderLayoutBinding((RelativeLayout) rootView, root, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
