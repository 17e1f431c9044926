/*
 * Binds the landscape supplement-light settings layout to typed view references so callers can
 * reach its switch, sliders, night-vision options, min/max labels and retry controls without
 * looking each one up. The inflate overloads inflate R.layout.osvp_light_supp_setting_land_layout
 * and pass the result to bind. bind looks up each required child ID under the root and hands the
 * views to the private constructor. getRoot then gives back the root. Every field is final and set
 * once at construction, so a binding never changes after bind returns and holds no other state.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import hik.common.os.commonwidget.slider.Slider;
import hik.common.os.videoplayer.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * As a result, every public field below has been null-checked before the object exists.
 */
public final class OsvpLightSuppSettingLandLayoutBinding implements ViewBinding {
  /**
   * The exact view passed to bind, cast to LinearLayout there; getRoot returns this same
   * reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView blackWhiteNightVisionCb;

  @NonNull
  public final RelativeLayout blackWhiteNightVisionDesRl;

  @NonNull
  public final LinearLayout blackWhiteNightVisionLl;

  @NonNull
  public final LinearLayout blackWhiteNightVisionSettingLl;

  @NonNull
  public final ImageView colorfulNightVisionCb;

  @NonNull
  public final RelativeLayout colorfulNightVisionDesRl;

  @NonNull
  public final LinearLayout colorfulNightVisionLl;

  /**
   * The field is declared as LinearLayout whatever its name suggests. The generic lookup in bind
   * casts to this type, so the view with this ID must be a LinearLayout or subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout colorfulNightVisionSettingRl;

  /**
   * Declared as AppCompatButton while retryBtn is a plain Button. The view with this ID must match
   * that narrower type for the cast in bind to succeed.
   */
  @NonNull
  public final AppCompatButton doubleLightBtn;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final Slider infraredLightSlider;

  /**
   * max through max3 and min through min3 map one to one to the IDs max..max3 and min..min3. The
   * numeric suffix is the only thing telling them apart here, so choose a label by its ID, not by
   * field order.
   */
  @NonNull
  public final TextView max;

  @NonNull
  public final TextView max1;

  @NonNull
  public final TextView max2;

  @NonNull
  public final TextView max3;

  @NonNull
  public final TextView min;

  @NonNull
  public final TextView min1;

  @NonNull
  public final TextView min2;

  @NonNull
  public final TextView min3;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final LinearLayout retryLl;

  @NonNull
  public final LinearLayout settingLl;

  @NonNull
  public final LinearLayout smartInfraredLightLl;

  @NonNull
  public final Slider smartInfraredLightSlider;

  @NonNull
  public final ImageView smartNightVisionCb;

  @NonNull
  public final RelativeLayout smartNightVisionDesRl;

  @NonNull
  public final LinearLayout smartNightVisionLl;

  @NonNull
  public final LinearLayout smartWhiteLightLl;

  @NonNull
  public final Slider smartWhiteLightSlider;

  @NonNull
  public final SwitchMaterial supplementLightSw;

  @NonNull
  public final LinearLayout switchLl;

  @NonNull
  public final Slider whiteLightSlider;

  @NonNull
  public final TextView whiteLightTitleTv;

  /**
   * Arguments are positional and many neighbours share a type: eight TextViews in a row, and
   * several LinearLayouts. Swapping two of the same type in the call in bind would still compile
   * but bind the wrong views, so keep this list and that call in the same order.
   */
  private OsvpLightSuppSettingLandLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView blackWhiteNightVisionCb, @NonNull RelativeLayout blackWhiteNightVisionDesRl,
      @NonNull LinearLayout blackWhiteNightVisionLl,
      @NonNull LinearLayout blackWhiteNightVisionSettingLl, @NonNull ImageView colorfulNightVisionCb,
      @NonNull RelativeLayout colorfulNightVisionDesRl, @NonNull LinearLayout colorfulNightVisionLl,
      @NonNull LinearLayout colorfulNightVisionSettingRl, @NonNull AppCompatButton doubleLightBtn,
      @NonNull ImageView errorImage, @NonNull Slider infraredLightSlider, @NonNull TextView max,
      @NonNull TextView max1, @NonNull TextView max2, @NonNull TextView max3, @NonNull TextView min,
      @NonNull TextView min1, @NonNull TextView min2, @NonNull TextView min3,
      @NonNull Button retryBtn, @NonNull LinearLayout retryLl, @NonNull LinearLayout settingLl,
      @NonNull LinearLayout smartInfraredLightLl, @NonNull Slider smartInfraredLightSlider,
      @NonNull ImageView smartNightVisionCb, @NonNull RelativeLayout smartNightVisionDesRl,
      @NonNull LinearLayout smartNightVisionLl, @NonNull LinearLayout smartWhiteLightLl,
      @NonNull Slider smartWhiteLightSlider, @NonNull SwitchMaterial supplementLightSw,
      @NonNull LinearLayout switchLl, @NonNull Slider whiteLightSlider,
      @NonNull TextView whiteLightTitleTv) {
    // Plain stores with no copying or checks; non-null values are guaranteed by bind, the only
    // caller.
    this.rootView = rootView;
    this.blackWhiteNightVisionCb = blackWhiteNightVisionCb;
    this.blackWhiteNightVisionDesRl = blackWhiteNightVisionDesRl;
    this.blackWhiteNightVisionLl = blackWhiteNightVisionLl;
    this.blackWhiteNightVisionSettingLl = blackWhiteNightVisionSettingLl;
    this.colorfulNightVisionCb = colorfulNightVisionCb;
    this.colorfulNightVisionDesRl = colorfulNightVisionDesRl;
    this.colorfulNightVisionLl = colorfulNightVisionLl;
    this.colorfulNightVisionSettingRl = colorfulNightVisionSettingRl;
    this.doubleLightBtn = doubleLightBtn;
    this.errorImage = errorImage;
    this.infraredLightSlider = infraredLightSlider;
    this.max = max;
    this.max1 = max1;
    this.max2 = max2;
    this.max3 = max3;
    this.min = min;
    this.min1 = min1;
    this.min2 = min2;
    this.min3 = min3;
    this.retryBtn = retryBtn;
    this.retryLl = retryLl;
    this.settingLl = settingLl;
    this.smartInfraredLightLl = smartInfraredLightLl;
    this.smartInfraredLightSlider = smartInfraredLightSlider;
    this.smartNightVisionCb = smartNightVisionCb;
    this.smartNightVisionDesRl = smartNightVisionDesRl;
    this.smartNightVisionLl = smartNightVisionLl;
    this.smartWhiteLightLl = smartWhiteLightLl;
    this.smartWhiteLightSlider = smartWhiteLightSlider;
    this.supplementLightSw = supplementLightSw;
    this.switchLl = switchLl;
    this.whiteLightSlider = whiteLightSlider;
    this.whiteLightTitleTv = whiteLightTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same instance given to bind, so changes to it affect the live view tree.
    return rootView;
  }

  @NonNull
  public static OsvpLightSuppSettingLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. The inflater then has no parent to build LayoutParams from,
    // so the root's XML layout attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpLightSuppSettingLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. Supplying parent
    // still lets the inflater build matching LayoutParams, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.osvp_light_supp_setting_land_layout, parent, false);
    // attachToParent true with a null parent reaches parent.addView and throws
    // NullPointerException, so a non-null parent is a precondition for attaching.
    if (attachToParent) {
      // Adds the inflated root before binding. If bind then throws for a missing view, the root
      // stays attached to parent.
      parent.addView(root);
    }
    // Inflated views go through the same checks as a caller-supplied view, so both paths fail the
    // same way on a layout mismatch.
    return bind(root);
  }

  @NonNull
  public static OsvpLightSuppSettingLandLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Labeled block used as a single failure exit. Each failed lookup breaks out with id still
    // holding the ID that failed. The success path returns from inside the block, so code after it
    // runs only on failure.
    missingId: {
      // Lookups run in this fixed order and reporting stops at the first miss. For example, if
      // every ID up to min3 is present but retry_btn is absent, id ends as R.id.retry_btn and
      // later IDs such as setting_ll are never checked.
      id = R.id.black_white_night_vision_cb;
      // The lookup is generic in its return type. A view that exists but has the wrong class fails
      // here with ClassCastException, not through the missing-view path.
      ImageView blackWhiteNightVisionCb = ViewBindings.findChildViewById(rootView, id);
      if (blackWhiteNightVisionCb == null) {
        break missingId;
      }

      id = R.id.black_white_night_vision_des_rl;
      RelativeLayout blackWhiteNightVisionDesRl = ViewBindings.findChildViewById(rootView, id);
      if (blackWhiteNightVisionDesRl == null) {
        break missingId;
      }

      id = R.id.black_white_night_vision_ll;
      LinearLayout blackWhiteNightVisionLl = ViewBindings.findChildViewById(rootView, id);
      if (blackWhiteNightVisionLl == null) {
        break missingId;
      }

      id = R.id.black_white_night_vision_setting_ll;
      LinearLayout blackWhiteNightVisionSettingLl = ViewBindings.findChildViewById(rootView, id);
      if (blackWhiteNightVisionSettingLl == null) {
        break missingId;
      }

      id = R.id.colorful_night_vision_cb;
      ImageView colorfulNightVisionCb = ViewBindings.findChildViewById(rootView, id);
      if (colorfulNightVisionCb == null) {
        break missingId;
      }

      id = R.id.colorful_night_vision_des_rl;
      RelativeLayout colorfulNightVisionDesRl = ViewBindings.findChildViewById(rootView, id);
      if (colorfulNightVisionDesRl == null) {
        break missingId;
      }

      id = R.id.colorful_night_vision_ll;
      LinearLayout colorfulNightVisionLl = ViewBindings.findChildViewById(rootView, id);
      if (colorfulNightVisionLl == null) {
        break missingId;
      }

      id = R.id.colorful_night_vision_setting_rl;
      LinearLayout colorfulNightVisionSettingRl = ViewBindings.findChildViewById(rootView, id);
      if (colorfulNightVisionSettingRl == null) {
        break missingId;
      }

      id = R.id.double_light_btn;
      AppCompatButton doubleLightBtn = ViewBindings.findChildViewById(rootView, id);
      if (doubleLightBtn == null) {
        break missingId;
      }

      id = R.id.error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.infrared_light_slider;
      Slider infraredLightSlider = ViewBindings.findChildViewById(rootView, id);
      if (infraredLightSlider == null) {
        break missingId;
      }

      id = R.id.max;
      TextView max = ViewBindings.findChildViewById(rootView, id);
      if (max == null) {
        break missingId;
      }

      id = R.id.max1;
      TextView max1 = ViewBindings.findChildViewById(rootView, id);
      if (max1 == null) {
        break missingId;
      }

      id = R.id.max2;
      TextView max2 = ViewBindings.findChildViewById(rootView, id);
      if (max2 == null) {
        break missingId;
      }

      id = R.id.max3;
      TextView max3 = ViewBindings.findChildViewById(rootView, id);
      if (max3 == null) {
        break missingId;
      }

      id = R.id.min;
      TextView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.min1;
      TextView min1 = ViewBindings.findChildViewById(rootView, id);
      if (min1 == null) {
        break missingId;
      }

      id = R.id.min2;
      TextView min2 = ViewBindings.findChildViewById(rootView, id);
      if (min2 == null) {
        break missingId;
      }

      id = R.id.min3;
      TextView min3 = ViewBindings.findChildViewById(rootView, id);
      if (min3 == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      Button retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.retry_ll;
      LinearLayout retryLl = ViewBindings.findChildViewById(rootView, id);
      if (retryLl == null) {
        break missingId;
      }

      id = R.id.setting_ll;
      LinearLayout settingLl = ViewBindings.findChildViewById(rootView, id);
      if (settingLl == null) {
        break missingId;
      }

      id = R.id.smart_infrared_light_ll;
      LinearLayout smartInfraredLightLl = ViewBindings.findChildViewById(rootView, id);
      if (smartInfraredLightLl == null) {
        break missingId;
      }

      id = R.id.smart_infrared_light_slider;
      Slider smartInfraredLightSlider = ViewBindings.findChildViewById(rootView, id);
      if (smartInfraredLightSlider == null) {
        break missingId;
      }

      id = R.id.smart_night_vision_cb;
      ImageView smartNightVisionCb = ViewBindings.findChildViewById(rootView, id);
      if (smartNightVisionCb == null) {
        break missingId;
      }

      id = R.id.smart_night_vision_des_rl;
      RelativeLayout smartNightVisionDesRl = ViewBindings.findChildViewById(rootView, id);
      if (smartNightVisionDesRl == null) {
        break missingId;
      }

      id = R.id.smart_night_vision_ll;
      LinearLayout smartNightVisionLl = ViewBindings.findChildViewById(rootView, id);
      if (smartNightVisionLl == null) {
        break missingId;
      }

      id = R.id.smart_white_light_ll;
      LinearLayout smartWhiteLightLl = ViewBindings.findChildViewById(rootView, id);
      if (smartWhiteLightLl == null) {
        break missingId;
      }

      id = R.id.smart_white_light_slider;
      Slider smartWhiteLightSlider = ViewBindings.findChildViewById(rootView, id);
      if (smartWhiteLightSlider == null) {
        break missingId;
      }

      id = R.id.supplement_light_sw;
      SwitchMaterial supplementLightSw = ViewBindings.findChildViewById(rootView, id);
      if (supplementLightSw == null) {
        break missingId;
      }

      id = R.id.switch_ll;
      LinearLayout switchLl = ViewBindings.findChildViewById(rootView, id);
      if (switchLl == null) {
        break missingId;
      }

      id = R.id.white_light_slider;
      Slider whiteLightSlider = ViewBindings.findChildViewById(rootView, id);
      if (whiteLightSlider == null) {
        break missingId;
      }

      id = R.id.white_light_title_tv;
      TextView whiteLightTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (whiteLightTitleTv == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The cast of rootView happens last, so a root that
      // is not a LinearLayout throws ClassCastException only after every child was found.
      return new OsvpLightSuppSettingLandLayoutBinding((LinearLayout) rootView,
          blackWhiteNightVisionCb, blackWhiteNightVisionDesRl, blackWhiteNightVisionLl,
          blackWhiteNightVisionSettingLl, colorfulNightVisionCb, colorfulNightVisionDesRl,
          colorfulNightVisionLl, colorfulNightVisionSettingRl, doubleLightBtn, errorImage,
          infraredLightSlider, max, max1, max2, max3, min, min1, min2, min3, retryBtn, retryLl,
          settingLl, smartInfraredLightLl, smartInfraredLightSlider, smartNightVisionCb,
          smartNightVisionDesRl, smartNightVisionLl, smartWhiteLightLl, smartWhiteLightSlider,
          supplementLightSw, switchLl, whiteLightSlider, whiteLightTitleTv);
    }
    // id always holds one of the R.id constants set above, so a resource name exists for it.
    // getResourceName gives the full package:type/entry form, so the message names the exact
    // missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never receives a partly bound object. Any
    // layout variant that drops one of these IDs breaks every bind call on it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
