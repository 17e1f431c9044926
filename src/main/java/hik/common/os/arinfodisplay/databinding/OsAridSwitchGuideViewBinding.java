/*
 * Binds the switch guide layout, a ConstraintLayout with scan-related image and text views plus
 * two nested containers, to typed fields. The inflate overloads build the tree and pass its root
 * to bind. bind checks seven required children by id in a fixed order, from dmIv to scanFrameIv,
 * and throws on the first absent one. All fields are non-null once a binding exists, because bind
 * has no optional lookups.
 */
package hik.common.os.arinfodisplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.arinfodisplay.R;

public final class OsAridSwitchGuideViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView dmIv;

  @NonNull
  public final AppCompatTextView noScanResultTv;

  @NonNull
  public final TextView scanDmCodeTv;

  @NonNull
  public final TextView scanEnvMsgTv;

  @NonNull
  public final LinearLayout scanEnvView;

  /**
   * A nested ConstraintLayout found by id among the root's children, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout scanFeatureView;

  @NonNull
  public final AppCompatImageView scanFrameIv;

  private OsAridSwitchGuideViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView dmIv, @NonNull AppCompatTextView noScanResultTv,
      @NonNull TextView scanDmCodeTv, @NonNull TextView scanEnvMsgTv,
      @NonNull LinearLayout scanEnvView, @NonNull ConstraintLayout scanFeatureView,
      @NonNull AppCompatImageView scanFrameIv) {
    this.rootView = rootView;
    this.dmIv = dmIv;
    this.noScanResultTv = noScanResultTv;
    this.scanDmCodeTv = scanDmCodeTv;
    this.scanEnvMsgTv = scanEnvMsgTv;
    this.scanEnvView = scanEnvView;
    this.scanFeatureView = scanFeatureView;
    this.scanFrameIv = scanFrameIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsAridSwitchGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsAridSwitchGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the guide layout's root, which bind needs.
    // Attaching then happens by addView on parent, which must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.os_arid_switch_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsAridSwitchGuideViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dmIv;
      AppCompatImageView dmIv = ViewBindings.findChildViewById(rootView, id);
      if (dmIv == null) {
        break missingId;
      }

      // The lookup uses the id exactly as declared in R, so the snake-case R.id.no_scan_result_tv
      // fills the camel-case field noScanResultTv.
      id = R.id.no_scan_result_tv;
      AppCompatTextView noScanResultTv = ViewBindings.findChildViewById(rootView, id);
      if (noScanResultTv == null) {
        break missingId;
      }

      id = R.id.scan_dm_code_tv;
      TextView scanDmCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (scanDmCodeTv == null) {
        break missingId;
      }

      id = R.id.scan_env_msg_tv;
      TextView scanEnvMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (scanEnvMsgTv == null) {
        break missingId;
      }

      id = R.id.scan_env_view;
      LinearLayout scanEnvView = ViewBindings.findChildViewById(rootView, id);
      if (scanEnvView == null) {
        break missingId;
      }

      id = R.id.scan_feature_view;
      ConstraintLayout scanFeatureView = ViewBindings.findChildViewById(rootView, id);
      if (scanFeatureView == null) {
        break missingId;
      }

      id = R.id.scan_frame_iv;
      AppCompatImageView scanFrameIv = ViewBindings.findChildViewById(rootView, id);
      if (scanFrameIv == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new OsAridSwitchGuideViewBinding((ConstraintLayout) rootView, dmIv, noScanResultTv,
          scanDmCodeTv, scanEnvMsgTv, scanEnvView, scanFeatureView, scanFrameIv);
    }
    // If, say, scan_env_msg_tv and scan_frame_iv are both absent, id still holds scan_env_msg_tv's
    // id, because the block was left at that check, so only that name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
