/*
 * Binds the fragment_hotspot_failed layout to seventeen typed child views plus its
 * ConstraintLayout root. inflate builds the tree without attaching it, adds it to the parent only
 * on request, and passes it to bind. bind looks up each required id in a fixed order and builds
 * the binding only when every one is found. The first absent view stops the search and raises a
 * NullPointerException carrying that view's resource name, so only one name is reported even when
 * several views are missing.
 */
package hik.common.os.deviceaccess.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.base.R;

public final class FragmentHotspotFailedBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the passed view to this type, so the layout's outer
   * element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only generic View methods are available on it without a cast.
   */
  @NonNull
  public final View bgWifi;

  @NonNull
  public final ImageView copy;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, not to a view of its own.
   */
  @NonNull
  public final Group groupFailedInfo;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llPsw;

  @NonNull
  public final LinearLayout llWifiInfo;

  /**
   * The scroll container; children looked up separately are still found because the lookup
   * searches the whole tree under the root.
   */
  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final TextView sureBtn;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvPsw;

  @NonNull
  public final TextView tvStepThree;

  @NonNull
  public final TextView tvStepTwo;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvWifiName;

  /**
   * Private, so every field is non-null: bind reaches this call only after all seventeen lookups
   * succeed.
   */
  private FragmentHotspotFailedBinding(@NonNull ConstraintLayout rootView, @NonNull View bgWifi,
      @NonNull ImageView copy, @NonNull Group groupFailedInfo, @NonNull ImageView imageView2,
      @NonNull ImageView ivClose, @NonNull LinearLayout llPsw, @NonNull LinearLayout llWifiInfo,
      @NonNull NestedScrollView scrollLayout, @NonNull TextView sureBtn, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView tvPsw,
      @NonNull TextView tvStepThree, @NonNull TextView tvStepTwo, @NonNull TextView tvSubtitle,
      @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.bgWifi = bgWifi;
    this.copy = copy;
    this.groupFailedInfo = groupFailedInfo;
    this.imageView2 = imageView2;
    this.ivClose = ivClose;
    this.llPsw = llPsw;
    this.llWifiInfo = llWifiInfo;
    this.scrollLayout = scrollLayout;
    this.sureBtn = sureBtn;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvPsw = tvPsw;
    this.tvStepThree = tvStepThree;
    this.tvStepTwo = tvStepTwo;
    this.tvSubtitle = tvSubtitle;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotspotFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller must place getRoot() in a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotspotFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching; when attachToParent is
    // true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_hotspot_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotspotFailedBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id still held in "id".
    int id;
    missingId: {
      // Lookups run in the order below; for example, if both copy and tv_psw are absent, the error
      // names copy because it is checked first.
      id = R.id.bg_wifi;
      View bgWifi = ViewBindings.findChildViewById(rootView, id);
      if (bgWifi == null) {
        break missingId;
      }

      id = R.id.copy;
      ImageView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.group_failed_info;
      Group groupFailedInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupFailedInfo == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_psw;
      LinearLayout llPsw = ViewBindings.findChildViewById(rootView, id);
      if (llPsw == null) {
        break missingId;
      }

      id = R.id.ll_wifi_info;
      LinearLayout llWifiInfo = ViewBindings.findChildViewById(rootView, id);
      if (llWifiInfo == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      NestedScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.sure_btn;
      TextView sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      // Each lookup overwrites id before searching, so at the break id always holds the id that
      // just failed.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_psw;
      TextView tvPsw = ViewBindings.findChildViewById(rootView, id);
      if (tvPsw == null) {
        break missingId;
      }

      id = R.id.tv_step_three;
      TextView tvStepThree = ViewBindings.findChildViewById(rootView, id);
      if (tvStepThree == null) {
        break missingId;
      }

      id = R.id.tv_step_two;
      TextView tvStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTwo == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Last required view; passing this check is what allows construction.
      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout, even when every
      // child was found.
      return new FragmentHotspotFailedBinding((ConstraintLayout) rootView, bgWifi, copy,
          groupFailedInfo, imageView2, ivClose, llPsw, llWifiInfo, scrollLayout, sureBtn, textView,
          textView2, textView3, tvPsw, tvStepThree, tvStepTwo, tvSubtitle, tvWifiName);
    }
    // Reached only through a break; getResourceName turns the held id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
