/*
 * Shows a banner dialog with a title, content, two tip lines and a close icon, configured through
 * a Builder. build() creates the fragment and attaches the builder. onCreateDialog inflates the
 * layout, wires cancel and back-key handling and passes the views to bindViews, which fills texts,
 * applies visibility codes and installs the close handler once. show() adds the fragment itself
 * through a transaction committed allowing state loss.
 */
package hik.business.os.convergence.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnKeyListener;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import hik.business.os.convergence.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LinkageBannerDialog extends DialogFragment {

  private TextView titleText;
  private TextView contentText;
  private TextView tips1Text;
  private TextView tips2Text;
  private ImageView closeImage;
  private Builder builder;

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    View dialogView =
        Objects.requireNonNull(getActivity())
            .getLayoutInflater()
            .inflate(R.layout.linkeage_banner_dialog_layout, null);
    Dialog dialog = new Dialog(getActivity(), R.style.style_sweet_dialog);
    ColorDrawable drawable =
        new ColorDrawable(getResources().getColor(R.color.transparent));
    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(drawable);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(dialogView);
    // 点击外部不可关闭
    dialog.setCanceledOnTouchOutside(false);
    // A cancel reaches the builder's cancel listener, if any, before the dialog is dismissed.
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
    // Back is consumed: the cancel listener runs directly and the dialog dismisses; other keys
    // return false.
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
    // Views are filled once, here; nothing re-applies the builder after creation.
    bindViews(dialogView, dialog);
    return dialog;
  }

  private void setBuilder(Builder builder) {
    this.builder = builder;
  }

  /**
   * A fragment that is already added, visible or being removed is left alone. Exceptions from the
   * reflection block are only printed, so the transaction below always runs once the first check
   * passes.
   */
  @Override
  public void show(FragmentManager manager, String tag) {
    if (isAdded() || isVisible() || isRemoving()) {
      return;
    }
    try {
      Class mClass = Class.forName("androidx.fragment.app.DialogFragment");
      Constructor mConstructor = mClass.getConstructor();
      Object mObject = mConstructor.newInstance();
      Field mDismissedField = mClass.getDeclaredField("mDismissed");
      mDismissedField.setAccessible(true);
      mDismissedField.set(mObject, false);
      Field mShownByMeField = mClass.getDeclaredField("mShownByMe");
      mShownByMeField.setAccessible(true);
      mShownByMeField.set(mObject, false);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // commitAllowingStateLoss avoids the exception commit() throws after the host has saved its
    // state, at the cost that the add may be lost on restore.
    FragmentTransaction ft = manager.beginTransaction();
    ft.add(this, tag);
    ft.commitAllowingStateLoss();
  }

  /**
   * Needs a non-null builder. Title, content and both tips are made visible and filled only for
   * non-empty text; empty text keeps the layout's visibility. For example, tips1Text "" leaves
   * banner_tips1 as inflated.
   */
  private void bindViews(View view, Dialog dialog) {
    titleText = view.findViewById(R.id.title_tv);
    contentText = view.findViewById(R.id.content_tv);
    tips1Text = view.findViewById(R.id.banner_tips1);
    tips2Text = view.findViewById(R.id.banner_tips2);
    closeImage = view.findViewById(R.id.close_image_view);

    if (!TextUtils.isEmpty(builder.titleText)) {
      titleText.setVisibility(View.VISIBLE);
      titleText.setText(builder.titleText);
    }

    if (!TextUtils.isEmpty(builder.contentText)) {
      contentText.setVisibility(View.VISIBLE);
      contentText.setText(builder.contentText);
    }
    if (!TextUtils.isEmpty(builder.tips1Text)) {
      tips1Text.setVisibility(View.VISIBLE);
      tips1Text.setText(builder.tips1Text);
    }

    if (!TextUtils.isEmpty(builder.tips2Text)) {
      tips2Text.setVisibility(View.VISIBLE);
      tips2Text.setText(builder.tips2Text);
    }

    // The icon is hidden unless setCloseVisible(true) was called, since closeVisible defaults to
    // false. A click calls the close listener if set and always dismisses; no other click handler
    // is installed.
    closeImage.setVisibility(builder.closeVisible ? View.VISIBLE : View.GONE);
    closeImage.setOnClickListener(
        new OnClickListener() {
          @Override
          public void onClick(View v) {
            if (builder.closeListener != null) {
              builder.closeListener.onClose(LinkageBannerDialog.this);
            }
            dismiss();
          }
        });

    // This runs after the text step, so code 1 hides a title even when its text is non-empty.
    // Codes 0 and 2 show it, and other codes leave it unchanged.
    switch (builder.titleVisibility) {
      case 0:
        titleText.setVisibility(View.VISIBLE);
        break;
      case 1:
        titleText.setVisibility(View.GONE);
        break;
      case 2:
        titleText.setVisibility(View.VISIBLE);
        break;
      default:
        break;
    }
    // Codes 0, 4 and 5 show the content and 1 to 3 hide it; the default 0 shows it even with empty
    // text. The tip lines have no such code and depend only on their text.
    switch (builder.contentVisibility) {
      case 0:
        contentText.setVisibility(View.VISIBLE);
        break;
      case 1:
        contentText.setVisibility(View.GONE);
        break;
      case 2:
        contentText.setVisibility(View.GONE);
        break;
      case 3:
        contentText.setVisibility(View.GONE);
        break;
      case 4:
      case 5:
        contentText.setVisibility(View.VISIBLE);
        break;
      default:
        break;
    }

    // Overrides the false set in onCreateDialog. cancelable defaults to false, so a touch outside
    // does not dismiss unless it is set.
    dialog.setCanceledOnTouchOutside(builder.cancelable);
  }

  /**
   * Empty source-only markers on the int code fields; no values are checked against them.
   */
  @Retention(RetentionPolicy.SOURCE)
  @interface TitleType {
  }

  @Retention(RetentionPolicy.SOURCE)
  @interface ContentType {
  }

  public interface CloseListener {

    void onClose(LinkageBannerDialog dialog);
  }

  public interface ExtraCallback {

  }

  public interface ItemCallback {

  }

  /**
   * bindViews reads these fields directly; setters return this builder for chaining.
   */
  public static class Builder {

    private CloseListener closeListener;

    private @TitleType
    int titleVisibility = 0;
    private @ContentType
    int contentVisibility = 0;

    // 标题文本
    private String titleText = "";
    // 内容文本
    private String contentText = "";
    // 内容类型
    private @ContentType
    int contentType = 0;
    // 提示文本1
    private String tips1Text = "";
    // 提示文本2
    private String tips2Text = "";
    private String desc = "";
    private Drawable picture = null;

    private ItemCallback callback = null;
    // 是否可取消
    private boolean cancelable = false;
    // 第一类列表
    private List<String> firstList = new ArrayList<>();
    // 第二类列表
    private List<String> secondList = new ArrayList<>();
    // 第三类列表
    private List<String> thirdList = new ArrayList<>();
    private List<ItemCallback> itemList = new ArrayList<>();
    private boolean closeVisible;
    private OnCancelListener cancelListener;
    private ExtraCallback callbackOne;

    public Builder() {
    }

    /**
     * 是否展示关闭按钮
     */
    public Builder setCloseVisible(boolean closeVisible) {
      this.closeVisible = closeVisible;
      return this;
    }

    public Builder setCallback(ExtraCallback callback) {
      this.callbackOne = callback;
      return this;
    }

    /**
     * Hands this same builder to a new fragment, so changes made to it before onCreateDialog runs
     * still show.
     */
    public LinkageBannerDialog build() {
      LinkageBannerDialog dialog = new LinkageBannerDialog();
      dialog.setBuilder(this);
      return dialog;
    }
  }
}
