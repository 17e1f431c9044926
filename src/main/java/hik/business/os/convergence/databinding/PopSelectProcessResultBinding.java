/*
 * Binds an already inflated process result pop to typed fields: three CommonItem choices, a remark
 * input with its counter, back and close images, and a batch process button. bind looks up nine
 * ids in alphabetical order and hands them to the private constructor. There is no inflate method,
 * so the caller supplies the inflated root.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.CommonItem;
import hik.business.os.convergence.component.widget.LoadingButton;

/**
 * View binding of layout pop_select_process_result: the process result choice pop: the three results, the remark and the batch process button.
 */
public final class PopSelectProcessResultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final LoadingButton batchProcessBtn;

  @NonNull
  public final CommonItem beCheckItem;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final CommonItem falseAlarmItem;

  @NonNull
  public final CommonItem fixedItem;

  @NonNull
  public final EditText note;

  /**
   * Typed only as View; callers can toggle its visibility but need a cast for anything specific to
   * its class.
   */
  @NonNull
  public final View remarksLayout;

  @NonNull
  public final TextView tvRemarkCount;

  /**
   * The three choice items arrive as separate CommonItem parameters of one type, so their order
   * here and at the call in bind must match or fields would point at the wrong items.
   */
  private PopSelectProcessResultBinding(@NonNull View rootView,
      @NonNull ImageView backIv,
      @NonNull LoadingButton batchProcessBtn,
      @NonNull CommonItem beCheckItem,
      @NonNull ImageView closeIv,
      @NonNull CommonItem falseAlarmItem,
      @NonNull CommonItem fixedItem,
      @NonNull EditText note,
      @NonNull View remarksLayout,
      @NonNull TextView tvRemarkCount) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.batchProcessBtn = batchProcessBtn;
    this.beCheckItem = beCheckItem;
    this.closeIv = closeIv;
    this.falseAlarmItem = falseAlarmItem;
    this.fixedItem = fixedItem;
    this.note = note;
    this.remarksLayout = remarksLayout;
    this.tvRemarkCount = tvRemarkCount;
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
  public static PopSelectProcessResultBinding bind(@NonNull View rootView) {
    // Carries the id of the current lookup so the error path can name it after a break.
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.batch_process_btn;
      LoadingButton batchProcessBtn = ViewBindings.findChildViewById(rootView, id);
      if (batchProcessBtn == null) {
        break missingId;
      }

      id = R.id.be_check_item;
      CommonItem beCheckItem = ViewBindings.findChildViewById(rootView, id);
      if (beCheckItem == null) {
        break missingId;
      }

      // The lookup only searches below this root, so a view with the same id elsewhere on screen,
      // such as in another pop, is never picked up.
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.false_alarm_item;
      CommonItem falseAlarmItem = ViewBindings.findChildViewById(rootView, id);
      if (falseAlarmItem == null) {
        break missingId;
      }

      id = R.id.fixed_item;
      CommonItem fixedItem = ViewBindings.findChildViewById(rootView, id);
      if (fixedItem == null) {
        break missingId;
      }

      id = R.id.note;
      EditText note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.remarks_layout;
      View remarksLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarksLayout == null) {
        break missingId;
      }

      id = R.id.tv_remark_count;
      TextView tvRemarkCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkCount == null) {
        break missingId;
      }

      // Reached only when all nine views were found.
      return new PopSelectProcessResultBinding(rootView, backIv, batchProcessBtn, beCheckItem, closeIv, falseAlarmItem, fixedItem, note, remarksLayout, tvRemarkCount);
    }
    // With two views missing, for instance fixed_item and note, the message names fixed_item, the
    // first in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
