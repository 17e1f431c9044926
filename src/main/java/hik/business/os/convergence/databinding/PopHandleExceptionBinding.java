/*
 * Binds the views of an already inflated exception handling pop to typed fields, so callers reach
 * each child once instead of searching the tree again. The static bind is the only way to build an
 * instance. It looks up nineteen child ids in alphabetical order and passes them to the private
 * constructor, which just stores them. No inflate method is offered, so the caller must inflate
 * the layout itself and hand its root to bind. Once built, every field is final and refers into
 * the same tree that getRoot returns.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.CommonItem;
import hik.business.os.convergence.component.widget.LoadingButton;

/**
 * View binding of layout pop_handle_exception: the exception handling pop: the event details, the receive types, the remark and the process button.
 */
public final class PopHandleExceptionBinding implements ViewBinding {
  /**
   * Holds the root passed to bind; it is private and reached only through getRoot, as the
   * ViewBinding contract asks.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView closeIv;

  /**
   * Typed only as View, so callers get the plain View API here and need a cast for anything
   * specific to the layout's class.
   */
  @NonNull
  public final View contentView;

  @NonNull
  public final ImageView emailIv;

  @NonNull
  public final CommonItem eventExceptionTypeItem;

  @NonNull
  public final CommonItem eventHandleTimeItem;

  @NonNull
  public final CommonItem eventOperatorAccountItem;

  /**
   * Declared as the project's LoadingButton widget; a view of another class under
   * event_process_btn makes the assignment in bind throw ClassCastException instead of the
   * missing-view exception.
   */
  @NonNull
  public final LoadingButton eventProcessBtn;

  @NonNull
  public final CommonItem eventProcessResultItem;

  @NonNull
  public final CommonItem eventSiteNameItem;

  @NonNull
  public final CommonItem eventSiteOwnerNameItem;

  @NonNull
  public final CommonItem eventSourceNameItem;

  @NonNull
  public final CommonItem eventTimeItem;

  @NonNull
  public final ImageView hcAppIv;

  /**
   * Remark input; tvRemarkCount is the text view next to it, and nothing here links the two, so
   * any count shown must be kept in step by the caller.
   */
  @NonNull
  public final EditText note;

  @NonNull
  public final ImageView phoneIv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvRemarkCount;

  @NonNull
  public final TextView viewHealthMonitorBtn;

  @NonNull
  public final ImageView webIv;

  private PopHandleExceptionBinding(@NonNull View rootView,
      @NonNull ImageView closeIv,
      @NonNull View contentView,
      @NonNull ImageView emailIv,
      @NonNull CommonItem eventExceptionTypeItem,
      @NonNull CommonItem eventHandleTimeItem,
      @NonNull CommonItem eventOperatorAccountItem,
      @NonNull LoadingButton eventProcessBtn,
      @NonNull CommonItem eventProcessResultItem,
      @NonNull CommonItem eventSiteNameItem,
      @NonNull CommonItem eventSiteOwnerNameItem,
      @NonNull CommonItem eventSourceNameItem,
      @NonNull CommonItem eventTimeItem,
      @NonNull ImageView hcAppIv,
      @NonNull EditText note,
      @NonNull ImageView phoneIv,
      @NonNull NestedScrollView scrollView,
      @NonNull TextView tvRemarkCount,
      @NonNull TextView viewHealthMonitorBtn,
      @NonNull ImageView webIv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.contentView = contentView;
    this.emailIv = emailIv;
    this.eventExceptionTypeItem = eventExceptionTypeItem;
    this.eventHandleTimeItem = eventHandleTimeItem;
    this.eventOperatorAccountItem = eventOperatorAccountItem;
    this.eventProcessBtn = eventProcessBtn;
    this.eventProcessResultItem = eventProcessResultItem;
    this.eventSiteNameItem = eventSiteNameItem;
    this.eventSiteOwnerNameItem = eventSiteOwnerNameItem;
    this.eventSourceNameItem = eventSourceNameItem;
    this.eventTimeItem = eventTimeItem;
    this.hcAppIv = hcAppIv;
    this.note = note;
    this.phoneIv = phoneIv;
    this.scrollView = scrollView;
    this.tvRemarkCount = tvRemarkCount;
    this.viewHealthMonitorBtn = viewHealthMonitorBtn;
    this.webIv = webIv;
  }

  /**
   * Returns the view bind received, not a child of it, so this is the view to place in a window or
   * container.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static PopHandleExceptionBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a break leaves the block, it still holds the id of the
    // view that failed.
    int id;
    // Labeled block: any failed lookup breaks out of it, skips the return, and falls through to
    // the error path below; only the successful path returns from inside.
    missingId: {
      // ViewBindings.findChildViewById searches beneath the root rather than the root view itself
      // and returns null when no descendant carries the id.
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.content_view;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.email_iv;
      ImageView emailIv = ViewBindings.findChildViewById(rootView, id);
      if (emailIv == null) {
        break missingId;
      }

      id = R.id.event_exception_type_item;
      CommonItem eventExceptionTypeItem = ViewBindings.findChildViewById(rootView, id);
      if (eventExceptionTypeItem == null) {
        break missingId;
      }

      id = R.id.event_handle_time_item;
      CommonItem eventHandleTimeItem = ViewBindings.findChildViewById(rootView, id);
      if (eventHandleTimeItem == null) {
        break missingId;
      }

      id = R.id.event_operator_account_item;
      CommonItem eventOperatorAccountItem = ViewBindings.findChildViewById(rootView, id);
      if (eventOperatorAccountItem == null) {
        break missingId;
      }

      id = R.id.event_process_btn;
      LoadingButton eventProcessBtn = ViewBindings.findChildViewById(rootView, id);
      if (eventProcessBtn == null) {
        break missingId;
      }

      id = R.id.event_process_result_item;
      CommonItem eventProcessResultItem = ViewBindings.findChildViewById(rootView, id);
      if (eventProcessResultItem == null) {
        break missingId;
      }

      id = R.id.event_site_name_item;
      CommonItem eventSiteNameItem = ViewBindings.findChildViewById(rootView, id);
      if (eventSiteNameItem == null) {
        break missingId;
      }

      id = R.id.event_site_owner_name_item;
      CommonItem eventSiteOwnerNameItem = ViewBindings.findChildViewById(rootView, id);
      if (eventSiteOwnerNameItem == null) {
        break missingId;
      }

      id = R.id.event_source_name_item;
      CommonItem eventSourceNameItem = ViewBindings.findChildViewById(rootView, id);
      if (eventSourceNameItem == null) {
        break missingId;
      }

      id = R.id.event_time_item;
      CommonItem eventTimeItem = ViewBindings.findChildViewById(rootView, id);
      if (eventTimeItem == null) {
        break missingId;
      }

      id = R.id.hc_app_iv;
      ImageView hcAppIv = ViewBindings.findChildViewById(rootView, id);
      if (hcAppIv == null) {
        break missingId;
      }

      id = R.id.note;
      EditText note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.phone_iv;
      ImageView phoneIv = ViewBindings.findChildViewById(rootView, id);
      if (phoneIv == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_remark_count;
      TextView tvRemarkCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkCount == null) {
        break missingId;
      }

      id = R.id.view_health_monitor_btn;
      TextView viewHealthMonitorBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewHealthMonitorBtn == null) {
        break missingId;
      }

      id = R.id.web_iv;
      ImageView webIv = ViewBindings.findChildViewById(rootView, id);
      if (webIv == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the argument order must match the
      // constructor, since many arguments share the CommonItem type and a swap would still
      // compile.
      return new PopHandleExceptionBinding(rootView, closeIv, contentView, emailIv, eventExceptionTypeItem, eventHandleTimeItem, eventOperatorAccountItem, eventProcessBtn, eventProcessResultItem, eventSiteNameItem, eventSiteOwnerNameItem, eventSourceNameItem, eventTimeItem, hcAppIv, note, phoneIv, scrollView, tvRemarkCount, viewHealthMonitorBtn, webIv);
    }
    // getResourceName gives the full package:type/entry form, so for a layout lacking close_iv the
    // message ends with ':id/close_iv' after the resource package; if several ids are missing,
    // only the first in lookup order is named, close_iv before note.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
