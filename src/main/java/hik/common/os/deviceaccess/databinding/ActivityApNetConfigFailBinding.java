/*
 * Binds the nine views of the activity_ap_net_config_fail layout, including the project's GifView,
 * BottomLineTextView and TitleBar widgets, to typed final fields. inflate builds the tree from the
 * layout resource and passes it to bind. bind looks up each child by id in a fixed order, returns
 * a binding only when all are found, and otherwise throws with the name of the first missing id.
 * The fields are final and set once in the private constructor, so a binding always refers to the
 * views of one inflated tree.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.common.widget.BottomLineTextView;
import hik.common.os.deviceaccess.base.common.widget.GifView;
import hik.common.os.deviceaccess.base.common.widget.TitleBar;

public final class ActivityApNetConfigFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifView gifIv;

  @NonNull
  public final BottomLineTextView quitAddBtn;

  @NonNull
  public final Button refreshNetwork;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final TextView stepFirstError;

  @NonNull
  public final TextView stepSecondTipsView;

  @NonNull
  public final TextView stepThirdTipsView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final BottomLineTextView wiredConnectFailedTips;

  /**
   * Arguments follow the same order as the lookups in bind, and each must already be non-null.
   */
  private ActivityApNetConfigFailBinding(@NonNull LinearLayout rootView, @NonNull GifView gifIv,
      @NonNull BottomLineTextView quitAddBtn, @NonNull Button refreshNetwork,
      @NonNull Button retryBtn, @NonNull TextView stepFirstError, @NonNull TextView stepSecondTipsView,
      @NonNull TextView stepThirdTipsView, @NonNull TitleBar titleBar,
      @NonNull BottomLineTextView wiredConnectFailedTips) {
    this.rootView = rootView;
    this.gifIv = gifIv;
    this.quitAddBtn = quitAddBtn;
    this.refreshNetwork = refreshNetwork;
    this.retryBtn = retryBtn;
    this.stepFirstError = stepFirstError;
    this.stepSecondTipsView = stepSecondTipsView;
    this.stepThirdTipsView = stepThirdTipsView;
    this.titleBar = titleBar;
    this.wiredConnectFailedTips = wiredConnectFailedTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApNetConfigFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApNetConfigFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ap_net_config_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApNetConfigFailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.gif_iv;
      // The result is cast to the declared type on assignment, so a view with this id but of
      // another class throws ClassCastException rather than breaking out.
      GifView gifIv = ViewBindings.findChildViewById(rootView, id);
      if (gifIv == null) {
        break missingId;
      }

      id = R.id.quit_add_btn;
      BottomLineTextView quitAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (quitAddBtn == null) {
        break missingId;
      }

      id = R.id.refresh_network;
      Button refreshNetwork = ViewBindings.findChildViewById(rootView, id);
      if (refreshNetwork == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      Button retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      // The lookups run in alphabetical order of the id names, which fixes which id is reported
      // when several are absent.
      id = R.id.step_first_error;
      TextView stepFirstError = ViewBindings.findChildViewById(rootView, id);
      if (stepFirstError == null) {
        break missingId;
      }

      id = R.id.step_second_tips_view;
      TextView stepSecondTipsView = ViewBindings.findChildViewById(rootView, id);
      if (stepSecondTipsView == null) {
        break missingId;
      }

      id = R.id.step_third_tips_view;
      TextView stepThirdTipsView = ViewBindings.findChildViewById(rootView, id);
      if (stepThirdTipsView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.wired_connect_failed_tips;
      BottomLineTextView wiredConnectFailedTips = ViewBindings.findChildViewById(rootView, id);
      if (wiredConnectFailedTips == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed.
      return new ActivityApNetConfigFailBinding((LinearLayout) rootView, gifIv, quitAddBtn,
          refreshNetwork, retryBtn, stepFirstError, stepSecondTipsView, stepThirdTipsView, titleBar,
          wiredConnectFailedTips);
    }
    // Example: if retry_btn is missing, the gif_iv, quit_add_btn and refresh_network lookups pass,
    // the fourth breaks, and the exception names retry_btn. The step, title and wired lookups are
    // skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
