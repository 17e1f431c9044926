/*
 * Inflates or wraps the result page for an added device and exposes thirteen members: ten views
 * and three nested bindings for included layouts. inflate builds the tree and calls bind, which
 * resolves each id in a fixed order and throws on the first absent one. For the three includes,
 * bind first finds the included root by id and then hands it to that layout's own bind; the nested
 * binding, not the raw view, is stored. Callers reach views inside an include through the nested
 * binding's fields.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout fragment_add_device_success, the result page of an added device: the result text, the cloud storage and tip panels, the DDNS panel, the maintain service info, the points tip and the ok, next and no-configure buttons.
 */
public final class FragmentAddDeviceSuccessBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView activateMaintainServiceTip;

  @NonNull
  public final TextView addDeviceResultTv;

  @NonNull
  public final View cloudStorageLayout;

  /**
   * Built by IncludeDdnsLayoutBinding.bind from the view whose id is ddns_layout; the field keeps
   * only the wrapper, not the raw view.
   */
  @NonNull
  public final IncludeDdnsLayoutBinding ddnsLayout;

  @NonNull
  public final TextView firstInstallCloudBoxMessage;

  @NonNull
  public final IncludeTipBinding includeTip;

  @NonNull
  public final IncludeMaintainServiceInfoBinding maintainServiceInfoContainer;

  /**
   * Typed only as View, as noConfigureBtn, pointObtainTipLl and tipLayout are, so callers get the
   * View API (visibility, click listeners) without a cast.
   */
  @NonNull
  public final View nextBtn;

  @NonNull
  public final View noConfigureBtn;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final View pointObtainTipLl;

  @NonNull
  public final TextView pointObtainTipTv;

  @NonNull
  public final View tipLayout;

  private FragmentAddDeviceSuccessBinding(@NonNull View rootView,
      @NonNull TextView activateMaintainServiceTip,
      @NonNull TextView addDeviceResultTv,
      @NonNull View cloudStorageLayout,
      @NonNull IncludeDdnsLayoutBinding ddnsLayout,
      @NonNull TextView firstInstallCloudBoxMessage,
      @NonNull IncludeTipBinding includeTip,
      @NonNull IncludeMaintainServiceInfoBinding maintainServiceInfoContainer,
      @NonNull View nextBtn,
      @NonNull View noConfigureBtn,
      @NonNull TextView okBtn,
      @NonNull View pointObtainTipLl,
      @NonNull TextView pointObtainTipTv,
      @NonNull View tipLayout) {
    this.rootView = rootView;
    this.activateMaintainServiceTip = activateMaintainServiceTip;
    this.addDeviceResultTv = addDeviceResultTv;
    this.cloudStorageLayout = cloudStorageLayout;
    this.ddnsLayout = ddnsLayout;
    this.firstInstallCloudBoxMessage = firstInstallCloudBoxMessage;
    this.includeTip = includeTip;
    this.maintainServiceInfoContainer = maintainServiceInfoContainer;
    this.nextBtn = nextBtn;
    this.noConfigureBtn = noConfigureBtn;
    this.okBtn = okBtn;
    this.pointObtainTipLl = pointObtainTipLl;
    this.pointObtainTipTv = pointObtainTipTv;
    this.tipLayout = tipLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the layout root's own layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never attaches, so the returned root is
    // the layout's own root; a true attachToParent therefore needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_add_device_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static FragmentAddDeviceSuccessBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still naming the absent view.
    missingId: {
      id = R.id.activate_maintain_service_tip;
      TextView activateMaintainServiceTip = ViewBindings.findChildViewById(rootView, id);
      if (activateMaintainServiceTip == null) {
        break missingId;
      }

      id = R.id.add_device_result_tv;
      TextView addDeviceResultTv = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceResultTv == null) {
        break missingId;
      }

      id = R.id.cloud_storage_layout;
      View cloudStorageLayout = ViewBindings.findChildViewById(rootView, id);
      if (cloudStorageLayout == null) {
        break missingId;
      }

      id = R.id.ddns_layout;
      // The included root is first checked like any other view, so a missing include is reported
      // by its own id (ddns_layout) before any nested bind runs.
      View ddnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (ddnsLayout == null) {
        break missingId;
      }
      // Any failure inside the nested bind leaves this method here, before the later ids are
      // checked, and the id variable is never used for a message.
      IncludeDdnsLayoutBinding binding_ddnsLayout = IncludeDdnsLayoutBinding.bind(ddnsLayout);

      id = R.id.first_install_cloud_box_message;
      TextView firstInstallCloudBoxMessage = ViewBindings.findChildViewById(rootView, id);
      if (firstInstallCloudBoxMessage == null) {
        break missingId;
      }

      id = R.id.include_tip;
      View includeTip = ViewBindings.findChildViewById(rootView, id);
      if (includeTip == null) {
        break missingId;
      }
      IncludeTipBinding binding_includeTip = IncludeTipBinding.bind(includeTip);

      id = R.id.maintain_service_info_container;
      View maintainServiceInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (maintainServiceInfoContainer == null) {
        break missingId;
      }
      IncludeMaintainServiceInfoBinding binding_maintainServiceInfoContainer = IncludeMaintainServiceInfoBinding.bind(maintainServiceInfoContainer);

      id = R.id.next_btn;
      View nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.no_configure_btn;
      View noConfigureBtn = ViewBindings.findChildViewById(rootView, id);
      if (noConfigureBtn == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.point_obtain_tip_ll;
      View pointObtainTipLl = ViewBindings.findChildViewById(rootView, id);
      if (pointObtainTipLl == null) {
        break missingId;
      }

      id = R.id.point_obtain_tip_tv;
      TextView pointObtainTipTv = ViewBindings.findChildViewById(rootView, id);
      if (pointObtainTipTv == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      View tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      // The three wrapper bindings take the place of the raw included views in the argument list.
      return new FragmentAddDeviceSuccessBinding(rootView, activateMaintainServiceTip, addDeviceResultTv, cloudStorageLayout, binding_ddnsLayout, firstInstallCloudBoxMessage, binding_includeTip, binding_maintainServiceInfoContainer, nextBtn, noConfigureBtn, okBtn, pointObtainTipLl, pointObtainTipTv, tipLayout);
    }
    // If ok_btn is absent while all earlier views exist, the three nested binds have already run,
    // id holds ok_btn, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
