/*
 * Shows a banner dialog with a title, content, an extra text line, an add button and a close icon,
 * configured through a Builder. build() creates the fragment and attaches the builder.
 * onCreateDialog inflates the layout, wires cancel and back-key handling and hands the views to
 * bindViews, which copies texts, visibility codes and listeners onto them in one pass. show()
 * clears two private DialogFragment flags by reflection, then adds the fragment with a transaction
 * committed allowing state loss.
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
import android.widget.Button;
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

public class HCBannerDialog extends DialogFragment {

  private TextView titleText;
  private TextView contentText;
  private TextView hcappPicText;
  private Button addButton;
  private ImageView closeImage;
  private Builder builder;

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    View dialogView =
        Objects.requireNonNull(getActivity())
            .getLayoutInflater()
            .inflate(R.layout.hc_banner_dialog_layout, null);
    Dialog dialog = new Dialog(getActivity(), R.style.style_sweet_dialog);
    ColorDrawable drawable =
        new ColorDrawable(getResources().getColor(R.color.transparent));
    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(drawable);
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
    // The back key calls the cancel listener directly, dismisses the dialog and consumes the key;
    // other keys return false.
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
    // Views are filled once, here; no method re-applies a builder after creation.
    bindViews(dialogView, dialog);
    return dialog;
  }

  private void setBuilder(Builder builder) {
    this.builder = builder;
  }

  /**
   * Does nothing for a fragment that is already added, visible or being removed. Otherwise it sets
   * the private mDismissed and mShownByMe fields of this fragment to false by reflection. Any
   * failure there is only printed, and the add still goes ahead.
   */
  @Override
  public void show(FragmentManager manager, String tag) {
    if (isAdded() || isVisible() || isRemoving()) {
      return;
    }
    try {
      Class mClass = Class.forName("androidx.fragment.app.DialogFragment");
      Constructor mConstructor = mClass.getConstructor();
      Object mObject = this;
      Field mDismissedField = mClass.getDeclaredField("mDismissed");
      mDismissedField.setAccessible(true);
      mDismissedField.set(mObject, false);
      Field mShownByMeField = mClass.getDeclaredField("mShownByMe");
      mShownByMeField.setAccessible(true);
      mShownByMeField.set(mObject, false);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // commitAllowingStateLoss lets the add run even after the host has saved its state, where
    // commit() would throw; such a commit may be lost on restore.
    FragmentTransaction ft = manager.beginTransaction();
    ft.add(this, tag);
    ft.commitAllowingStateLoss();
  }

  /**
   * Needs a non-null builder. A text view is made visible and filled only when its builder text is
   * non-empty; empty text leaves the layout's own visibility. The visibility codes below run
   * afterwards and override that.
   */
  private void bindViews(View view, Dialog dialog) {
    titleText = view.findViewById(R.id.title_tv);
    contentText = view.findViewById(R.id.content_tv);
    hcappPicText = view.findViewById(R.id.hcapp_pic_tv);
    addButton = view.findViewById(R.id.add_button);
    closeImage = view.findViewById(R.id.close_image_view);

    if (!TextUtils.isEmpty(builder.titleText)) {
      titleText.setVisibility(View.VISIBLE);
      titleText.setText(builder.titleText);
    }


    if (!TextUtils.isEmpty(builder.contentText)) {
      contentText.setVisibility(View.VISIBLE);
      contentText.setText(builder.contentText);
    }
    if (!TextUtils.isEmpty(builder.hcappPicText)) {
      hcappPicText.setVisibility(View.VISIBLE);
      hcappPicText.setText(builder.hcappPicText);
    }

    // closeVisible defaults to false, so the icon stays hidden unless setCloseVisible(true) was
    // called. A click notifies the close listener, if set, and always dismisses.
    closeImage.setVisibility(builder.closeVisible ? View.VISIBLE: View.GONE);
    closeImage.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (builder.closeListener != null) {
          builder.closeListener.onClose(HCBannerDialog.this);
        }
        dismiss();
      }
    });

    // Empty add text keeps the layout's label. The add click always dismisses, with or without a
    // listener.
    if (!TextUtils.isEmpty(builder.addButtonText)) {
      addButton.setText(builder.addButtonText);
    }
    addButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (builder.addListener != null) {
          builder.addListener.onAdd(HCBannerDialog.this);
        }
        dismiss();
      }
    });

    // Title codes: 0 and 2 show the title, 1 hides it, and any other code leaves the result of the
    // text step in place. Because this runs after the text step, code 1 hides even a non-empty
    // title.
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
    // Content codes: 0, 4 and 5 show the content, 1 to 3 hide it, and other codes leave it alone.
    // The default 0 shows the content view even when its text is empty.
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

    // This runs after the fixed false set in onCreateDialog and overrides it, so
    // builder.cancelable decides whether a touch outside dismisses.
    dialog.setCanceledOnTouchOutside(builder.cancelable);
  }

  /**
   * Empty source-only markers for the int code fields; the compiler checks no values against them.
   */
  @Retention(RetentionPolicy.SOURCE)
  @interface TitleType {
  }

  @Retention(RetentionPolicy.SOURCE)
  @interface ContentType {
  }

  public interface CloseListener {

    void onClose(HCBannerDialog dialog);
  }

  public interface AddListener {

    void onAdd(HCBannerDialog dialog);
  }

  public interface DetailCallback {

  }

  /**
   * bindViews reads these fields directly. The codes default to 0, which bindViews treats as
   * visible for both title and content.
   */
  public static class Builder {

    private CloseListener closeListener;

    private AddListener addListener;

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
    private String hcappPicText = "";
    // 添加按钮文案
    private String addButtonText = "";
    private Drawable picture = null;

    private DetailCallback callback = null;
    // 是否可取消
    private boolean cancelable = false;
    // 第一类列表
    private List<String> firstList = new ArrayList<>();
    // 第二类列表
    private List<String> secondList = new ArrayList<>();
    // 第三类列表
    private List<String> thirdList = new ArrayList<>();
    private List<DetailCallback> itemList = new ArrayList<>();
    private boolean closeVisible;
    private OnCancelListener cancelListener;

    public Builder() {
    }

    /**
     * 是否展示关闭按钮
     */
    public Builder setCloseVisible(boolean closeVisible) {
      this.closeVisible = closeVisible;
      return this;
    }

    /**
     * 添加按钮监听
     */
    public Builder setAddListener(AddListener addListener) {
      this.addListener = addListener;
      return this;
    }

    /**
     * Attaches this same builder object to a new fragment; call show on the result to display it.
     */
    public HCBannerDialog build() {
      HCBannerDialog dialog = new HCBannerDialog();
      dialog.setBuilder(this);
      return dialog;
    }
  }
}
