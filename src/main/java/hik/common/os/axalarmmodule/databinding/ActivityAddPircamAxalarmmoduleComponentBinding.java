/*
 * Binds the views of the activity_add_pircam_axalarmmodule_component layout to typed fields, so
 * callers reach them without findViewById. inflate builds the view tree and hands its root to
 * bind. bind looks up eight child views by ID, stops at the first one that is absent, and
 * otherwise passes them all to the private constructor. Every field is final and set only there,
 * so a binding never changes which views it refers to after bind returns.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.TitleBar;

public final class ActivityAddPircamAxalarmmoduleComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView testRemainingTimeMinuteTv;

  @NonNull
  public final TextView testRemainingTimeSecondTv;

  @NonNull
  public final Button testSwitchBtn;

  @NonNull
  public final LinearLayout testingLl;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView zoneTestIv;

  @NonNull
  public final TextView zoneTestTipIv;

  @NonNull
  public final LinearLayout zoneTestTipLl;

  private ActivityAddPircamAxalarmmoduleComponentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView testRemainingTimeMinuteTv, @NonNull TextView testRemainingTimeSecondTv,
      @NonNull Button testSwitchBtn, @NonNull LinearLayout testingLl, @NonNull TitleBar titleBar,
      @NonNull ImageView zoneTestIv, @NonNull TextView zoneTestTipIv,
      @NonNull LinearLayout zoneTestTipLl) {
    this.rootView = rootView;
    this.testRemainingTimeMinuteTv = testRemainingTimeMinuteTv;
    this.testRemainingTimeSecondTv = testRemainingTimeSecondTv;
    this.testSwitchBtn = testSwitchBtn;
    this.testingLl = testingLl;
    this.titleBar = titleBar;
    this.zoneTestIv = zoneTestIv;
    this.zoneTestTipIv = zoneTestTipIv;
    this.zoneTestTipLl = zoneTestTipLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPircamAxalarmmoduleComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPircamAxalarmmoduleComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes resolve against it. Passing false makes
    // inflate return the layout's own root rather than parent, and attaching is left to addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_pircam_axalarmmodule_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPircamAxalarmmoduleComponentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Lookups run in this fixed order. If both testSwitchBtn and title_bar are missing, the
      // exception names only testSwitchBtn, because the block is left at the first null.
      id = R.id.testRemainingTimeMinuteTv;
      TextView testRemainingTimeMinuteTv = ViewBindings.findChildViewById(rootView, id);
      if (testRemainingTimeMinuteTv == null) {
        break missingId;
      }

      id = R.id.testRemainingTimeSecondTv;
      TextView testRemainingTimeSecondTv = ViewBindings.findChildViewById(rootView, id);
      if (testRemainingTimeSecondTv == null) {
        break missingId;
      }

      id = R.id.testSwitchBtn;
      Button testSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (testSwitchBtn == null) {
        break missingId;
      }

      id = R.id.testingLl;
      LinearLayout testingLl = ViewBindings.findChildViewById(rootView, id);
      if (testingLl == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.zoneTestIv;
      ImageView zoneTestIv = ViewBindings.findChildViewById(rootView, id);
      if (zoneTestIv == null) {
        break missingId;
      }

      id = R.id.zoneTestTipIv;
      TextView zoneTestTipIv = ViewBindings.findChildViewById(rootView, id);
      if (zoneTestTipIv == null) {
        break missingId;
      }

      id = R.id.zoneTestTipLl;
      LinearLayout zoneTestTipLl = ViewBindings.findChildViewById(rootView, id);
      if (zoneTestTipLl == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must itself be a LinearLayout or
      // the cast throws.
      return new ActivityAddPircamAxalarmmoduleComponentBinding((LinearLayout) rootView,
          testRemainingTimeMinuteTv, testRemainingTimeSecondTv, testSwitchBtn, testingLl, titleBar,
          zoneTestIv, zoneTestTipIv, zoneTestTipLl);
    }
    // Example: if zoneTestIv is absent, id still holds R.id.zoneTestIv here, and getResourceName
    // turns it into the package:type/entry form ending in id/zoneTestIv for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
