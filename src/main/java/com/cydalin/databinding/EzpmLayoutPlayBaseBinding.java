/*
 * Binds the ezpm_layout_play_base layout to twelve typed fields: three PlayTextureViews, three
 * FrameLayouts, three Spinners, two Buttons and a nested ConstraintLayout. The inflate overloads
 * inflate the resource and pass its root to bind. bind looks up the twelve ids one after another
 * beneath that root. Only when every lookup succeeds does it call the private constructor, which
 * stores each view once. Otherwise it throws NullPointerException naming the first id that was not
 * found.
 */
package com.cydalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.R;
import com.cydalin.stream.view.PlayTextureView;

/**
 * View binding class for layout/ezpm_layout_play_base.xml. The binding properties correspond to
 * resources with identifiers starting with "@+id/" in the XML layout file.
 */
@SuppressWarnings("unused")
public final class EzpmLayoutPlayBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Properties that correspond to XML elements with an identifier attribute, i.e. those that have
   * the syntax android:id="@+id/etc"
   */
  @NonNull
  public final PlayTextureView assistantPlayView;

  /**
   * Looked up by its own id, separately from assistantPlayView2Container. bind does not check that
   * this view sits inside that container.
   */
  @NonNull
  public final PlayTextureView assistantPlayView2;

  @NonNull
  public final FrameLayout assistantPlayView2Container;

  /**
   * A nested ConstraintLayout distinct from rootView. Both share a type, so getRoot and control
   * return different views.
   */
  @NonNull
  public final ConstraintLayout control;

  /**
   * One of three Spinner fields, along with multiDisplayMode and streamCount. They differ only by
   * id, so the field name is the only guard against using the wrong one.
   */
  @NonNull
  public final Spinner hardConfig;

  @NonNull
  public final Spinner multiDisplayMode;

  @NonNull
  public final Button pauseButton;

  @NonNull
  public final Button playButton;

  @NonNull
  public final FrameLayout playControlButtonBar;

  @NonNull
  public final FrameLayout playExtendLayout;

  @NonNull
  public final PlayTextureView playView;

  @NonNull
  public final Spinner streamCount;

  private EzpmLayoutPlayBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayTextureView assistantPlayView, @NonNull PlayTextureView assistantPlayView2,
      @NonNull FrameLayout assistantPlayView2Container, @NonNull ConstraintLayout control,
      @NonNull Spinner hardConfig, @NonNull Spinner multiDisplayMode, @NonNull Button pauseButton,
      @NonNull Button playButton, @NonNull FrameLayout playControlButtonBar,
      @NonNull FrameLayout playExtendLayout, @NonNull PlayTextureView playView,
      @NonNull Spinner streamCount) {
    this.rootView = rootView;
    this.assistantPlayView = assistantPlayView;
    this.assistantPlayView2 = assistantPlayView2;
    this.assistantPlayView2Container = assistantPlayView2Container;
    this.control = control;
    this.hardConfig = hardConfig;
    this.multiDisplayMode = multiDisplayMode;
    this.pauseButton = pauseButton;
    this.playButton = playButton;
    this.playControlButtonBar = playControlButtonBar;
    this.playExtendLayout = playExtendLayout;
    this.playView = playView;
    this.streamCount = streamCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EzpmLayoutPlayBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and its layout_* attributes are not resolved
    // into container params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EzpmLayoutPlayBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout root as the return value. The
    // manual addView below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ezpm_layout_play_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EzpmLayoutPlayBaseBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each lookup writes its id before searching, so a break leaves id pointing at the view that
    // failed. For example, with pause_button absent, the first six lookups succeed and the seventh
    // breaks with id equal to R.id.pause_button.
    missingId: {
      id = R.id.assistant_play_view;
      // ViewBindings.findChildViewById searches below rootView and returns null when nothing
      // matches, which sends control to the shared error path.
      PlayTextureView assistantPlayView = ViewBindings.findChildViewById(rootView, id);
      if (assistantPlayView == null) {
        break missingId;
      }

      id = R.id.assistant_play_view_2;
      PlayTextureView assistantPlayView2 = ViewBindings.findChildViewById(rootView, id);
      if (assistantPlayView2 == null) {
        break missingId;
      }

      id = R.id.assistant_play_view_2_container;
      FrameLayout assistantPlayView2Container = ViewBindings.findChildViewById(rootView, id);
      if (assistantPlayView2Container == null) {
        break missingId;
      }

      id = R.id.control;
      ConstraintLayout control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }

      id = R.id.hard_config;
      Spinner hardConfig = ViewBindings.findChildViewById(rootView, id);
      if (hardConfig == null) {
        break missingId;
      }

      id = R.id.multi_display_mode;
      Spinner multiDisplayMode = ViewBindings.findChildViewById(rootView, id);
      if (multiDisplayMode == null) {
        break missingId;
      }

      id = R.id.pause_button;
      Button pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.play_button;
      Button playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.play_control_button_bar;
      FrameLayout playControlButtonBar = ViewBindings.findChildViewById(rootView, id);
      if (playControlButtonBar == null) {
        break missingId;
      }

      id = R.id.play_extend_layout;
      FrameLayout playExtendLayout = ViewBindings.findChildViewById(rootView, id);
      if (playExtendLayout == null) {
        break missingId;
      }

      id = R.id.play_view;
      // The primary PlayTextureView comes eleventh in lookup order, so an absent play_view is
      // reported only if every earlier id was found.
      PlayTextureView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.stream_count;
      Spinner streamCount = ViewBindings.findChildViewById(rootView, id);
      if (streamCount == null) {
        break missingId;
      }

      // All twelve arguments must follow the constructor's parameter order. Swapping two views of
      // the same type, such as two Spinners, would still compile but bind the wrong views.
      return new EzpmLayoutPlayBaseBinding((ConstraintLayout) rootView, assistantPlayView,
          assistantPlayView2, assistantPlayView2Container, control, hardConfig, multiDisplayMode,
          pauseButton, playButton, playControlButtonBar, playExtendLayout, playView, streamCount);
    }
    // getResourceName converts the numeric id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
