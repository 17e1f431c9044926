/*
 * Binds the ten views of the first step of the NVS connection confirmation screen to final fields.
 * There are two entry points: inflating the layout, with or without a parent, or binding a root
 * view that was inflated elsewhere. Both go through bind, which checks every required id in a
 * fixed order and creates the object only when all ten are found. The root must be a LinearLayout.
 * The two MediaView fields come from the dynamic media package, and stepText is a LinearLayout
 * container rather than a text view.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.common.widget.TitleBar;
import hik.common.os.dynamicmedia.MediaView;

public final class ActivityNvsConnectConfirmStepFirstBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the outermost view of the layout, and it is what an activity
   * would pass to setContentView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNvsConfirm;

  @NonNull
  public final CheckBox cbNvsConfirm;

  @NonNull
  public final MediaView checkNvsLightIv;

  @NonNull
  public final MediaView linkNvsIv;

  @NonNull
  public final TextView nvsStoreTv;

  @NonNull
  public final TextView step1TitleTv;

  /**
   * Typed as LinearLayout, so the view with id step_text must be a LinearLayout or a subclass, or
   * assigning the lookup result fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout stepText;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvNotBluelightQuick;

  @NonNull
  public final TextView tvNvsConfirmIndicator;

  /**
   * Private and only called from bind once all ten lookups have returned non-null views, so every
   * public field is non-null.
   */
  private ActivityNvsConnectConfirmStepFirstBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNvsConfirm, @NonNull CheckBox cbNvsConfirm,
      @NonNull MediaView checkNvsLightIv, @NonNull MediaView linkNvsIv, @NonNull TextView nvsStoreTv,
      @NonNull TextView step1TitleTv, @NonNull LinearLayout stepText, @NonNull TitleBar titleBar,
      @NonNull TextView tvNotBluelightQuick, @NonNull TextView tvNvsConfirmIndicator) {
    this.rootView = rootView;
    this.btnNvsConfirm = btnNvsConfirm;
    this.cbNvsConfirm = cbNvsConfirm;
    this.checkNvsLightIv = checkNvsLightIv;
    this.linkNvsIv = linkNvsIv;
    this.nvsStoreTv = nvsStoreTv;
    this.step1TitleTv = step1TitleTv;
    this.stepText = stepText;
    this.titleBar = titleBar;
    this.tvNotBluelightQuick = tvNotBluelightQuick;
    this.tvNvsConfirmIndicator = tvNvsConfirmIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNvsConnectConfirmStepFirstBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root is returned detached and
    // without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNvsConnectConfirmStepFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The view is added manually below instead,
    // so the return value is always the layout root and never the parent.
    View root = inflater.inflate(R.layout.activity_nvs_connect_confirm_step_first, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNvsConnectConfirmStepFirstBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in declaration order. The first null stops the search, even if later views would
    // be missing too.
    missingId: {
      id = R.id.btn_nvs_confirm;
      Button btnNvsConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnNvsConfirm == null) {
        break missingId;
      }

      id = R.id.cb_nvs_confirm;
      CheckBox cbNvsConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cbNvsConfirm == null) {
        break missingId;
      }

      id = R.id.check_nvs_light_iv;
      MediaView checkNvsLightIv = ViewBindings.findChildViewById(rootView, id);
      if (checkNvsLightIv == null) {
        break missingId;
      }

      id = R.id.link_nvs_iv;
      MediaView linkNvsIv = ViewBindings.findChildViewById(rootView, id);
      if (linkNvsIv == null) {
        break missingId;
      }

      id = R.id.nvs_store_tv;
      TextView nvsStoreTv = ViewBindings.findChildViewById(rootView, id);
      if (nvsStoreTv == null) {
        break missingId;
      }

      id = R.id.step1_title_tv;
      TextView step1TitleTv = ViewBindings.findChildViewById(rootView, id);
      if (step1TitleTv == null) {
        break missingId;
      }

      id = R.id.step_text;
      LinearLayout stepText = ViewBindings.findChildViewById(rootView, id);
      if (stepText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_not_bluelight_quick;
      TextView tvNotBluelightQuick = ViewBindings.findChildViewById(rootView, id);
      if (tvNotBluelightQuick == null) {
        break missingId;
      }

      id = R.id.tv_nvs_confirm_indicator;
      TextView tvNvsConfirmIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvNvsConfirmIndicator == null) {
        break missingId;
      }

      // Checked last: the cast of rootView to LinearLayout happens only after all ten children
      // were found.
      return new ActivityNvsConnectConfirmStepFirstBinding((LinearLayout) rootView, btnNvsConfirm,
          cbNvsConfirm, checkNvsLightIv, linkNvsIv, nvsStoreTv, step1TitleTv, stepText, titleBar,
          tvNotBluelightQuick, tvNvsConfirmIndicator);
    }
    // Example: if every view through step_text is found but title_bar is missing, id holds
    // title_bar's id here, and the thrown message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
