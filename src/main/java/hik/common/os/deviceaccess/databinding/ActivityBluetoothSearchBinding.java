/*
 * Gives typed access to the views of the activity_bluetooth_search layout so callers avoid
 * repeated id lookups. Both inflate overloads read the layout and hand its root to bind. bind
 * finds ten required children by id and throws a NullPointerException naming the first absent one;
 * otherwise it builds the holder through the private constructor. An instance only holds
 * references, and its fields never change after bind returns.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import hik.common.os.commonwidget.btn.LoadingButton;
import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.common.widget.TitleBar;

/**
 * Instances come only from bind, which checks every child before calling the constructor, so each
 * public view field is non-null.
 */
public final class ActivityBluetoothSearchBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which narrows the ViewBinding return type to FrameLayout
   * because bind casts the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingButton retryBtn;

  @NonNull
  public final LottieAnimationView searchAnim;

  @NonNull
  public final ImageView searchFailedIv;

  @NonNull
  public final LinearLayout searchFailedLayout;

  @NonNull
  public final TextView searchFailedTipsTv;

  @NonNull
  public final TextView searchFailedTitleTv;

  @NonNull
  public final LinearLayout searchingLayout;

  @NonNull
  public final TextView searchingTipsTv;

  @NonNull
  public final TextView searchingTitleTv;

  @NonNull
  public final TitleBar titleBar;

  private ActivityBluetoothSearchBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingButton retryBtn, @NonNull LottieAnimationView searchAnim,
      @NonNull ImageView searchFailedIv, @NonNull LinearLayout searchFailedLayout,
      @NonNull TextView searchFailedTipsTv, @NonNull TextView searchFailedTitleTv,
      @NonNull LinearLayout searchingLayout, @NonNull TextView searchingTipsTv,
      @NonNull TextView searchingTitleTv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.retryBtn = retryBtn;
    this.searchAnim = searchAnim;
    this.searchFailedIv = searchFailedIv;
    this.searchFailedLayout = searchFailedLayout;
    this.searchFailedTipsTv = searchFailedTipsTv;
    this.searchFailedTitleTv = searchFailedTitleTv;
    this.searchingLayout = searchingLayout;
    this.searchingTipsTv = searchingTipsTv;
    this.searchingTitleTv = searchingTitleTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters suited to it, while false keeps the
    // view detached until the check below.
    View root = inflater.inflate(R.layout.activity_bluetooth_search, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly; the view is
    // added before bind, which does not affect the lookups.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are searched among the root's descendants in a fixed order, and the first missing one is
   * reported; if both searchAnim and title_bar were absent, only searchAnim's name would appear.
   */
  @NonNull
  public static ActivityBluetoothSearchBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in `id` for the error message.
    int id;
    missingId: {
      id = R.id.retry_btn;
      LoadingButton retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.searchAnim;
      LottieAnimationView searchAnim = ViewBindings.findChildViewById(rootView, id);
      if (searchAnim == null) {
        break missingId;
      }

      id = R.id.search_failed_iv;
      ImageView searchFailedIv = ViewBindings.findChildViewById(rootView, id);
      if (searchFailedIv == null) {
        break missingId;
      }

      id = R.id.search_failed_layout;
      LinearLayout searchFailedLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchFailedLayout == null) {
        break missingId;
      }

      id = R.id.search_failed_tips_tv;
      TextView searchFailedTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (searchFailedTipsTv == null) {
        break missingId;
      }

      id = R.id.search_failed_title_tv;
      TextView searchFailedTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (searchFailedTitleTv == null) {
        break missingId;
      }

      id = R.id.searching_layout;
      LinearLayout searchingLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchingLayout == null) {
        break missingId;
      }

      id = R.id.searching_tips_tv;
      TextView searchingTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (searchingTipsTv == null) {
        break missingId;
      }

      id = R.id.searching_title_tv;
      TextView searchingTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (searchingTitleTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Assumes the layout's root element is a FrameLayout; any other root type fails here with a
      // ClassCastException after all children were found.
      return new ActivityBluetoothSearchBinding((FrameLayout) rootView, retryBtn, searchAnim,
          searchFailedIv, searchFailedLayout, searchFailedTipsTv, searchFailedTitleTv,
          searchingLayout, searchingTipsTv, searchingTitleTv, titleBar);
    }
    // Reached only by a break; getResourceName turns the numeric id into a package:id/entry name,
    // so a missing retry button yields "Missing required view with ID: <package>:id/retry_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
