/*
 * Binds the marketing subscription page: an included title bar, a status icon and text, a tips
 * text and a loading button. Only bind is offered, so the layout is inflated elsewhere and its
 * root passed in. The title bar id is resolved with the root's own findViewById and wrapped in its
 * own binding. The four other views are found through ViewBindings.findChildViewById, and the
 * first id not found ends binding with a NullPointerException.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.LoadingButton;

/**
 * View binding of layout activity_marketing: the marketing subscription page.
 */
public final class ActivityMarketingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final OsNoColorTitleBarBinding titleLayout;

  @NonNull
  public final ImageView subscribeMarketingStatusIv;

  @NonNull
  public final TextView subscribeMarketingStatusTv;

  @NonNull
  public final TextView subscribeMarketingTipsTv;

  @NonNull
  public final LoadingButton subscribeMarketingButton;

  private ActivityMarketingBinding(@NonNull View rootView,
      @NonNull OsNoColorTitleBarBinding titleLayout,
      @NonNull ImageView subscribeMarketingStatusIv,
      @NonNull TextView subscribeMarketingStatusTv,
      @NonNull TextView subscribeMarketingTipsTv,
      @NonNull LoadingButton subscribeMarketingButton) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.subscribeMarketingStatusIv = subscribeMarketingStatusIv;
    this.subscribeMarketingStatusTv = subscribeMarketingStatusTv;
    this.subscribeMarketingTipsTv = subscribeMarketingTipsTv;
    this.subscribeMarketingButton = subscribeMarketingButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityMarketingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_layout;
      // View.findViewById checks rootView itself as well as its descendants.
      View titleLayoutView = rootView.findViewById(id);
      if (titleLayoutView == null) {
        break missingId;
      }
      // The included title bar is wrapped in its own binding object, so its inner views are
      // reached through titleLayout rather than through fields of this class.
      OsNoColorTitleBarBinding titleLayout = OsNoColorTitleBarBinding.bind(titleLayoutView);

      // Checked only after the title bar has been found and wrapped; a missing title_layout ends
      // binding before these ids are tried.
      id = R.id.subscribe_marketing_status_iv;
      ImageView subscribeMarketingStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (subscribeMarketingStatusIv == null) {
        break missingId;
      }

      id = R.id.subscribe_marketing_status_tv;
      TextView subscribeMarketingStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (subscribeMarketingStatusTv == null) {
        break missingId;
      }

      id = R.id.subscribe_marketing_tips_tv;
      TextView subscribeMarketingTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (subscribeMarketingTipsTv == null) {
        break missingId;
      }

      id = R.id.subscribe_marketing_button;
      LoadingButton subscribeMarketingButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeMarketingButton == null) {
        break missingId;
      }

      return new ActivityMarketingBinding(rootView, titleLayout, subscribeMarketingStatusIv, subscribeMarketingStatusTv, subscribeMarketingTipsTv, subscribeMarketingButton);
    }
    // id still holds the last id tried, which is the absent one, and getResourceName gives its
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
