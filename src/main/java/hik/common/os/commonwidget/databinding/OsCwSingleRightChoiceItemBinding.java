/*
 * Binds a row layout that has one choice text and two image views. Both inflate overloads lead
 * into bind, which searches the root's descendants for each id in turn and builds the binding from
 * the results. The constructor is private, so every instance has all three views present. If an id
 * has no matching view, bind throws a NullPointerException carrying that id's resource name.
 */
package hik.common.os.commonwidget.databinding;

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

import hik.common.os.commonwidget.R;

public final class OsCwSingleRightChoiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView choiceTv;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView selectIv;

  private OsCwSingleRightChoiceItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView choiceTv, @NonNull ImageView imageView, @NonNull ImageView selectIv) {
    this.rootView = rootView;
    this.choiceTv = choiceTv;
    this.imageView = imageView;
    this.selectIv = selectIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwSingleRightChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwSingleRightChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false hands the row's own root to bind; the parent only shapes
    // its layout params until the optional addView call.
    View root = inflater.inflate(R.layout.os_cw_single_right_choice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwSingleRightChoiceItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id tracks the lookup in progress, so a break leaves it on the first missing view. The order
    // is choiceTv, then imageView, then selectIv.
    missingId: {
      id = R.id.choiceTv;
      TextView choiceTv = ViewBindings.findChildViewById(rootView, id);
      if (choiceTv == null) {
        break missingId;
      }

      // imageView and selectIv are separate ids resolved independently, so a missing imageView is
      // reported before a missing selectIv is ever checked.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.selectIv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new OsCwSingleRightChoiceItemBinding((LinearLayout) rootView, choiceTv, imageView,
          selectIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
