/*
 * Holds typed references to the root and eighteen descendant views of the sr_bar_scan_view layout:
 * a scanner view, a result overlay, a result image row, album, manual-add and QR entries, and
 * back, help and more icons. The inflate overloads inflate the layout without attaching it, add it
 * to the parent when asked, then call bind. bind finds each view by id in a fixed order and builds
 * the binding only if all are present; otherwise it throws, naming the first missing id.
 */
package hik.common.os.scanqrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.hcc.qrcode.view.ScanResultPointsView;
import hik.common.os.hcc.qrcode.view.ScannerView;
import hik.common.os.scanqrcode.R;
import hik.common.os.scanqrcode.view.HowToImageView;

/**
 * 功能描述： 扫码视图
 */
public final class SrBarScanViewBinding implements ViewBinding {
  /**
   * The FrameLayout returned by getRoot; bind casts the inflated root to this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final FrameLayout customLayout;

  /**
   * Typed as plain View, so any kind of view carrying this id is enough for the lookup.
   */
  @NonNull
  public final View flashTarget;

  @NonNull
  public final ConstraintLayout functionCl;

  @NonNull
  public final AppCompatImageView helpIv;

  /**
   * A custom image view type; the view carrying this id must be a HowToImageView.
   */
  @NonNull
  public final HowToImageView moreIv;

  @NonNull
  public final FrameLayout questionFl;

  @NonNull
  public final LinearLayout scanAlbum;

  @NonNull
  public final AppCompatImageView scanAlbumImg;

  @NonNull
  public final LinearLayout scanFunctionLayout;

  @NonNull
  public final LinearLayout scanManualAdd;

  @NonNull
  public final AppCompatImageView scanManualAddImg;

  @NonNull
  public final TextView scanManualAddImgTv;

  @NonNull
  public final LinearLayout scanQrCode;

  @NonNull
  public final ImageView scanResultIv;

  @NonNull
  public final LinearLayout scanResultLl;

  /**
   * Both of these views come from the hcc.qrcode view package, not from this module.
   */
  @NonNull
  public final ScanResultPointsView scanResultView;

  @NonNull
  public final ScannerView scannerView;

  /**
   * Arguments are positional and many share a type, so swapping two same-typed arguments in bind
   * would compile but wire the wrong views.
   */
  private SrBarScanViewBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView backIv,
      @NonNull FrameLayout customLayout, @NonNull View flashTarget,
      @NonNull ConstraintLayout functionCl, @NonNull AppCompatImageView helpIv,
      @NonNull HowToImageView moreIv, @NonNull FrameLayout questionFl,
      @NonNull LinearLayout scanAlbum, @NonNull AppCompatImageView scanAlbumImg,
      @NonNull LinearLayout scanFunctionLayout, @NonNull LinearLayout scanManualAdd,
      @NonNull AppCompatImageView scanManualAddImg, @NonNull TextView scanManualAddImgTv,
      @NonNull LinearLayout scanQrCode, @NonNull ImageView scanResultIv,
      @NonNull LinearLayout scanResultLl, @NonNull ScanResultPointsView scanResultView,
      @NonNull ScannerView scannerView) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.customLayout = customLayout;
    this.flashTarget = flashTarget;
    this.functionCl = functionCl;
    this.helpIv = helpIv;
    this.moreIv = moreIv;
    this.questionFl = questionFl;
    this.scanAlbum = scanAlbum;
    this.scanAlbumImg = scanAlbumImg;
    this.scanFunctionLayout = scanFunctionLayout;
    this.scanManualAdd = scanManualAdd;
    this.scanManualAddImg = scanManualAddImg;
    this.scanManualAddImgTv = scanManualAddImgTv;
    this.scanQrCode = scanQrCode;
    this.scanResultIv = scanResultIv;
    this.scanResultLl = scanResultLl;
    this.scanResultView = scanResultView;
    this.scannerView = scannerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrBarScanViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrBarScanViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the root use the parent's layout parameters; the root is attached only
    // through the explicit addView below.
    View root = inflater.inflate(R.layout.sr_bar_scan_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrBarScanViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The lookups run in this fixed order and the first null leaves the block, so when several
      // views are absent only the earliest one in this sequence is reported.
      id = R.id.back_iv;
      // If the view with this id has a different type, the assignment throws ClassCastException
      // instead of reporting a missing view.
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.customLayout;
      FrameLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.flashTarget;
      // Because the declared type is View, this lookup can fail only through absence, never
      // through a type mismatch.
      View flashTarget = ViewBindings.findChildViewById(rootView, id);
      if (flashTarget == null) {
        break missingId;
      }

      id = R.id.function_cl;
      ConstraintLayout functionCl = ViewBindings.findChildViewById(rootView, id);
      if (functionCl == null) {
        break missingId;
      }

      id = R.id.help_iv;
      AppCompatImageView helpIv = ViewBindings.findChildViewById(rootView, id);
      if (helpIv == null) {
        break missingId;
      }

      id = R.id.more_iv;
      HowToImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.question_fl;
      FrameLayout questionFl = ViewBindings.findChildViewById(rootView, id);
      if (questionFl == null) {
        break missingId;
      }

      id = R.id.scan_album;
      LinearLayout scanAlbum = ViewBindings.findChildViewById(rootView, id);
      if (scanAlbum == null) {
        break missingId;
      }

      id = R.id.scan_album_img;
      AppCompatImageView scanAlbumImg = ViewBindings.findChildViewById(rootView, id);
      if (scanAlbumImg == null) {
        break missingId;
      }

      id = R.id.scan_function_layout;
      LinearLayout scanFunctionLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanFunctionLayout == null) {
        break missingId;
      }

      id = R.id.scan_manual_add;
      LinearLayout scanManualAdd = ViewBindings.findChildViewById(rootView, id);
      if (scanManualAdd == null) {
        break missingId;
      }

      id = R.id.scan_manual_add_img;
      AppCompatImageView scanManualAddImg = ViewBindings.findChildViewById(rootView, id);
      if (scanManualAddImg == null) {
        break missingId;
      }

      id = R.id.scan_manual_add_img_tv;
      // A TextView is expected here even though its id names an image.
      TextView scanManualAddImgTv = ViewBindings.findChildViewById(rootView, id);
      if (scanManualAddImgTv == null) {
        break missingId;
      }

      id = R.id.scan_qr_code;
      LinearLayout scanQrCode = ViewBindings.findChildViewById(rootView, id);
      if (scanQrCode == null) {
        break missingId;
      }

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

      id = R.id.scanResultView;
      // A result-overlay view type from the hcc.qrcode package; the view with this id must be of
      // that type or a subclass.
      ScanResultPointsView scanResultView = ViewBindings.findChildViewById(rootView, id);
      if (scanResultView == null) {
        break missingId;
      }

      id = R.id.scanner_view;
      // Last required view; finding it means every lookup above succeeded.
      ScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws ClassCastException.
      return new SrBarScanViewBinding((FrameLayout) rootView, backIv, customLayout, flashTarget,
          functionCl, helpIv, moreIv, questionFl, scanAlbum, scanAlbumImg, scanFunctionLayout,
          scanManualAdd, scanManualAddImg, scanManualAddImgTv, scanQrCode, scanResultIv,
          scanResultLl, scanResultView, scannerView);
    }
    // id holds whichever lookup broke out of the block, so the message names exactly that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
