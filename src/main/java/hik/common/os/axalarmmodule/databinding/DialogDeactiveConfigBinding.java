/*
 * Binds the deactivation configuration dialog layout to typed fields. The layout has a
 * LinearLayoutCompat root holding three icons, four LinearLayoutCompat containers, a confirm
 * Button and an IOSSwitch. Both inflate overloads end in bind, which looks up all nine children
 * before building the binding, so a returned instance has every field non-null. Callers that
 * already hold an inflated view can call bind on it directly; getRoot then returns that same view.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.commonwidget.iosswitch.IOSSwitch;

public final class DialogDeactiveConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView alarmOnlyIcon;

  @NonNull
  public final LinearLayoutCompat deactiveAlarmOnlyMode;

  /**
   * This field is found by ID among rootView's descendants, so it is a separate view from the one
   * getRoot returns, even though both are LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat deactiveConfigRoot;

  @NonNull
  public final Button deactiveConfirm;

  @NonNull
  public final LinearLayoutCompat deactiveEntirelyMode;

  @NonNull
  public final LinearLayoutCompat deactiveLidOnlyMode;

  /**
   * The switch widget comes from a shared widget package, and bind treats it as required like
   * every other child.
   */
  @NonNull
  public final IOSSwitch deactiveSwitch;

  @NonNull
  public final AppCompatImageView entirelyIcon;

  @NonNull
  public final AppCompatImageView lidOnlyIcon;

  private DialogDeactiveConfigBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView alarmOnlyIcon,
      @NonNull LinearLayoutCompat deactiveAlarmOnlyMode,
      @NonNull LinearLayoutCompat deactiveConfigRoot, @NonNull Button deactiveConfirm,
      @NonNull LinearLayoutCompat deactiveEntirelyMode,
      @NonNull LinearLayoutCompat deactiveLidOnlyMode, @NonNull IOSSwitch deactiveSwitch,
      @NonNull AppCompatImageView entirelyIcon, @NonNull AppCompatImageView lidOnlyIcon) {
    this.rootView = rootView;
    this.alarmOnlyIcon = alarmOnlyIcon;
    this.deactiveAlarmOnlyMode = deactiveAlarmOnlyMode;
    this.deactiveConfigRoot = deactiveConfigRoot;
    this.deactiveConfirm = deactiveConfirm;
    this.deactiveEntirelyMode = deactiveEntirelyMode;
    this.deactiveLidOnlyMode = deactiveLidOnlyMode;
    this.deactiveSwitch = deactiveSwitch;
    this.entirelyIcon = entirelyIcon;
    this.lidOnlyIcon = lidOnlyIcon;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeactiveConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeactiveConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root; parent, when given,
    // supplies only layout params at this point.
    View root = inflater.inflate(R.layout.dialog_deactive_config, parent, false);
    if (attachToParent) {
      // Attachment is done by hand after inflation so that bind still receives the layout root
      // rather than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeactiveConfigBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The nine lookups run in a fixed order, and the first null one jumps to the shared error
    // path. For example, if deactive_switch is missing, the six lookups before it succeed and id
    // holds R.id.deactive_switch at the throw.
    missingId: {
      id = R.id.alarm_only_icon;
      AppCompatImageView alarmOnlyIcon = ViewBindings.findChildViewById(rootView, id);
      if (alarmOnlyIcon == null) {
        break missingId;
      }

      id = R.id.deactive_alarm_only_mode;
      LinearLayoutCompat deactiveAlarmOnlyMode = ViewBindings.findChildViewById(rootView, id);
      if (deactiveAlarmOnlyMode == null) {
        break missingId;
      }

      id = R.id.deactive_config_root;
      LinearLayoutCompat deactiveConfigRoot = ViewBindings.findChildViewById(rootView, id);
      if (deactiveConfigRoot == null) {
        break missingId;
      }

      id = R.id.deactive_confirm;
      // findChildViewById is generic, so the assignment casts the found view; a view of another
      // type under this ID throws ClassCastException rather than reporting it as missing.
      Button deactiveConfirm = ViewBindings.findChildViewById(rootView, id);
      if (deactiveConfirm == null) {
        break missingId;
      }

      id = R.id.deactive_entirely_mode;
      LinearLayoutCompat deactiveEntirelyMode = ViewBindings.findChildViewById(rootView, id);
      if (deactiveEntirelyMode == null) {
        break missingId;
      }

      id = R.id.deactive_lid_only_mode;
      LinearLayoutCompat deactiveLidOnlyMode = ViewBindings.findChildViewById(rootView, id);
      if (deactiveLidOnlyMode == null) {
        break missingId;
      }

      id = R.id.deactive_switch;
      IOSSwitch deactiveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (deactiveSwitch == null) {
        break missingId;
      }

      id = R.id.entirely_icon;
      AppCompatImageView entirelyIcon = ViewBindings.findChildViewById(rootView, id);
      if (entirelyIcon == null) {
        break missingId;
      }

      id = R.id.lid_only_icon;
      AppCompatImageView lidOnlyIcon = ViewBindings.findChildViewById(rootView, id);
      if (lidOnlyIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException.
      return new DialogDeactiveConfigBinding((LinearLayoutCompat) rootView, alarmOnlyIcon,
          deactiveAlarmOnlyMode, deactiveConfigRoot, deactiveConfirm, deactiveEntirelyMode,
          deactiveLidOnlyMode, deactiveSwitch, entirelyIcon, lidOnlyIcon);
    }
    // Resolves the failed ID to its package:type/name form so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
