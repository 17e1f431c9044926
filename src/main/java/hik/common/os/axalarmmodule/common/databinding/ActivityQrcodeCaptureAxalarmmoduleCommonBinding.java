/*
 * Binds the QR-code capture screen's layout to typed fields, so callers can reach its scanner
 * view, result overlay, flash checkbox, gallery button, mode-switch texts and title bar without
 * casting. The inflate overloads inflate the layout and pass its root to bind. bind resolves every
 * child by id and builds an instance, and throws on a missing child rather than returning a
 * partial binding. The root FrameLayout is held twice: as the private rootView that getRoot
 * returns, and as the public rootLayout.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.common.R;
import hik.common.os.axalarmmodule.common.widget.TitleBar;
import hik.common.os.hcc.qrcode.view.ScanResultPointsView;
import hik.common.os.hcc.qrcode.view.ScannerView;

public final class ActivityQrcodeCaptureAxalarmmoduleCommonBinding implements ViewBinding {
  /**
   * Same object as rootLayout; getRoot returns it to meet the ViewBinding contract.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btScanCodeModeBarCode;

  @NonNull
  public final TextView btScanCodeModeQrCode;

  @NonNull
  public final TextView detectTips;

  @NonNull
  public final CheckBox flashSwitch;

  @NonNull
  public final ImageView galleryBtn;

  @NonNull
  public final LinearLayout lySwitchQrBarCode;

  @NonNull
  public final TextView qrCodeTip;

  @NonNull
  public final ScanResultPointsView qrcodeResultView;

  @NonNull
  public final ScannerView qrcodeScannerView;

  /**
   * Not looked up by id: bind casts the root view itself, so this is the object getRoot returns.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView scanResultIv;

  @NonNull
  public final LinearLayout scanResultLl;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView txtResult;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private ActivityQrcodeCaptureAxalarmmoduleCommonBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btScanCodeModeBarCode, @NonNull TextView btScanCodeModeQrCode,
      @NonNull TextView detectTips, @NonNull CheckBox flashSwitch, @NonNull ImageView galleryBtn,
      @NonNull LinearLayout lySwitchQrBarCode, @NonNull TextView qrCodeTip,
      @NonNull ScanResultPointsView qrcodeResultView, @NonNull ScannerView qrcodeScannerView,
      @NonNull FrameLayout rootLayout, @NonNull ImageView scanResultIv,
      @NonNull LinearLayout scanResultLl, @NonNull TextView tips, @NonNull TitleBar titleBar,
      @NonNull TextView txtResult) {
    this.rootView = rootView;
    this.btScanCodeModeBarCode = btScanCodeModeBarCode;
    this.btScanCodeModeQrCode = btScanCodeModeQrCode;
    this.detectTips = detectTips;
    this.flashSwitch = flashSwitch;
    this.galleryBtn = galleryBtn;
    this.lySwitchQrBarCode = lySwitchQrBarCode;
    this.qrCodeTip = qrCodeTip;
    this.qrcodeResultView = qrcodeResultView;
    this.qrcodeScannerView = qrcodeScannerView;
    this.rootLayout = rootLayout;
    this.scanResultIv = scanResultIv;
    this.scanResultLl = scanResultLl;
    this.tips = tips;
    this.titleBar = titleBar;
    this.txtResult = txtResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater gives the root no container layout params, and the root is left
   * detached.
   */
  @NonNull
  public static ActivityQrcodeCaptureAxalarmmoduleCommonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only so the root's layout params are computed against it,
   * while attaching is done here by addView. Inflating with attach set to true would return the
   * parent instead of the layout root, and bind needs the root. When attachToParent is true,
   * parent must be non-null.
   */
  @NonNull
  public static ActivityQrcodeCaptureAxalarmmoduleCommonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qrcode_capture_axalarmmodule_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeCaptureAxalarmmoduleCommonBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing id is reported.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, so only a full pass reaches the return inside it.
    missingId: {
      id = R.id.bt_scan_code_mode_barCode;
      TextView btScanCodeModeBarCode = ViewBindings.findChildViewById(rootView, id);
      if (btScanCodeModeBarCode == null) {
        break missingId;
      }

      id = R.id.bt_scan_code_mode_qrCode;
      TextView btScanCodeModeQrCode = ViewBindings.findChildViewById(rootView, id);
      if (btScanCodeModeQrCode == null) {
        break missingId;
      }

      id = R.id.detect_tips;
      TextView detectTips = ViewBindings.findChildViewById(rootView, id);
      if (detectTips == null) {
        break missingId;
      }

      id = R.id.flash_switch;
      CheckBox flashSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flashSwitch == null) {
        break missingId;
      }

      id = R.id.gallery_btn;
      ImageView galleryBtn = ViewBindings.findChildViewById(rootView, id);
      if (galleryBtn == null) {
        break missingId;
      }

      id = R.id.ly_switch_qr_bar_code;
      LinearLayout lySwitchQrBarCode = ViewBindings.findChildViewById(rootView, id);
      if (lySwitchQrBarCode == null) {
        break missingId;
      }

      id = R.id.qr_code_tip;
      TextView qrCodeTip = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeTip == null) {
        break missingId;
      }

      id = R.id.qrcode_result_view;
      ScanResultPointsView qrcodeResultView = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeResultView == null) {
        break missingId;
      }

      id = R.id.qrcode_scanner_view;
      ScannerView qrcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeScannerView == null) {
        break missingId;
      }

      // The root itself becomes rootLayout, so no lookup is done. A root that is not a FrameLayout
      // throws ClassCastException here, after the earlier lookups have already succeeded.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.scanResultIv;
      ImageView scanResultIv = ViewBindings.findChildViewById(rootView, id);
      if (scanResultIv == null) {
        break missingId;
      }

      id = R.id.scanResultLl;
      LinearLayout scanResultLl = ViewBindings.findChildViewById(rootView, id);
      if (scanResultLl == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txtResult;
      TextView txtResult = ViewBindings.findChildViewById(rootView, id);
      if (txtResult == null) {
        break missingId;
      }

      // rootLayout is passed twice, filling both rootView and the public rootLayout field.
      return new ActivityQrcodeCaptureAxalarmmoduleCommonBinding(rootLayout,
          btScanCodeModeBarCode, btScanCodeModeQrCode, detectTips, flashSwitch, galleryBtn,
          lySwitchQrBarCode, qrCodeTip, qrcodeResultView, qrcodeScannerView, rootLayout,
          scanResultIv, scanResultLl, tips, titleBar, txtResult);
    }
    // Reached only through a break. getResourceName turns the failing id into its full resource
    // name; for example, a missing title bar reports a name ending in id/title_bar rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so a caller never receives a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
