package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshListView;

import hik.business.os.convergence.component.widget.LoadingButton;

/**
 * Exposes the root plus three inner views as final fields, so each reference is fixed once the
 * constructor returns.
 */
public final class ActivityPaceTestResultBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final LinearLayout listContainer;

  public final RelativeLayout secondaryLayout;

  public final PullToRefreshListView resultListView;

  /**
   * Arguments are stored without null checks, so a null passed here reaches callers unchanged
   * through the public fields and getRoot.
   */
  public ActivityPaceTestResultBinding(RelativeLayout rootView, ImageView imageView,
      RelativeLayout secondaryLayout2, LinearLayout listContainer2,
      TextView hintText, PullToRefreshListView resultListView2,
      LoadingButton loadingButton, TextView actionText, TitleBar titleBar) {
    this.rootView = rootView;
    this.secondaryLayout = secondaryLayout2;
    this.listContainer = listContainer2;
    this.resultListView = resultListView2;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
