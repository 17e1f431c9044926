/*
 * Gives typed access to the message box layout: title and content text views, a top image inside a
 * card, top, middle, bottom, left and right buttons spread over a horizontal and a vertical button
 * row, a countdown button, and two plain View fields. inflate creates the tree from
 * R.layout.os_cw_messagebox and bind resolves all fourteen children in a fixed order before
 * building the binding. The first child not found aborts the whole bind with a
 * NullPointerException naming its resource ID. Every field is final and non-null once construction
 * succeeds, so callers need no null checks on them.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;

public final class OsCwMessageboxBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bottomBtn;

  @NonNull
  public final TextView contentTv;

  /**
   * Declared as AppCompatButton, a narrower type than the Button used for the other buttons.
   */
  @NonNull
  public final AppCompatButton countDownBtn;

  @NonNull
  public final LinearLayout horizontalBtnLayout;

  @NonNull
  public final Button leftBtn;

  @NonNull
  public final Button midBtn;

  /**
   * Typed only as View, so only View methods such as visibility changes are available on it
   * without a cast.
   */
  @NonNull
  public final View midView;

  @NonNull
  public final Button rightBtn;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Button topBtn;

  /**
   * topImageCv and topIv are looked up independently; nothing here relies on one being nested in
   * the other.
   */
  @NonNull
  public final CardView topImageCv;

  @NonNull
  public final ImageView topIv;

  @NonNull
  public final View topView;

  @NonNull
  public final LinearLayout verticalBtnLayout;

  private OsCwMessageboxBinding(@NonNull LinearLayout rootView, @NonNull Button bottomBtn,
      @NonNull TextView contentTv, @NonNull AppCompatButton countDownBtn,
      @NonNull LinearLayout horizontalBtnLayout, @NonNull Button leftBtn, @NonNull Button midBtn,
      @NonNull View midView, @NonNull Button rightBtn, @NonNull TextView titleTv,
      @NonNull Button topBtn, @NonNull CardView topImageCv, @NonNull ImageView topIv,
      @NonNull View topView, @NonNull LinearLayout verticalBtnLayout) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
    this.contentTv = contentTv;
    this.countDownBtn = countDownBtn;
    this.horizontalBtnLayout = horizontalBtnLayout;
    this.leftBtn = leftBtn;
    this.midBtn = midBtn;
    this.midView = midView;
    this.rightBtn = rightBtn;
    this.titleTv = titleTv;
    this.topBtn = topBtn;
    this.topImageCv = topImageCv;
    this.topIv = topIv;
    this.topView = topView;
    this.verticalBtnLayout = verticalBtnLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwMessageboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwMessageboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attaching is done by the addView below, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.os_cw_messagebox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwMessageboxBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so the break leaves it on the failing entry; e.g. with
    // bottomBtn through midBtn present and midView absent, the message names midView even if
    // rightBtn and later views are also missing.
    missingId: {
      id = R.id.bottomBtn;
      Button bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.countDownBtn;
      AppCompatButton countDownBtn = ViewBindings.findChildViewById(rootView, id);
      if (countDownBtn == null) {
        break missingId;
      }

      id = R.id.horizontalBtnLayout;
      LinearLayout horizontalBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (horizontalBtnLayout == null) {
        break missingId;
      }

      id = R.id.leftBtn;
      Button leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.midBtn;
      Button midBtn = ViewBindings.findChildViewById(rootView, id);
      if (midBtn == null) {
        break missingId;
      }

      id = R.id.midView;
      View midView = ViewBindings.findChildViewById(rootView, id);
      if (midView == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      Button rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topBtn;
      Button topBtn = ViewBindings.findChildViewById(rootView, id);
      if (topBtn == null) {
        break missingId;
      }

      id = R.id.topImageCv;
      CardView topImageCv = ViewBindings.findChildViewById(rootView, id);
      if (topImageCv == null) {
        break missingId;
      }

      id = R.id.topIv;
      ImageView topIv = ViewBindings.findChildViewById(rootView, id);
      if (topIv == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.verticalBtnLayout;
      LinearLayout verticalBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (verticalBtnLayout == null) {
        break missingId;
      }

      // The root itself is not looked up; the cast to LinearLayout throws ClassCastException if
      // the inflated root has another type.
      return new OsCwMessageboxBinding((LinearLayout) rootView, bottomBtn, contentTv, countDownBtn,
          horizontalBtnLayout, leftBtn, midBtn, midView, rightBtn, titleTv, topBtn, topImageCv,
          topIv, topView, verticalBtnLayout);
    }
    // Only reached by a break, so id is always the ID of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
