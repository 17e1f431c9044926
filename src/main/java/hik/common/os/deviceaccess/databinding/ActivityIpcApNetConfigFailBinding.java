/*
 * Exposes ten child views of a LinearLayout-rooted layout as final fields: two MediaView, two
 * RelativeLayout, two BottomLineTextView, two TextView, a Button and a TitleBar. The inflate
 * overloads produce the tree and pass it to bind. bind resolves the ten ids one after another and
 * stops at the first absent one to throw; otherwise it passes every view to the private
 * constructor.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.common.widget.BottomLineTextView;
import hik.common.os.deviceaccess.base.common.widget.TitleBar;
import hik.common.os.dynamicmedia.MediaView;

public final class ActivityIpcApNetConfigFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediaView apGifIv;

  @NonNull
  public final Button btnSmbAddSadpFailConfirm;

  @NonNull
  public final BottomLineTextView quitAddBtn;

  @NonNull
  public final RelativeLayout refreshNetworkLayout;

  @NonNull
  public final RelativeLayout retryLayout;

  @NonNull
  public final MediaView smartGifIv;

  @NonNull
  public final TextView stepThirdTipsView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSmbAddSadpFailTip;

  @NonNull
  public final BottomLineTextView wiredConnectFailedTips;

  private ActivityIpcApNetConfigFailBinding(@NonNull LinearLayout rootView,
      @NonNull MediaView apGifIv, @NonNull Button btnSmbAddSadpFailConfirm,
      @NonNull BottomLineTextView quitAddBtn, @NonNull RelativeLayout refreshNetworkLayout,
      @NonNull RelativeLayout retryLayout, @NonNull MediaView smartGifIv,
      @NonNull TextView stepThirdTipsView, @NonNull TitleBar titleBar,
      @NonNull TextView tvSmbAddSadpFailTip, @NonNull BottomLineTextView wiredConnectFailedTips) {
    // The constructor is private, so bind is the only path here, and bind has checked every
    // argument for null before calling it.
    this.rootView = rootView;
    this.apGifIv = apGifIv;
    this.btnSmbAddSadpFailConfirm = btnSmbAddSadpFailConfirm;
    this.quitAddBtn = quitAddBtn;
    this.refreshNetworkLayout = refreshNetworkLayout;
    this.retryLayout = retryLayout;
    this.smartGifIv = smartGifIv;
    this.stepThirdTipsView = stepThirdTipsView;
    this.titleBar = titleBar;
    this.tvSmbAddSadpFailTip = tvSmbAddSadpFailTip;
    this.wiredConnectFailedTips = wiredConnectFailedTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIpcApNetConfigFailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the layout's root tag have no container to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIpcApNetConfigFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, the root is appended as the last
    // child of parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_ipc_ap_net_config_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIpcApNetConfigFailBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.ap_gif_iv;
      // A view at ap_gif_iv that is not a MediaView throws ClassCastException here, before the
      // null check.
      MediaView apGifIv = ViewBindings.findChildViewById(rootView, id);
      if (apGifIv == null) {
        break missingId;
      }

      id = R.id.btn_smb_add_sadp_fail_confirm;
      Button btnSmbAddSadpFailConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnSmbAddSadpFailConfirm == null) {
        break missingId;
      }

      id = R.id.quit_add_btn;
      BottomLineTextView quitAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (quitAddBtn == null) {
        break missingId;
      }

      id = R.id.refresh_network_layout;
      RelativeLayout refreshNetworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshNetworkLayout == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      RelativeLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.smart_gif_iv;
      MediaView smartGifIv = ViewBindings.findChildViewById(rootView, id);
      if (smartGifIv == null) {
        break missingId;
      }

      id = R.id.step_third_tips_view;
      TextView stepThirdTipsView = ViewBindings.findChildViewById(rootView, id);
      if (stepThirdTipsView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_smb_add_sadp_fail_tip;
      TextView tvSmbAddSadpFailTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSmbAddSadpFailTip == null) {
        break missingId;
      }

      id = R.id.wired_connect_failed_tips;
      BottomLineTextView wiredConnectFailedTips = ViewBindings.findChildViewById(rootView, id);
      if (wiredConnectFailedTips == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ActivityIpcApNetConfigFailBinding((LinearLayout) rootView, apGifIv,
          btnSmbAddSadpFailConfirm, quitAddBtn, refreshNetworkLayout, retryLayout, smartGifIv,
          stepThirdTipsView, titleBar, tvSmbAddSadpFailTip, wiredConnectFailedTips);
    }
    // id still holds the last id tried, which is the missing one. For example, if everything up to
    // title_bar resolves but tv_smb_add_sadp_fail_tip does not, the message names
    // tv_smb_add_sadp_fail_tip and wired_connect_failed_tips is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
