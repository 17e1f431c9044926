package hik.pm.business.switches.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import hik.pm.business.switches.view.graph.GraphView;
import hik.pm.business.switches.viewmodel.TopologyViewModel;

/**
 * Data binding of layout activity_topology, the switch topology page. DataBinderMapperImpl creates
 * ActivityTopologyBindingImpl for it, which hands the views in this constructor's order: returnView
 * is the view of id back, menuView of id more, actionView of id refresh, failLayout of id
 * failLayout and infoTv of id infoTv; the others are bound views.
 */
public abstract class ActivityTopologyBinding extends ViewDataBinding {
  @NonNull
  public final TextView capsule;

  @NonNull
  public final ImageView returnView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LinearLayout failLayout;

  @NonNull
  public final GraphView graphView;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TextView menuView;

  @NonNull
  public final TextView normalCountView;

  @NonNull
  public final ImageView actionView;

  @NonNull
  public final TextView tip;

  @NonNull
  public final FrameLayout load;

  @Bindable
  protected TopologyViewModel mViewModel;

  protected ActivityTopologyBinding(Object _bindingComponent, View _root, TextView capsule,
      ImageView returnView, ConstraintLayout content, LinearLayout failLayout, GraphView graphView,
      TextView infoTv, TextView menuView, TextView normalCountView, ImageView actionView,
      TextView tip, FrameLayout load) {
    super(_bindingComponent, _root, 1);
    this.capsule = capsule;
    this.returnView = returnView;
    this.content = content;
    this.failLayout = failLayout;
    this.graphView = graphView;
    this.infoTv = infoTv;
    this.menuView = menuView;
    this.normalCountView = normalCountView;
    this.actionView = actionView;
    this.tip = tip;
    this.load = load;
  }

  public abstract void setViewModel(@Nullable TopologyViewModel viewModel);
}
