/*
 * Binds the cruise page title bar, a LinearLayout holding a back image and a save text view.
 * inflate builds the bar from its layout resource, optionally adding it to a parent. bind looks up
 * the two children by id in order, back_iv first, before wrapping them with the root.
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

public final class OsvpCruiseTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView titleBtSave;

  private OsvpCruiseTitleLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView titleBtSave) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.titleBtSave = titleBtSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpCruiseTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpCruiseTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the parent only lends layout params here. It
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.osvp_cruise_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpCruiseTitleLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.title_bt_save;
      TextView titleBtSave = ViewBindings.findChildViewById(rootView, id);
      if (titleBtSave == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A root of a different type throws ClassCastException
      // instead of the missing-view NullPointerException.
      return new OsvpCruiseTitleLayoutBinding((LinearLayout) rootView, backIv, titleBtSave);
    }
    // Reached only through a break, with id holding the view that findChildViewById could not
    // find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
