/*
 * Gives typed access to the find-me test layout. It holds a button, an image, a media view, two
 * relative layouts, a scroll view, a text view, and two included sub-layouts that are wrapped in
 * their own binding objects. inflate builds the tree and calls bind, which looks up each child in
 * order. For the two included layouts, bind wraps their roots with the matching nested binding
 * classes before it continues. The first child not found stops the lookup and is reported by
 * resource name in a NullPointerException.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.dynamicmedia.MediaView;

public final class FragmentFindMeTestAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFindMe;

  /**
   * Nested binding for the included loading layout; its own views are reached through this object
   * rather than directly on this class.
   */
  @NonNull
  public final AxAlarmWizardLoadingBinding findMeLoadingLayout;

  @NonNull
  public final AxAlarmWizardRetryBinding findMeRetryLayout;

  @NonNull
  public final ImageView ivCommonFindMe;

  /**
   * bind requires the layout to place a view of this MediaView type under media_view, or the
   * assignment there fails.
   */
  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final RelativeLayout rlBottomBtn;

  @NonNull
  public final RelativeLayout rlFindMeVideo;

  @NonNull
  public final ScrollView scrollFindMe;

  @NonNull
  public final TextView tvLeftTime;

  private FragmentFindMeTestAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFindMe, @NonNull AxAlarmWizardLoadingBinding findMeLoadingLayout,
      @NonNull AxAlarmWizardRetryBinding findMeRetryLayout, @NonNull ImageView ivCommonFindMe,
      @NonNull MediaView mediaView, @NonNull RelativeLayout rlBottomBtn,
      @NonNull RelativeLayout rlFindMeVideo, @NonNull ScrollView scrollFindMe,
      @NonNull TextView tvLeftTime) {
    this.rootView = rootView;
    this.btnFindMe = btnFindMe;
    this.findMeLoadingLayout = findMeLoadingLayout;
    this.findMeRetryLayout = findMeRetryLayout;
    this.ivCommonFindMe = ivCommonFindMe;
    this.mediaView = mediaView;
    this.rlBottomBtn = rlBottomBtn;
    this.rlFindMeVideo = rlFindMeVideo;
    this.scrollFindMe = scrollFindMe;
    this.tvLeftTime = tvLeftTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindMeTestAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindMeTestAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_find_me_test_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindMeTestAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched, so the exception after the labeled block reports the one not
    // found.
    int id;
    missingId: {
      id = R.id.btn_find_me;
      Button btnFindMe = ViewBindings.findChildViewById(rootView, id);
      if (btnFindMe == null) {
        break missingId;
      }

      id = R.id.find_me_loading_layout;
      // Looked up as a plain View because it is the root of an included layout; the typed wrapper
      // is produced by the nested bind call below.
      View findMeLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (findMeLoadingLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a view that
      // exists. Any exception it raises propagates out of this method unchanged.
      AxAlarmWizardLoadingBinding binding_findMeLoadingLayout = AxAlarmWizardLoadingBinding.bind(findMeLoadingLayout);

      id = R.id.find_me_retry_layout;
      View findMeRetryLayout = ViewBindings.findChildViewById(rootView, id);
      if (findMeRetryLayout == null) {
        break missingId;
      }
      AxAlarmWizardRetryBinding binding_findMeRetryLayout = AxAlarmWizardRetryBinding.bind(findMeRetryLayout);

      id = R.id.iv_common_find_me;
      ImageView ivCommonFindMe = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonFindMe == null) {
        break missingId;
      }

      id = R.id.media_view;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.rl_bottom_btn;
      RelativeLayout rlBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBtn == null) {
        break missingId;
      }

      id = R.id.rl_find_me_video;
      RelativeLayout rlFindMeVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlFindMeVideo == null) {
        break missingId;
      }

      id = R.id.scroll_find_me;
      ScrollView scrollFindMe = ViewBindings.findChildViewById(rootView, id);
      if (scrollFindMe == null) {
        break missingId;
      }

      id = R.id.tv_left_time;
      TextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTime == null) {
        break missingId;
      }

      // Passes the nested binding objects rather than the raw included views, so callers reach the
      // loading and retry children through findMeLoadingLayout and findMeRetryLayout.
      return new FragmentFindMeTestAxalarmmoduleBinding((LinearLayout) rootView, btnFindMe,
          binding_findMeLoadingLayout, binding_findMeRetryLayout, ivCommonFindMe, mediaView,
          rlBottomBtn, rlFindMeVideo, scrollFindMe, tvLeftTime);
    }
    // Builds the message from the resource name of the first ID that failed, for example
    // btn_find_me when the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
