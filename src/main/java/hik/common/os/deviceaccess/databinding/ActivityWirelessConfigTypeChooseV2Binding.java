/*
 * Gives typed access to the views of the activity_wireless_config_type_choose_v2 layout. Both
 * inflate overloads funnel into bind, which searches for nine child views by id and treats each as
 * required. The tenth reference, mainLayout, is the root itself rather than a child. The private
 * constructor runs only after every lookup has returned a view. A failed lookup instead throws a
 * NullPointerException carrying the resource name of the first id not found.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.common.widget.BottomLineTextView;
import hik.common.os.deviceaccess.base.common.widget.TitleBar;
import hik.common.os.dynamicmedia.MediaView;

public final class ActivityWirelessConfigTypeChooseV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediaView apGifIv;

  @NonNull
  public final AppCompatButton apLayout;

  @NonNull
  public final BottomLineTextView goLinkBtn;

  @NonNull
  public final AppCompatImageView helpBtn;

  @NonNull
  public final AppCompatTextView introText;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final AppCompatTextView secondIntroTv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView wiredConnection;

  private ActivityWirelessConfigTypeChooseV2Binding(@NonNull LinearLayout rootView,
      @NonNull MediaView apGifIv, @NonNull AppCompatButton apLayout,
      @NonNull BottomLineTextView goLinkBtn, @NonNull AppCompatImageView helpBtn,
      @NonNull AppCompatTextView introText, @NonNull LinearLayout mainLayout,
      @NonNull AppCompatTextView secondIntroTv, @NonNull TitleBar titleBar,
      @NonNull TextView titleText, @NonNull TextView wiredConnection) {
    this.rootView = rootView;
    this.apGifIv = apGifIv;
    this.apLayout = apLayout;
    this.goLinkBtn = goLinkBtn;
    this.helpBtn = helpBtn;
    this.introText = introText;
    this.mainLayout = mainLayout;
    this.secondIntroTv = secondIntroTv;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.wiredConnection = wiredConnection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWirelessConfigTypeChooseV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWirelessConfigTypeChooseV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off even when a parent is supplied, so parent only shapes the
    // layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_wireless_config_type_choose_v2, parent, false);
    // A true attachToParent with a null parent makes the addView call throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWirelessConfigTypeChooseV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block skips construction and falls through to the throw.
    // Because id is assigned before each search, it names the view whose lookup returned null; for
    // example, with apGifIv found and apLayout absent, it holds R.id.ap_layout.
    missingId: {
      id = R.id.ap_gif_iv;
      MediaView apGifIv = ViewBindings.findChildViewById(rootView, id);
      if (apGifIv == null) {
        break missingId;
      }

      id = R.id.ap_layout;
      AppCompatButton apLayout = ViewBindings.findChildViewById(rootView, id);
      if (apLayout == null) {
        break missingId;
      }

      id = R.id.go_link_btn;
      BottomLineTextView goLinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (goLinkBtn == null) {
        break missingId;
      }

      id = R.id.help_btn;
      AppCompatImageView helpBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpBtn == null) {
        break missingId;
      }

      id = R.id.intro_text;
      AppCompatTextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      // findChildViewById searches only beneath rootView, so the root cannot be found that way. It
      // is taken by cast instead and needs no null check.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.second_intro_tv;
      AppCompatTextView secondIntroTv = ViewBindings.findChildViewById(rootView, id);
      if (secondIntroTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.wired_connection;
      TextView wiredConnection = ViewBindings.findChildViewById(rootView, id);
      if (wiredConnection == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so both rootView and mainLayout point at one
      // LinearLayout; a root of another type would already have failed at the earlier cast.
      return new ActivityWirelessConfigTypeChooseV2Binding((LinearLayout) rootView, apGifIv,
          apLayout, goLinkBtn, helpBtn, introText, mainLayout, secondIntroTv, titleBar, titleText,
          wiredConnection);
    }
    // getResourceName converts the failing id to its full name, which is appended to the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
