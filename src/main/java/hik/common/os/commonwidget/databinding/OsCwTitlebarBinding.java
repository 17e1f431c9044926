/*
 * Binds the os_cw_titlebar layout to typed fields: a LinearLayout root plus fourteen views of type
 * RelativeLayout, LinearLayout, ImageView, TextView, FrameLayout or plain View. inflate produces
 * the tree and passes its root to bind. bind checks the fourteen ids in a fixed order and stores
 * every found view, unchanged, in one immutable object. Callers reach each part through the public
 * final fields or getRoot. Nothing here sets text, images or visibility.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;

public final class OsCwTitlebarBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the same LinearLayout object that bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout osCwBackgroundLayout;

  @NonNull
  public final LinearLayout osCwTitleBarLeft;

  @NonNull
  public final ImageView osCwTitleBarLeftIv;

  @NonNull
  public final TextView osCwTitleBarLeftTv;

  @NonNull
  public final LinearLayout osCwTitleBarRight;

  @NonNull
  public final LinearLayout osCwTitleBarRight1;

  @NonNull
  public final ImageView osCwTitleBarRight1Iv;

  @NonNull
  public final TextView osCwTitleBarRight1Tv;

  @NonNull
  public final LinearLayout osCwTitleBarRight2;

  @NonNull
  public final ImageView osCwTitleBarRight2Iv;

  @NonNull
  public final TextView osCwTitleBarRight2Tv;

  @NonNull
  public final FrameLayout osCwTitleBarTitleLayout;

  @NonNull
  public final TextView osCwTitleBarTitleTv;

  /**
   * Held as a plain View, so a view of any class under status_bar_over passes the lookup.
   */
  @NonNull
  public final View statusBarOver;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * The constructor itself stores them without checks.
   */
  private OsCwTitlebarBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout osCwBackgroundLayout, @NonNull LinearLayout osCwTitleBarLeft,
      @NonNull ImageView osCwTitleBarLeftIv, @NonNull TextView osCwTitleBarLeftTv,
      @NonNull LinearLayout osCwTitleBarRight, @NonNull LinearLayout osCwTitleBarRight1,
      @NonNull ImageView osCwTitleBarRight1Iv, @NonNull TextView osCwTitleBarRight1Tv,
      @NonNull LinearLayout osCwTitleBarRight2, @NonNull ImageView osCwTitleBarRight2Iv,
      @NonNull TextView osCwTitleBarRight2Tv, @NonNull FrameLayout osCwTitleBarTitleLayout,
      @NonNull TextView osCwTitleBarTitleTv, @NonNull View statusBarOver) {
    this.rootView = rootView;
    this.osCwBackgroundLayout = osCwBackgroundLayout;
    this.osCwTitleBarLeft = osCwTitleBarLeft;
    this.osCwTitleBarLeftIv = osCwTitleBarLeftIv;
    this.osCwTitleBarLeftTv = osCwTitleBarLeftTv;
    this.osCwTitleBarRight = osCwTitleBarRight;
    this.osCwTitleBarRight1 = osCwTitleBarRight1;
    this.osCwTitleBarRight1Iv = osCwTitleBarRight1Iv;
    this.osCwTitleBarRight1Tv = osCwTitleBarRight1Tv;
    this.osCwTitleBarRight2 = osCwTitleBarRight2;
    this.osCwTitleBarRight2Iv = osCwTitleBarRight2Iv;
    this.osCwTitleBarRight2Tv = osCwTitleBarRight2Tv;
    this.osCwTitleBarTitleLayout = osCwTitleBarTitleLayout;
    this.osCwTitleBarTitleTv = osCwTitleBarTitleTv;
    this.statusBarOver = statusBarOver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build LayoutParams
   * from, and nothing is attached.
   */
  @NonNull
  public static OsCwTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only to build layout params, and attaching is done separately by addView.
   * attachToParent true therefore requires a non-null parent. bind runs on the new root either
   * way.
   */
  @NonNull
  public static OsCwTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.os_cw_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout, since rootView is cast when the binding is
   * built. Each lookup is assigned to a typed local, so a view of another class under a known id
   * throws ClassCastException instead of breaking out.
   */
  @NonNull
  public static OsCwTitlebarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Ids are checked top to bottom and the first absent one wins. If only
    // os_cw_title_bar_right1_iv and status_bar_over were missing, id would hold
    // R.id.os_cw_title_bar_right1_iv at the break, and the exception would name that one alone.
    missingId: {
      id = R.id.os_cw_background_layout;
      RelativeLayout osCwBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (osCwBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.os_cw_title_bar_left;
      LinearLayout osCwTitleBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (osCwTitleBarLeft == null) {
        break missingId;
      }

      id = R.id.os_cw_title_bar_left_iv;
      ImageView osCwTitleBarLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (osCwTitleBarLeftIv == null) {
        break missingId;
      }

      id = R.id.os_cw_title_bar_left_tv;
      TextView osCwTitleBarLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (osCwTitleBarLeftTv == null) {
        break missingId;
      }

      id = R.id.os_cw_title_bar_right;
      LinearLayout osCwTitleBarRight = ViewBindings.findChildViewById(rootView, id);
      if (osCwTitleBarRight == null) {
        break missingId;
      }

      id = R.id.os_cw_title_bar_right1;
      LinearLayout osCwTitleBarRight1 = ViewBindings.findChildViewById(rootView, id);
      if (osCwTitleBarRight1 == null) {
        break missingId;
      }

      id = R.id.os_cw_title_bar_right1_iv;
      ImageView osCwTitleBarRight1Iv = ViewBindings.findChildViewById(rootView, id);
      if (osCwTitleBarRight1Iv == null) {
        break missingId;
      }

      id = R.id.os_cw_title_bar_right1_tv;
      TextView osCwTitleBarRight1Tv = ViewBindings.findChildViewById(rootView, id);
      if (osCwTitleBarRight1Tv == null) {
        break missingId;
      }

      id = R.id.os_cw_title_bar_right2;
      LinearLayout osCwTitleBarRight2 = ViewBindings.findChildViewById(rootView, id);
      if (osCwTitleBarRight2 == null) {
        break missingId;
      }

      id = R.id.os_cw_title_bar_right2_iv;
      ImageView osCwTitleBarRight2Iv = ViewBindings.findChildViewById(rootView, id);
      if (osCwTitleBarRight2Iv == null) {
        break missingId;
      }

      id = R.id.os_cw_title_bar_right2_tv;
      TextView osCwTitleBarRight2Tv = ViewBindings.findChildViewById(rootView, id);
      if (osCwTitleBarRight2Tv == null) {
        break missingId;
      }

      id = R.id.os_cw_title_bar_title_layout;
      FrameLayout osCwTitleBarTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (osCwTitleBarTitleLayout == null) {
        break missingId;
      }

      id = R.id.os_cw_title_bar_title_tv;
      TextView osCwTitleBarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (osCwTitleBarTitleTv == null) {
        break missingId;
      }

      id = R.id.status_bar_over;
      View statusBarOver = ViewBindings.findChildViewById(rootView, id);
      if (statusBarOver == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The arguments follow the constructor's
      // parameter order, so adding or reordering a view means changing the fields, the constructor
      // and this call together.
      return new OsCwTitlebarBinding((LinearLayout) rootView, osCwBackgroundLayout,
          osCwTitleBarLeft, osCwTitleBarLeftIv, osCwTitleBarLeftTv, osCwTitleBarRight,
          osCwTitleBarRight1, osCwTitleBarRight1Iv, osCwTitleBarRight1Tv, osCwTitleBarRight2,
          osCwTitleBarRight2Iv, osCwTitleBarRight2Tv, osCwTitleBarTitleLayout, osCwTitleBarTitleTv,
          statusBarOver);
    }
    // Here id still holds the failing lookup's resource id. getResourceName gives its
    // package:type/entry form, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
