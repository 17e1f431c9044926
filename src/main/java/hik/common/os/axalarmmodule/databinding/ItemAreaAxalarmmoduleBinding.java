/*
 * Holds typed references to the views of the item_area_axalarmmodule layout: the root
 * RelativeLayout, exposed both as the private root and as areaLayout, plus six children found by
 * ID. inflate builds the view tree and passes it to bind. bind either constructs the binding or
 * throws, naming the first child it could not find.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.roundedDrawable.RoundedImageView;

public final class ItemAreaAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same view as rootView. bind takes it from the root itself instead of searching
   * for a child.
   */
  @NonNull
  public final RelativeLayout areaLayout;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final ImageView ivArm;

  /**
   * The lookup's typed result assumes the view with ID iv_background is this module's
   * RoundedImageView. A plain ImageView there would fail the assignment with ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivBackground;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout lyAreaName;

  @NonNull
  public final TextView tvSubsystemName;

  /**
   * Called only from bind, after every child lookup has succeeded.
   */
  private ItemAreaAxalarmmoduleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout areaLayout, @NonNull ImageView ivAlarm, @NonNull ImageView ivArm,
      @NonNull RoundedImageView ivBackground, @NonNull ImageView ivCheck,
      @NonNull LinearLayout lyAreaName, @NonNull TextView tvSubsystemName) {
    this.rootView = rootView;
    this.areaLayout = areaLayout;
    this.ivAlarm = ivAlarm;
    this.ivArm = ivArm;
    this.ivBackground = ivBackground;
    this.ivCheck = ivCheck;
    this.lyAreaName = lyAreaName;
    this.tvSubsystemName = tvSubsystemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAreaAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root stays detached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAreaAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the root's layout params. Attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.item_area_axalarmmodule, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAreaAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing breaks out and is reported.
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a RelativeLayout therefore fails
      // with ClassCastException rather than the missing-view error, and areaLayout can never be
      // the view reported as missing.
      RelativeLayout areaLayout = (RelativeLayout) rootView;

      // Each lookup records its ID in id first. If, say, iv_check is absent, the lookups for
      // iv_alarm, iv_arm and iv_background pass, the break skips the constructor, and the
      // exception names iv_check.
      id = R.id.iv_alarm;
      ImageView ivAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarm == null) {
        break missingId;
      }

      id = R.id.iv_arm;
      ImageView ivArm = ViewBindings.findChildViewById(rootView, id);
      if (ivArm == null) {
        break missingId;
      }

      id = R.id.iv_background;
      RoundedImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ly_area_name;
      LinearLayout lyAreaName = ViewBindings.findChildViewById(rootView, id);
      if (lyAreaName == null) {
        break missingId;
      }

      id = R.id.tv_subsystem_name;
      TextView tvSubsystemName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsystemName == null) {
        break missingId;
      }

      return new ItemAreaAxalarmmoduleBinding((RelativeLayout) rootView, areaLayout, ivAlarm, ivArm,
          ivBackground, ivCheck, lyAreaName, tvSubsystemName);
    }
    // id still holds the failed lookup's ID, which getResourceName converts to its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
