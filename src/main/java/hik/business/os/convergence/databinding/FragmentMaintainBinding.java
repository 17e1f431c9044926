/*
 * Holds the views of the maintenance page so callers reach them through fields instead of repeated
 * id lookups. bind is the only way to get an instance. It looks up five ids in a fixed order under
 * the given root and either returns a binding with every field set or throws. The binding keeps no
 * other state: its final references stay tied to the views they were bound from.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout fragment_maintain: the maintenance page of the alarm host.
 */
public final class FragmentMaintainBinding implements ViewBinding {
  /**
   * The view handed to bind; getRoot returns it unchanged and it is never replaced.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View glLog;

  @NonNull
  public final ImageView ivTamperDetection;

  @NonNull
  public final TextView restartSystemTv;

  @NonNull
  public final View tamperDetectionLayout;

  @NonNull
  public final View tamperDetectionDivider;

  /**
   * Private, so every instance comes from bind after all five lookups have succeeded; no field can
   * be null.
   */
  private FragmentMaintainBinding(@NonNull View rootView,
      @NonNull View glLog,
      @NonNull ImageView ivTamperDetection,
      @NonNull TextView restartSystemTv,
      @NonNull View tamperDetectionLayout,
      @NonNull View tamperDetectionDivider) {
    this.rootView = rootView;
    this.glLog = glLog;
    this.ivTamperDetection = ivTamperDetection;
    this.restartSystemTv = restartSystemTv;
    this.tamperDetectionLayout = tamperDetectionLayout;
    this.tamperDetectionDivider = tamperDetectionDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static FragmentMaintainBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched for, so that after a failed lookup it still names the
    // absent view.
    int id;
    // A break leaves this labelled block, skips the constructor call and falls through to the
    // throw. For example, if gl_log is found but iv_tamper_detection is not, id equals
    // R.id.iv_tamper_detection at the break, the message names that id, and the three later ids
    // are never searched.
    missingId: {
      id = R.id.gl_log;
      View glLog = ViewBindings.findChildViewById(rootView, id);
      if (glLog == null) {
        break missingId;
      }

      id = R.id.iv_tamper_detection;
      ImageView ivTamperDetection = ViewBindings.findChildViewById(rootView, id);
      if (ivTamperDetection == null) {
        break missingId;
      }

      id = R.id.restart_system_tv;
      TextView restartSystemTv = ViewBindings.findChildViewById(rootView, id);
      if (restartSystemTv == null) {
        break missingId;
      }

      id = R.id.tamper_detection_layout;
      View tamperDetectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (tamperDetectionLayout == null) {
        break missingId;
      }

      id = R.id.tamper_detection_divider;
      View tamperDetectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (tamperDetectionDivider == null) {
        break missingId;
      }

      return new FragmentMaintainBinding(rootView, glLog, ivTamperDetection, restartSystemTv, tamperDetectionLayout, tamperDetectionDivider);
    }
    // getResourceName turns the integer id into its full resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
