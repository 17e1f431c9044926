/*
 * Binds a ConstraintLayout-rooted layout holding one image and two text views, plus a field that
 * refers to the root itself. inflate builds the tree from os_arid_rest_reminder_view and calls
 * bind, which finds the three children by id in order. It throws a NullPointerException naming the
 * first one absent.
 */
package hik.common.os.arinfodisplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.arinfodisplay.R;

public final class OsAridRestReminderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iv1;

  /**
   * Same object as the private rootView, so getRoot() and this field can be used interchangeably.
   */
  @NonNull
  public final ConstraintLayout restReminderView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private OsAridRestReminderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iv1, @NonNull ConstraintLayout restReminderView,
      @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.restReminderView = restReminderView;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsAridRestReminderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsAridRestReminderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the tree is inflated detached with parent supplying layout
    // parameters, then added by hand if requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.os_arid_rest_reminder_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsAridRestReminderViewBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv1;
      AppCompatImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      // No lookup is done for this view because it is the root; the cast throws ClassCastException
      // if the root is not a ConstraintLayout, and it runs between the iv1 and tv1 lookups.
      ConstraintLayout restReminderView = (ConstraintLayout) rootView;

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      return new OsAridRestReminderViewBinding((ConstraintLayout) rootView, iv1, restReminderView,
          tv1, tv2);
    }
    // id still holds whichever of iv1, tv1 or tv2 failed, since the root step never changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
