/*
 * Abstract data-binding base for the switch detail screen, holding final references to the
 * layout's views, an include binding for the empty state, and a bindable SwitchDetailViewModel.
 * The constructor receives every view from the caller and passes the root to ViewDataBinding;
 * setViewModel is left for a subclass. In this module DataBinderMapperImpl builds
 * ActivitySwitchDetailBindingImpl when a view tagged "layout/activity_switch_detail_0" is bound.
 */
package hik.pm.business.switches.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hik.pm.business.switches.viewmodel.SwitchDetailViewModel;
import hik.pm.business.switches.widget.SwitchPanelView;

public abstract class ActivitySwitchDetailBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView alarmIcon;

  @NonNull
  public final SwitchPanelView panelView;

  @NonNull
  public final ProgressBar loadingBarOne;

  @NonNull
  public final ProgressBar loadingBarTwo;

  @NonNull
  public final ProgressBar loadingBarThree;

  @NonNull
  public final ProgressBar loadingBarFour;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final TextView normalCountText;

  @NonNull
  public final TextView switchCountText;

  @NonNull
  public final TextView terminalCountText;

  /** The empty-state include (id emptyView); set by the implementation once the views are mapped. */
  public BusinessSwEmptyViewBinding emptyView;

  @Bindable
  public SwitchDetailViewModel viewModel;

  public ActivitySwitchDetailBinding(Object _bindingComponent, View _root,
      RelativeLayout rootLayout, TextView titleText, LinearLayout contentLayout, ImageView statusIcon,
      ImageView alarmIcon, SwitchPanelView panelView, ProgressBar loadingBarOne,
      ProgressBar loadingBarTwo, ProgressBar loadingBarThree, ProgressBar loadingBarFour,
      SwipeRefreshLayout refreshLayout, RecyclerView deviceList, TextView normalCountText,
      TextView switchCountText, TextView terminalCountText) {
    // The third argument is ViewDataBinding's local field count, here 10, which sets how many
    // observable locals the binding can track, so it must agree with what an implementation
    // observes.
    super(_bindingComponent, _root, 10);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.statusIcon = statusIcon;
    this.alarmIcon = alarmIcon;
    this.panelView = panelView;
    this.loadingBarOne = loadingBarOne;
    this.loadingBarTwo = loadingBarTwo;
    this.loadingBarThree = loadingBarThree;
    this.loadingBarFour = loadingBarFour;
    this.refreshLayout = refreshLayout;
    this.deviceList = deviceList;
    this.normalCountText = normalCountText;
    this.switchCountText = switchCountText;
    this.terminalCountText = terminalCountText;
  }

  /**
   * Accepts null, so callers may pass no model; what the bound views show then depends on the
   * implementing subclass.
   */
  public abstract void setViewModel(@Nullable SwitchDetailViewModel viewModel);
}
