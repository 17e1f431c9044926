/*
 * Binds the activity_card_list_axalarmmodule layout, rooted in a LinearLayout, to an included
 * error page, a Button, a RecyclerView, a TitleBar and a TextView. Inflation goes through bind,
 * which resolves the ids in declaration order and builds the binding only when all five are
 * present. The first absent id is reported by name in a NullPointerException.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.TitleBar;

public final class ActivityCardListAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included error page, not its root view, so its inner views come through that
   * binding's fields.
   */
  @NonNull
  public final AlarmLoadErrorPageAxalarmmoduleBinding alarmLoadErrorPageAxalarmmodule;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvNoDevice;

  private ActivityCardListAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull AlarmLoadErrorPageAxalarmmoduleBinding alarmLoadErrorPageAxalarmmodule,
      @NonNull Button btnAdd, @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar,
      @NonNull TextView tvNoDevice) {
    this.rootView = rootView;
    this.alarmLoadErrorPageAxalarmmodule = alarmLoadErrorPageAxalarmmodule;
    this.btnAdd = btnAdd;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvNoDevice = tvNoDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardListAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardListAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; the attach is done afterwards
    // by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_card_list_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind is the only way to construct this class, and both inflate overloads reach it, so every
   * instance has passed the id checks.
   */
  @NonNull
  public static ActivityCardListAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so a layout missing both this include and btn_add reports only this id.
      id = R.id.alarm_load_error_page_axalarmmodule;
      View alarmLoadErrorPageAxalarmmodule = ViewBindings.findChildViewById(rootView, id);
      if (alarmLoadErrorPageAxalarmmodule == null) {
        break missingId;
      }
      // The nested bind runs only after the include was found, so a null view never reaches it.
      AlarmLoadErrorPageAxalarmmoduleBinding binding_alarmLoadErrorPageAxalarmmodule = AlarmLoadErrorPageAxalarmmoduleBinding.bind(alarmLoadErrorPageAxalarmmodule);

      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_no_device;
      TextView tvNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDevice == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to pass; any other root type raises
      // ClassCastException.
      return new ActivityCardListAxalarmmoduleBinding((LinearLayout) rootView,
          binding_alarmLoadErrorPageAxalarmmodule, btnAdd, recyclerView, titleBar, tvNoDevice);
    }
    // id holds the failing lookup; its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
