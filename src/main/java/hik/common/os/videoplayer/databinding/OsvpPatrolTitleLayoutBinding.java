/*
 * Binds the layout osvp_patrol_title_layout, whose root must be a LinearLayout, and exposes two
 * children: an ImageView found by id back_iv and a TextView found by id title_bt_save. The inflate
 * overloads inflate the layout and pass the root to bind. bind looks up the children in that order
 * and throws a NullPointerException naming the first id it cannot find.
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

/**
 * @des: 巡航编辑页的标题
 */
public final class OsvpPatrolTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView titleBtSave;

  private OsvpPatrolTitleLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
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
  public static OsvpPatrolTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpPatrolTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed attachToParent false, so it cannot attach the view itself; only the
    // explicit addView below attaches it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.osvp_patrol_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpPatrolTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // back_iv is checked before title_bt_save, so when both are missing the exception names
      // back_iv.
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

      // The root is cast only after both lookups succeed, so a missing child is reported before
      // any ClassCastException from a root that is not a LinearLayout.
      return new OsvpPatrolTitleLayoutBinding((LinearLayout) rootView, backIv, titleBtSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
