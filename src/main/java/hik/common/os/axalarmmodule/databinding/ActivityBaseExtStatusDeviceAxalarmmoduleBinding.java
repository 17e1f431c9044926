/*
 * Binds the activity_base_ext_status_device_axalarmmodule layout, whose root is a FrameLayout, to
 * six typed fields. The inflate overloads create the view tree and hand it to bind. bind finds
 * each id in turn, turns the included error page into its own binding, and constructs the object
 * only when nothing is missing. A missing id ends the search and is raised as a
 * NullPointerException naming that id.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.TitleBar;
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.PullToRefreshRecyclerView;
import hik.common.os.commonwidget.dialog.FeedbackItemView;

public final class ActivityBaseExtStatusDeviceAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FeedbackItemView feedItemAntiDismantleUnused;

  @NonNull
  public final PullToRefreshRecyclerView settingRv;

  /**
   * Binding of the included error page rather than its root view; the error page's inner views are
   * reached through this binding's fields.
   */
  @NonNull
  public final AlarmLoadErrorPageAxalarmmoduleBinding statusErrorRetry;

  @NonNull
  public final LinearLayout statusPageContainer;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final FrameLayout webConfigFragmentContainer;

  private ActivityBaseExtStatusDeviceAxalarmmoduleBinding(@NonNull FrameLayout rootView,
      @NonNull FeedbackItemView feedItemAntiDismantleUnused,
      @NonNull PullToRefreshRecyclerView settingRv,
      @NonNull AlarmLoadErrorPageAxalarmmoduleBinding statusErrorRetry,
      @NonNull LinearLayout statusPageContainer, @NonNull TitleBar titleBar,
      @NonNull FrameLayout webConfigFragmentContainer) {
    this.rootView = rootView;
    this.feedItemAntiDismantleUnused = feedItemAntiDismantleUnused;
    this.settingRv = settingRv;
    this.statusErrorRetry = statusErrorRetry;
    this.statusPageContainer = statusPageContainer;
    this.titleBar = titleBar;
    this.webConfigFragmentContainer = webConfigFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseExtStatusDeviceAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseExtStatusDeviceAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with the parent only supplying layout params; an attach, if requested,
    // is a separate addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_base_ext_status_device_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind means the inflated tree passes the same id checks as a view bound
    // directly.
    return bind(root);
  }

  /**
   * Ids are resolved in field order; only the first missing one is reported, so a later absent
   * view surfaces only after earlier ones exist.
   */
  @NonNull
  public static ActivityBaseExtStatusDeviceAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.feed_item_anti_dismantle_unused;
      FeedbackItemView feedItemAntiDismantleUnused = ViewBindings.findChildViewById(rootView, id);
      if (feedItemAntiDismantleUnused == null) {
        break missingId;
      }

      id = R.id.settingRv;
      PullToRefreshRecyclerView settingRv = ViewBindings.findChildViewById(rootView, id);
      if (settingRv == null) {
        break missingId;
      }

      // The include is checked as a plain view before being wrapped, so a missing error page is
      // reported under status_error_retry.
      id = R.id.status_error_retry;
      View statusErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (statusErrorRetry == null) {
        break missingId;
      }
      AlarmLoadErrorPageAxalarmmoduleBinding binding_statusErrorRetry = AlarmLoadErrorPageAxalarmmoduleBinding.bind(statusErrorRetry);

      id = R.id.status_page_container;
      LinearLayout statusPageContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusPageContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.web_config_fragment_container;
      FrameLayout webConfigFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (webConfigFragmentContainer == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; a layout with another root type throws
      // ClassCastException here.
      return new ActivityBaseExtStatusDeviceAxalarmmoduleBinding((FrameLayout) rootView, feedItemAntiDismantleUnused,
          settingRv, binding_statusErrorRetry, statusPageContainer, titleBar,
          webConfigFragmentContainer);
    }
    // id still holds the lookup that failed; it is turned into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
