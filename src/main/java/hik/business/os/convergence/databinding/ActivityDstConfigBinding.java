/*
 * Resolves nine views of an already inflated tree into final fields: four TextViews, three plain
 * Views, an ImageView and a TitleBar. There is no inflate, so the caller supplies the root to
 * bind. bind checks the ids in field order and either returns a full instance or throws naming the
 * first absent id.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import hik.business.os.convergence.R;

/**
 * View binding of layout activity_dst_config: the daylight saving time settings: the switch, start, end and bias rows and the save button.
 */
public final class ActivityDstConfigBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Looked up under R.id.dst_bias rather than an id spelled like the field. The same holds for
   * DSTEndTime and DSTStartTime, while the Lly fields and DSTEnableBtn use ids spelled like their
   * fields.
   */
  @NonNull
  public final TextView DSTBias;

  @NonNull
  public final View DSTBiasLly;

  @NonNull
  public final ImageView DSTEnableBtn;

  @NonNull
  public final TextView DSTEndTime;

  @NonNull
  public final View DSTEndTimeLly;

  @NonNull
  public final TextView DSTStartTime;

  @NonNull
  public final View DSTStartTimeLly;

  @NonNull
  public final TextView dstSaveBtn;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so instances come only from bind after every lookup has passed.
   */
  private ActivityDstConfigBinding(@NonNull View rootView,
      @NonNull TextView DSTBias,
      @NonNull View DSTBiasLly,
      @NonNull ImageView DSTEnableBtn,
      @NonNull TextView DSTEndTime,
      @NonNull View DSTEndTimeLly,
      @NonNull TextView DSTStartTime,
      @NonNull View DSTStartTimeLly,
      @NonNull TextView dstSaveBtn,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.DSTBias = DSTBias;
    this.DSTBiasLly = DSTBiasLly;
    this.DSTEnableBtn = DSTEnableBtn;
    this.DSTEndTime = DSTEndTime;
    this.DSTEndTimeLly = DSTEndTimeLly;
    this.DSTStartTime = DSTStartTime;
    this.DSTStartTimeLly = DSTStartTimeLly;
    this.dstSaveBtn = dstSaveBtn;
    this.titleBar = titleBar;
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
  public static ActivityDstConfigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids mix two spellings, such as dst_bias next to DSTBiasLly, so searching the layout by
      // field name finds only some of them.
      id = R.id.dst_bias;
      TextView DSTBias = ViewBindings.findChildViewById(rootView, id);
      if (DSTBias == null) {
        break missingId;
      }

      id = R.id.DSTBiasLly;
      View DSTBiasLly = ViewBindings.findChildViewById(rootView, id);
      if (DSTBiasLly == null) {
        break missingId;
      }

      // Cast to ImageView at this assignment, so any other view class under DSTEnableBtn throws
      // ClassCastException before the null check.
      id = R.id.DSTEnableBtn;
      ImageView DSTEnableBtn = ViewBindings.findChildViewById(rootView, id);
      if (DSTEnableBtn == null) {
        break missingId;
      }

      id = R.id.dst_end_time;
      TextView DSTEndTime = ViewBindings.findChildViewById(rootView, id);
      if (DSTEndTime == null) {
        break missingId;
      }

      id = R.id.DSTEndTimeLly;
      View DSTEndTimeLly = ViewBindings.findChildViewById(rootView, id);
      if (DSTEndTimeLly == null) {
        break missingId;
      }

      id = R.id.dst_start_time;
      TextView DSTStartTime = ViewBindings.findChildViewById(rootView, id);
      if (DSTStartTime == null) {
        break missingId;
      }

      id = R.id.DSTStartTimeLly;
      View DSTStartTimeLly = ViewBindings.findChildViewById(rootView, id);
      if (DSTStartTimeLly == null) {
        break missingId;
      }

      id = R.id.dst_save_btn;
      TextView dstSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (dstSaveBtn == null) {
        break missingId;
      }

      // Last lookup, reached only when the eight before it succeeded.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityDstConfigBinding(rootView, DSTBias, DSTBiasLly, DSTEnableBtn, DSTEndTime, DSTEndTimeLly, DSTStartTime, DSTStartTimeLly, dstSaveBtn, titleBar);
    }
    // id still holds the failed lookup; for example, it is R.id.DSTEndTimeLly when dst_end_time
    // was found but DSTEndTimeLly was not. getResourceName turns it into the package:id/name text
    // of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
