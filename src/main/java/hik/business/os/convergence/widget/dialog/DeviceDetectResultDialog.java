/*
 * Shows a device detection result in a dialog fragment whose title, content, two buttons, close
 * icon and listeners all come from a Builder. build() creates the fragment and attaches the
 * builder. onCreateDialog inflates the layout, wires cancel and back-key handling, binds the views
 * and then copies the builder onto them through updateViews. applyBuilder can swap in another
 * builder later and re-apply it to views that are already bound. show() adds an instance to a
 * FragmentManager only when it is not already added, showing or tagged.
 */
package hik.business.os.convergence.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnKeyListener;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import hik.business.os.convergence.R;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class DeviceDetectResultDialog extends DialogFragment {

  private TextView titleText;
  private TextView contentText;
  private Button primaryButton;
  private Button secondaryButton;
  private ImageView closeImage;
  private LinearLayout contentLayout;
  /**
   * The builder is read at the moment each handler runs. Changes to the same Builder object
   * therefore reach the click handlers at once, and reach the views at the next updateViews.
   */
  private Builder builder;

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    View dialogView =
        Objects.requireNonNull(getActivity())
            .getLayoutInflater()
            .inflate(R.layout.device_detect_result_dialog_layout, null);
    Dialog dialog = new Dialog(getActivity(), R.style.style_sweet_dialog);
    ColorDrawable drawable =
        new ColorDrawable(getResources().getColor(R.color.transparent));
    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(drawable);
    // The no-title feature has to be requested before setContentView, because Android rejects
    // window features once content is set.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(dialogView);
    // 点击外部不可关闭
    dialog.setCanceledOnTouchOutside(false);
    dialog.setOnCancelListener(
        new OnCancelListener() {
          @Override
          public void onCancel(DialogInterface dialog) {
            if (builder.cancelListener != null) {
              builder.cancelListener.onCancel(dialog);
            }
            dialog.dismiss();
          }
        });
    // Back is handled here instead of by the normal cancel path: the cancel listener runs
    // directly, the dialog is dismissed, and returning true consumes the key. Every other key
    // returns false and passes on.
    dialog.setOnKeyListener(
        new OnKeyListener() {
          @Override
          public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
              if (builder.cancelListener != null) {
                builder.cancelListener.onCancel(dialog);
              }
              dialog.dismiss();
              return true;
            }
            return false;
          }
        });
    // Re-created by the system without its builder, so the dialog closes.
    if (builder == null) {
      dismiss();
      return dialog;
    }
    // Order matters here: updateViews returns early while titleText is still null.
    bindViews(dialogView, dialog);
    updateViews();
    return dialog;
  }

  /**
   * Copies the builder onto the views and installs fresh click handlers on each call. Before the
   * views are bound it does nothing, so an earlier applyBuilder call only stores the builder, and
   * onCreateDialog applies it later.
   */
  private void updateViews() {
    if (titleText == null) {
      return;
    }
    titleText.setText(builder.title);

    // A non-null spannable wins: setContent("a", span) shows span, while setContent("a", null)
    // shows "a".
    if (builder.contentSpannable != null) {
      contentText.setText(builder.contentSpannable);
    } else {
      contentText.setText(builder.content);
    }

    primaryButton.setText(builder.primaryText);
    primaryButton.setEnabled(builder.primaryEnabled);

    secondaryButton.setText(builder.secondaryText);
    secondaryButton.setEnabled(builder.secondaryEnabled);

    contentLayout.setVisibility(builder.contentVisible ? View.VISIBLE : View.GONE);
    secondaryButton.setVisibility(builder.secondaryVisible ? View.VISIBLE : View.GONE);
    // The close icon always dismisses, after calling the close listener if one is set.
    closeImage.setOnClickListener(
        new OnClickListener() {
          @Override
          public void onClick(View v) {
            if (builder.closeListener != null) {
              builder.closeListener.onClose(DeviceDetectResultDialog.this);
            }
            dismiss();
          }
        });

    // The buttons dismiss only after their listener runs; with no listener set, a click leaves the
    // dialog open. The secondary button below follows the same rule.
    primaryButton.setOnClickListener(
        new OnClickListener() {
          @Override
          public void onClick(View v) {
            if (builder.primaryListener != null) {
              builder.primaryListener.onAction(DeviceDetectResultDialog.this);
              dismiss();
            }
          }
        });
    secondaryButton.setOnClickListener(
        new OnClickListener() {
          @Override
          public void onClick(View v) {
            if (builder.secondaryListener != null) {
              builder.secondaryListener.onAction(DeviceDetectResultDialog.this);
              dismiss();
            }
          }
        });
  }

  private void setBuilder(Builder builder) {
    this.builder = builder;
  }

  /**
   * On a shown dialog this refreshes texts, flags and handlers in place. Before onCreateDialog it
   * only replaces the builder.
   */
  public void applyBuilder(Builder builder) {
    this.builder = builder;
    updateViews();
  }

  public Builder getBuilder() {
    return builder;
  }

  private void bindViews(View view, Dialog dialog) {
    titleText = view.findViewById(R.id.titleTextTv);
    contentLayout = view.findViewById(R.id.content_ll);
    contentText = view.findViewById(R.id.content_text_view);
    primaryButton = view.findViewById(R.id.click_button);
    secondaryButton = view.findViewById(R.id.click_button_2);
    closeImage = view.findViewById(R.id.close_image_view);
  }

  /**
   * Returns false while no Dialog exists, for example before onCreateDialog; otherwise returns the
   * Dialog's own showing state.
   */
  public boolean isShowing4() {
    if (getDialog() == null) {
      return false;
    }
    return getDialog().isShowing();
  }

  /**
   * super.show runs only when none of the checks fire. A non-null tag means this instance was
   * already given one, so it is not added again.
   */
  @Override
  public void show(@NotNull FragmentManager manager, String tag) {
    // Fragment 已添加、可见、正在被删除，则直接return
    if (isAdded() || isVisible() || isRemoving()) {
      return;
    }
    if (isShowing4()) {
      return;
    }
    // 不能重复添加 dialog
    if (getTag() != null) {
      return;
    }
    super.show(manager, tag);
  }

  public interface CloseListener {

    void onClose(DeviceDetectResultDialog dialog);
  }

  /**
   * The dialog calls dismiss right after onAction returns.
   */
  public interface ActionListener {

    void onAction(DeviceDetectResultDialog dialog);
  }

  /**
   * Setters return this builder for chaining, and build() passes this same object to the fragment
   * rather than a copy.
   */
  public static class Builder {

    private CloseListener closeListener;

    private ActionListener primaryListener;
    private ActionListener secondaryListener;

    private String title = "";
    private String content = "";
    private SpannableStringBuilder contentSpannable = null;

    private String primaryText = "";
    /**
     * Both buttons start disabled and the secondary one starts hidden, so each must be switched on
     * explicitly.
     */
    private boolean primaryEnabled = false;
    private String secondaryText = "";
    private boolean secondaryEnabled = false;

    private boolean contentVisible = true;
    private boolean secondaryVisible = false;
    private OnCancelListener cancelListener;

    public Builder() {
    }

    public Builder setTitle(@NonNull String title) {
      this.title = title;
      return this;
    }

    public Builder setContentVisible(boolean visible) {
      contentVisible = visible;
      return this;
    }

    public Builder setSecondaryVisible(boolean visible) {
      secondaryVisible = visible;
      return this;
    }

    /**
     * Null or empty content becomes "". The spannable is stored as given, so passing null clears
     * any earlier spannable.
     */
    public Builder setContent(@Nullable String content,
        @Nullable SpannableStringBuilder contentSpannable) {
      this.content = TextUtils.isEmpty(content) ? "" : content;
      this.contentSpannable = contentSpannable;
      return this;
    }

    public Builder setPrimaryText(@NonNull String text) {
      this.primaryText = text;
      return this;
    }

    public Builder setSecondaryText(@NonNull String text) {
      this.secondaryText = text;
      return this;
    }

    public Builder setPrimaryEnabled(@NonNull boolean enabled) {
      this.primaryEnabled = enabled;
      return this;
    }

    public Builder setSecondaryEnabled(@NonNull boolean enabled) {
      this.secondaryEnabled = enabled;
      return this;
    }

    public Builder setCloseListener(CloseListener listener) {
      this.closeListener = listener;
      return this;
    }

    public Builder setPrimaryListener(ActionListener listener) {
      this.primaryListener = listener;
      return this;
    }

    public Builder setSecondaryListener(ActionListener listener) {
      this.secondaryListener = listener;
      return this;
    }

    public Builder setCancelListener(OnCancelListener listener) {
      this.cancelListener = listener;
      return this;
    }

    public DeviceDetectResultDialog build() {
      DeviceDetectResultDialog dialog = new DeviceDetectResultDialog();
      dialog.setBuilder(this);
      return dialog;
    }
  }
}
