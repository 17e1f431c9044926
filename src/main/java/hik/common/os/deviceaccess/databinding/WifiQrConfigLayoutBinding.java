/*
 * Holds typed references to the views of the wifi_qr_config_layout resource, whose root is a
 * RelativeLayout: a title bar, name and password edit fields with a checkbox beside the password,
 * an encryption type row and its text, a QR image in its own container, action buttons and several
 * tip texts. Callers either inflate the layout, optionally adding it to a parent, or pass an
 * already inflated tree to bind; both paths run the same fifteen child lookups in a fixed order.
 * The private constructor is reached only when every lookup succeeds, so each public field is
 * non-null for the binding's whole life.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.common.widget.BottomLineTextView;
import hik.common.os.deviceaccess.base.common.widget.HikClearEditText;
import hik.common.os.deviceaccess.base.common.widget.TitleBar;

public final class WifiQrConfigLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomLineTextView changeWifiBtn;

  @NonNull
  public final TextView doorbellHint;

  @NonNull
  public final LinearLayout encryptionTypeTablerow;

  @NonNull
  public final TextView encryptionTypeTextview;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final LinearLayout linkWifiTips;

  @NonNull
  public final CheckBox passwordStatusIv;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final LinearLayout qrImageLayout;

  @NonNull
  public final TextView saveWifiTips;

  @NonNull
  public final Button scanedBtn;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView wifiGenerateTextview;

  @NonNull
  public final HikClearEditText wifiNameEdittext;

  @NonNull
  public final HikClearEditText wifiPasswordEdittext;

  private WifiQrConfigLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomLineTextView changeWifiBtn, @NonNull TextView doorbellHint,
      @NonNull LinearLayout encryptionTypeTablerow, @NonNull TextView encryptionTypeTextview,
      @NonNull LinearLayout inputLayout, @NonNull LinearLayout linkWifiTips,
      @NonNull CheckBox passwordStatusIv, @NonNull ImageView qrImage,
      @NonNull LinearLayout qrImageLayout, @NonNull TextView saveWifiTips, @NonNull Button scanedBtn,
      @NonNull TitleBar titleBar, @NonNull TextView wifiGenerateTextview,
      @NonNull HikClearEditText wifiNameEdittext, @NonNull HikClearEditText wifiPasswordEdittext) {
    this.rootView = rootView;
    this.changeWifiBtn = changeWifiBtn;
    this.doorbellHint = doorbellHint;
    this.encryptionTypeTablerow = encryptionTypeTablerow;
    this.encryptionTypeTextview = encryptionTypeTextview;
    this.inputLayout = inputLayout;
    this.linkWifiTips = linkWifiTips;
    this.passwordStatusIv = passwordStatusIv;
    this.qrImage = qrImage;
    this.qrImageLayout = qrImageLayout;
    this.saveWifiTips = saveWifiTips;
    this.scanedBtn = scanedBtn;
    this.titleBar = titleBar;
    this.wifiGenerateTextview = wifiGenerateTextview;
    this.wifiNameEdittext = wifiNameEdittext;
    this.wifiPasswordEdittext = wifiPasswordEdittext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiQrConfigLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, leaving the caller to place
    // getRoot() in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiQrConfigLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params without the inflater
    // adding the view; the explicit addView below then appends the root only when attachToParent
    // is true, and bind always runs on the new root.
    View root = inflater.inflate(R.layout.wifi_qr_config_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiQrConfigLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Each lookup stores its id in id before searching, so on the first failure the break leaves
      // id naming the missing view; for example, if only title_bar is absent, the eleven earlier
      // lookups succeed and id is title_bar when control leaves the block.
      id = R.id.change_wifi_btn;
      // The result type is inferred from the declared local, so a view with this id but of another
      // class fails with ClassCastException at this assignment instead of returning null.
      BottomLineTextView changeWifiBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeWifiBtn == null) {
        break missingId;
      }

      id = R.id.doorbell_hint;
      TextView doorbellHint = ViewBindings.findChildViewById(rootView, id);
      if (doorbellHint == null) {
        break missingId;
      }

      id = R.id.encryption_type_tablerow;
      LinearLayout encryptionTypeTablerow = ViewBindings.findChildViewById(rootView, id);
      if (encryptionTypeTablerow == null) {
        break missingId;
      }

      id = R.id.encryption_type_textview;
      TextView encryptionTypeTextview = ViewBindings.findChildViewById(rootView, id);
      if (encryptionTypeTextview == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.link_wifi_tips;
      LinearLayout linkWifiTips = ViewBindings.findChildViewById(rootView, id);
      if (linkWifiTips == null) {
        break missingId;
      }

      id = R.id.password_status_iv;
      CheckBox passwordStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (passwordStatusIv == null) {
        break missingId;
      }

      id = R.id.qr_image;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.qr_image_layout;
      LinearLayout qrImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrImageLayout == null) {
        break missingId;
      }

      id = R.id.save_wifi_tips;
      TextView saveWifiTips = ViewBindings.findChildViewById(rootView, id);
      if (saveWifiTips == null) {
        break missingId;
      }

      id = R.id.scaned_btn;
      Button scanedBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanedBtn == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.wifi_generate_textview;
      TextView wifiGenerateTextview = ViewBindings.findChildViewById(rootView, id);
      if (wifiGenerateTextview == null) {
        break missingId;
      }

      id = R.id.wifi_name_edittext;
      HikClearEditText wifiNameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (wifiNameEdittext == null) {
        break missingId;
      }

      id = R.id.wifi_password_edittext;
      HikClearEditText wifiPasswordEdittext = ViewBindings.findChildViewById(rootView, id);
      if (wifiPasswordEdittext == null) {
        break missingId;
      }

      // All fifteen views were found; the cast ties this binding to layouts whose root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new WifiQrConfigLayoutBinding((RelativeLayout) rootView, changeWifiBtn, doorbellHint,
          encryptionTypeTablerow, encryptionTypeTextview, inputLayout, linkWifiTips,
          passwordStatusIv, qrImage, qrImageLayout, saveWifiTips, scanedBtn, titleBar,
          wifiGenerateTextview, wifiNameEdittext, wifiPasswordEdittext);
    }
    // Runs only after a break, turning the remembered id into its resource name so the
    // NullPointerException message shows which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
