/*
 * Wraps the pace test result screen: a title bar, a loading panel with an image and text, a
 * pull-to-refresh result list, a LoadingButton and a TextView. inflate builds the layout and
 * passes the root to bind, which finds eight children by id and hands them to the constructor. The
 * constructor then stores three of those views under two field names each. All fields are public
 * and final.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshListView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.LoadingButton;

public final class ActivityPaceTestResultBinding implements ViewBinding {
  /**
   * Public here, so callers can use the RelativeLayout directly without the cast that getRoot's
   * View return type would need.
   */
  public final RelativeLayout rootView;

  public final LinearLayout listContainer;

  public final RelativeLayout secondaryLayout;

  public final PullToRefreshListView resultListView;

  public final ImageView loadingPaceTestPb;

  /** The result list's layout: secondaryLayout. */
  public final RelativeLayout paceTestListLayout;

  /** The loading layout: listContainer. */
  public final LinearLayout paceTestLoadingLayout;

  public final TextView paceTestLoadingTv;

  /** The result list: resultListView. */
  public final PullToRefreshListView paceTestResultListview;

  public final LoadingButton stopPaceTest;

  public final TextView stopPaceTestList;

  public final TitleBar titleBar;

  /**
   * Arguments are stored without null checks, so a null passed here reaches callers unchanged
   * through the public fields and getRoot. The views come in the order of their ids:
   * loading_pace_test_pb, pace_test_list_layout, pace_test_loading_layout, pace_test_loading_tv,
   * pace_test_result_listview, stop_pace_test, stop_pace_test_list, title_bar.
   */
  public ActivityPaceTestResultBinding(RelativeLayout rootView, ImageView imageView,
      RelativeLayout secondaryLayout2, LinearLayout listContainer2,
      TextView hintText, PullToRefreshListView resultListView2,
      LoadingButton loadingButton, TextView actionText, TitleBar titleBar) {
    this.rootView = rootView;
    // bind passes the pace_test_list_layout view third and pace_test_loading_layout fourth, so the
    // RelativeLayout and the LinearLayout land in their alias pairs in that order; swapping them
    // in bind would not compile, since neither type is a subtype of the other.
    this.secondaryLayout = secondaryLayout2;
    this.listContainer = listContainer2;
    this.resultListView = resultListView2;
    this.loadingPaceTestPb = imageView;
    this.paceTestListLayout = secondaryLayout2;
    this.paceTestLoadingLayout = listContainer2;
    this.paceTestLoadingTv = hintText;
    this.paceTestResultListview = resultListView2;
    this.stopPaceTest = loadingButton;
    this.stopPaceTestList = actionText;
    this.titleBar = titleBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityPaceTestResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Callers wanting no parent pass null and false; a true flag needs a non-null parent, since
    // addView is called on it, and inflating with attach false keeps the returned root the layout
    // itself.
    View root = inflater.inflate(R.layout.activity_pace_test_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPaceTestResultBinding bind(View rootView) {
    ImageView loadingPaceTestPb = ViewBindings.findChildViewById(rootView, R.id.loading_pace_test_pb);
    RelativeLayout paceTestListLayout = ViewBindings.findChildViewById(rootView, R.id.pace_test_list_layout);
    LinearLayout paceTestLoadingLayout = ViewBindings.findChildViewById(rootView, R.id.pace_test_loading_layout);
    TextView paceTestLoadingTv = ViewBindings.findChildViewById(rootView, R.id.pace_test_loading_tv);
    PullToRefreshListView paceTestResultListview = ViewBindings.findChildViewById(rootView,
        R.id.pace_test_result_listview);
    LoadingButton stopPaceTest = ViewBindings.findChildViewById(rootView, R.id.stop_pace_test);
    TextView stopPaceTestList = ViewBindings.findChildViewById(rootView, R.id.stop_pace_test_list);
    TitleBar titleBar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
    // The root is cast to RelativeLayout, so a layout with a different root type throws
    // ClassCastException here.
    return new ActivityPaceTestResultBinding((RelativeLayout) rootView, loadingPaceTestPb, paceTestListLayout,
        paceTestLoadingLayout, paceTestLoadingTv, paceTestResultListview, stopPaceTest, stopPaceTestList, titleBar);
  }
}
