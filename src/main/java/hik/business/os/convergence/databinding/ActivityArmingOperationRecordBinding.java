/*
 * Collects the fourteen views of the arming operation result page: the logo and its ring, the
 * state and result texts, the success and failed counts, the operation time, a list, an operation
 * button and a retry view. inflate builds the layout and passes its root to bind; bind can also be
 * called on a root that already exists. bind looks up every id in a fixed order and builds the
 * object only when all are present, so callers may use any field without a null check.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout activity_arming_operation_record: the result of an arming operation: the state, the counts, the failed devices and the retry.
 */
public final class ActivityArmingOperationRecordBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView armingLogo;

  @NonNull
  public final ImageView armingLogoRing;

  /**
   * armingStateInfo, recordInfo, retry and successInfo are held as plain View, so callers get only
   * View methods on them unless they cast. The texts are TextView and the two logo images are
   * ImageView.
   */
  @NonNull
  public final View armingStateInfo;

  @NonNull
  public final TextView armingStateText;

  @NonNull
  public final TextView failedCountText;

  @NonNull
  public final TextView failedInfoText;

  /**
   * This uses the same id name as the list in the arming group list binding. Each binding searches
   * only its own root, so the shared name does not clash.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView operationButton;

  @NonNull
  public final TextView operationTime;

  @NonNull
  public final View recordInfo;

  @NonNull
  public final TextView resultMessage;

  @NonNull
  public final View retry;

  @NonNull
  public final TextView successCountText;

  @NonNull
  public final View successInfo;

  private ActivityArmingOperationRecordBinding(@NonNull View rootView,
      @NonNull ImageView armingLogo,
      @NonNull ImageView armingLogoRing,
      @NonNull View armingStateInfo,
      @NonNull TextView armingStateText,
      @NonNull TextView failedCountText,
      @NonNull TextView failedInfoText,
      @NonNull RecyclerView list,
      @NonNull TextView operationButton,
      @NonNull TextView operationTime,
      @NonNull View recordInfo,
      @NonNull TextView resultMessage,
      @NonNull View retry,
      @NonNull TextView successCountText,
      @NonNull View successInfo) {
    this.rootView = rootView;
    this.armingLogo = armingLogo;
    this.armingLogoRing = armingLogoRing;
    this.armingStateInfo = armingStateInfo;
    this.armingStateText = armingStateText;
    this.failedCountText = failedCountText;
    this.failedInfoText = failedInfoText;
    this.list = list;
    this.operationButton = operationButton;
    this.operationTime = operationTime;
    this.recordInfo = recordInfo;
    this.resultMessage = resultMessage;
    this.retry = retry;
    this.successCountText = successCountText;
    this.successInfo = successInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArmingOperationRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent, so the caller must
    // set it as content or add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArmingOperationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is inflated detached and added
    // afterwards, so the method returns this binding around the new root rather than the parent. A
    // true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_arming_operation_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityArmingOperationRecordBinding bind(@NonNull View rootView) {
    // The labelled block is left with break at the first null lookup, and id then holds the
    // failing id. Lookups run in field order, so with both list and retry missing the message
    // names list.
    int id;
    missingId: {
      id = R.id.arming_logo;
      ImageView armingLogo = ViewBindings.findChildViewById(rootView, id);
      if (armingLogo == null) {
        break missingId;
      }

      id = R.id.arming_logo_ring;
      ImageView armingLogoRing = ViewBindings.findChildViewById(rootView, id);
      if (armingLogoRing == null) {
        break missingId;
      }

      id = R.id.arming_state_info;
      View armingStateInfo = ViewBindings.findChildViewById(rootView, id);
      if (armingStateInfo == null) {
        break missingId;
      }

      id = R.id.arming_state_text;
      TextView armingStateText = ViewBindings.findChildViewById(rootView, id);
      if (armingStateText == null) {
        break missingId;
      }

      id = R.id.failed_count_text;
      TextView failedCountText = ViewBindings.findChildViewById(rootView, id);
      if (failedCountText == null) {
        break missingId;
      }

      id = R.id.failed_info_text;
      TextView failedInfoText = ViewBindings.findChildViewById(rootView, id);
      if (failedInfoText == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.operation_button;
      TextView operationButton = ViewBindings.findChildViewById(rootView, id);
      if (operationButton == null) {
        break missingId;
      }

      id = R.id.operation_time;
      TextView operationTime = ViewBindings.findChildViewById(rootView, id);
      if (operationTime == null) {
        break missingId;
      }

      id = R.id.record_info;
      View recordInfo = ViewBindings.findChildViewById(rootView, id);
      if (recordInfo == null) {
        break missingId;
      }

      id = R.id.result_message;
      TextView resultMessage = ViewBindings.findChildViewById(rootView, id);
      if (resultMessage == null) {
        break missingId;
      }

      id = R.id.retry;
      View retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.success_count_text;
      TextView successCountText = ViewBindings.findChildViewById(rootView, id);
      if (successCountText == null) {
        break missingId;
      }

      id = R.id.success_info;
      View successInfo = ViewBindings.findChildViewById(rootView, id);
      if (successInfo == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The arguments follow the constructor's
      // parameter order, which must be kept in step if a view is added or removed.
      return new ActivityArmingOperationRecordBinding(rootView, armingLogo, armingLogoRing, armingStateInfo, armingStateText, failedCountText, failedInfoText, list, operationButton, operationTime, recordInfo, resultMessage, retry, successCountText, successInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
