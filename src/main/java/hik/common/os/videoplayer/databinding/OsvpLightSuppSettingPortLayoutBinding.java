/*
 * Binds the views of the osvp_light_supp_setting_port_layout layout to typed public fields, so
 * callers reach each switch, slider, label and container without their own id lookups. A caller
 * either inflates the layout through one of the two inflate methods or hands an already inflated
 * root to bind, and both paths end in bind. bind finds 35 child views by id in a fixed order and,
 * only if every one is present, passes them all to the private constructor, which stores them in
 * final fields. If any is absent, bind throws a NullPointerException naming the first missing id,
 * so an instance never holds a null view reference.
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
 * Instances hold their views and never change them: every field is final and set once in the
 * constructor, and the only way to obtain an instance is through bind, called directly or via
 * inflate.
 */
public final class OsvpLightSuppSettingPortLayoutBinding implements ViewBinding {
    /**
     * The LinearLayout at the top of the bound hierarchy; it stays private and is reachable only
     * through getRoot, while the child views are public fields.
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
    public final ImageView closeIv;

    @NonNull
    public final ImageView colorfulNightVisionCb;

    @NonNull
    public final RelativeLayout colorfulNightVisionDesRl;

    @NonNull
    public final LinearLayout colorfulNightVisionLl;

    /**
     * Held as a LinearLayout whatever its name's suffix suggests, so the view under
     * colorful_night_vision_setting_rl must be a LinearLayout for bind to succeed.
     */
    @NonNull
    public final LinearLayout colorfulNightVisionSettingRl;

    /**
     * Typed as AppCompatButton, whereas retryBtn is only typed as Button, so AppCompat-specific
     * methods are available on this field alone.
     */
    @NonNull
    public final AppCompatButton doubleLightBtn;

    @NonNull
    public final ImageView errorImage;

    /**
     * Slider here is the class imported from hik.common.os.commonwidget.slider; four fields use
     * it, and each bound view must be an instance of that class.
     */
    @NonNull
    public final Slider infraredLightSlider;

    /**
     * max through max3 and min through min3 are eight separate TextViews, each bound from its own
     * id; no field shares a view with another.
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

    /**
     * Declared as Button, so any Button subclass placed under retry_btn satisfies bind.
     */
    @NonNull
    public final Button retryBtn;

    @NonNull
    public final RelativeLayout retryLl;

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
    public final TextView smartWhiteLightTitleTv;

    /**
     * The view under supplement_light_sw must be a SwitchMaterial or a subclass of it, since
     * bind's assignment casts to this type.
     */
    @NonNull
    public final SwitchMaterial supplementLightSw;

    @NonNull
    public final LinearLayout switchLl;

    @NonNull
    public final Slider whiteLightSlider;

    @NonNull
    public final TextView whiteLightTitleTv;

    /**
     * Private so that only bind, after confirming that every view exists, can create an instance;
     * it copies each argument into its field without checking it, relying on bind for the non-null
     * guarantee.
     */
    private OsvpLightSuppSettingPortLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView blackWhiteNightVisionCb,
            @NonNull RelativeLayout blackWhiteNightVisionDesRl,
            @NonNull LinearLayout blackWhiteNightVisionLl,
            @NonNull LinearLayout blackWhiteNightVisionSettingLl, @NonNull ImageView closeIv,
            @NonNull ImageView colorfulNightVisionCb,
            @NonNull RelativeLayout colorfulNightVisionDesRl,
            @NonNull LinearLayout colorfulNightVisionLl,
            @NonNull LinearLayout colorfulNightVisionSettingRl,
            @NonNull AppCompatButton doubleLightBtn, @NonNull ImageView errorImage,
            @NonNull Slider infraredLightSlider, @NonNull TextView max, @NonNull TextView max1,
            @NonNull TextView max2, @NonNull TextView max3, @NonNull TextView min,
            @NonNull TextView min1, @NonNull TextView min2, @NonNull TextView min3,
            @NonNull Button retryBtn, @NonNull RelativeLayout retryLl,
            @NonNull LinearLayout settingLl, @NonNull LinearLayout smartInfraredLightLl,
            @NonNull Slider smartInfraredLightSlider, @NonNull ImageView smartNightVisionCb,
            @NonNull RelativeLayout smartNightVisionDesRl,
            @NonNull LinearLayout smartNightVisionLl, @NonNull LinearLayout smartWhiteLightLl,
            @NonNull Slider smartWhiteLightSlider, @NonNull TextView smartWhiteLightTitleTv,
            @NonNull SwitchMaterial supplementLightSw, @NonNull LinearLayout switchLl,
            @NonNull Slider whiteLightSlider, @NonNull TextView whiteLightTitleTv) {
        this.rootView = rootView;
        this.blackWhiteNightVisionCb = blackWhiteNightVisionCb;
        this.blackWhiteNightVisionDesRl = blackWhiteNightVisionDesRl;
        this.blackWhiteNightVisionLl = blackWhiteNightVisionLl;
        this.blackWhiteNightVisionSettingLl = blackWhiteNightVisionSettingLl;
        this.closeIv = closeIv;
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
        this.smartWhiteLightTitleTv = smartWhiteLightTitleTv;
        this.supplementLightSw = supplementLightSw;
        this.switchLl = switchLl;
        this.whiteLightSlider = whiteLightSlider;
        this.whiteLightTitleTv = whiteLightTitleTv;
    }

    /**
     * Returns the LinearLayout that was passed to bind, narrowing ViewBinding's View return type
     * so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment; without a parent the root's layout_ attributes
     * are not turned into LayoutParams, so a caller adding the root later should supply them.
     */
    @NonNull
    public static OsvpLightSuppSettingPortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used for LayoutParams during inflation and attachment happens afterwards by hand;
     * when attachToParent is true parent must be non-null, otherwise addView is called on null and
     * throws NullPointerException.
     */
    @NonNull
    public static OsvpLightSuppSettingPortLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the returned view is the layout's
        // own root rather than parent, which bind needs for its LinearLayout cast.
        View root = inflater.inflate(R.layout.osvp_light_supp_setting_port_layout, parent, false);
        if (attachToParent) {
            // Adding after inflation attaches the view just as the inflater would, while root
            // still refers to the inflated layout instead of parent.
            parent.addView(root);
        }
        // Both inflate paths end here, so a layout lacking any bound id fails at inflation rather
        // than when a field is first used.
        return bind(root);
    }

    /**
     * rootView must be the root of this layout, or of one with the same ids and view types; the
     * root itself must be a LinearLayout or the final cast throws ClassCastException.
     */
    @NonNull
    public static OsvpLightSuppSettingPortLayoutBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so the first missing view can be reported by name.
        int id;
        // Any missing view breaks out of this block with id still holding the failing lookup's
        // value; falling off the end is impossible because the block ends in a return.
        missingId: {
            // Lookups run in alphabetical order of id, so the reported id is the alphabetically
            // first missing one, not the first in layout order; if both close_iv and retry_btn are
            // absent, only close_iv is named.
            id = R.id.black_white_night_vision_cb;
            // findChildViewById is generic, so this assignment casts its result to ImageView; a
            // view of another type under this id throws ClassCastException instead of breaking out
            // with a message.
            ImageView blackWhiteNightVisionCb = ViewBindings.findChildViewById(rootView, id);
            // A null result means no view with this id was found under rootView; breaking here
            // skips every remaining lookup.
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

            id = R.id.close_iv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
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

            // The found view must be a LinearLayout to match the field type, so changing this
            // element's type in the layout requires changing the field as well.
            id = R.id.colorful_night_vision_setting_rl;
            LinearLayout colorfulNightVisionSettingRl = ViewBindings.findChildViewById(rootView, id);
            if (colorfulNightVisionSettingRl == null) {
                break missingId;
            }

            // The view under double_light_btn must be an AppCompatButton instance, whereas
            // retry_btn further down only needs to be a Button.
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

            // These eight label lookups are all required and do not fall back on one another, so
            // losing any single one of max, max1 to max3 or min, min1 to min3 fails the whole
            // bind.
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
            RelativeLayout retryLl = ViewBindings.findChildViewById(rootView, id);
            if (retryLl == null) {
                break missingId;
            }

            // setting_ll is checked after the retry views and before the smart_ group, so its
            // absence is reported only when every earlier id was found.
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

            id = R.id.smart_white_light_title_tv;
            TextView smartWhiteLightTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (smartWhiteLightTitleTv == null) {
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

            // Reached only when all 35 lookups succeed; the arguments must stay in the
            // constructor's parameter order, since many share a type and a swap would still
            // compile but bind the wrong view to a field.
            return new OsvpLightSuppSettingPortLayoutBinding((LinearLayout) rootView,
                    blackWhiteNightVisionCb, blackWhiteNightVisionDesRl, blackWhiteNightVisionLl,
                    blackWhiteNightVisionSettingLl, closeIv, colorfulNightVisionCb,
                    colorfulNightVisionDesRl, colorfulNightVisionLl, colorfulNightVisionSettingRl,
                    doubleLightBtn, errorImage, infraredLightSlider, max, max1, max2, max3, min,
                    min1, min2, min3, retryBtn, retryLl, settingLl, smartInfraredLightLl,
                    smartInfraredLightSlider, smartNightVisionCb, smartNightVisionDesRl,
                    smartNightVisionLl, smartWhiteLightLl, smartWhiteLightSlider,
                    smartWhiteLightTitleTv, supplementLightSw, switchLl, whiteLightSlider,
                    whiteLightTitleTv);
        }
        // Runs only after a break; id holds the failing lookup's value and is turned into its full
        // resource name, so the message shows the id's name rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound instance;
        // nothing here catches the exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
