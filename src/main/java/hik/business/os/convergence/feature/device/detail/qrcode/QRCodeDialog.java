/*
 * Custom dialog whose views come from the qr_code_dialog layout. The single-argument constructor
 * inflates that layout and stores the title, message, content area, both buttons, and the button
 * and divider rows in public fields. It also blocks dismissal by back key or outside touch, so the
 * dialog closes only when code such as the click listeners calls cancel. The themed constructor
 * skips that step, so every view field stays null until initViews runs. Builder only gathers
 * texts, a negative listener, a content view and a fixed light theme.
 */
package hik.business.os.convergence.feature.device.detail.qrcode;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ezpm.accountui.DialogButtonListener;

import hik.business.os.convergence.R;

public class QRCodeDialog extends Dialog {
  public View rootView;
  public TextView titleText;
  public TextView messageText;
  public LinearLayout contentLayout;
  public Button positiveButton;
  public Button negativeButton;
  public LinearLayout buttonLayout;
  public LinearLayout dividerLayout;

  public QRCodeDialog(Context context) {
    super(context);
    initViews(context);
  }

  public QRCodeDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  public final void initViews(Context context) {
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    rootView = inflater.inflate(R.layout.qr_code_dialog, null);

    titleText = rootView.findViewById(R.id.dialog_title);
    contentLayout = rootView.findViewById(R.id.dialog_content);
    messageText = rootView.findViewById(R.id.dialog_message);
    positiveButton = rootView.findViewById(R.id.dialog_positive_btn);
    negativeButton = rootView.findViewById(R.id.dialog_negative_btn);
    buttonLayout = rootView.findViewById(R.id.dialog_button_layout);
    dividerLayout = rootView.findViewById(R.id.dialog_divider_layout);

    setCancelable(false);
    setCanceledOnTouchOutside(false);
  }

  public static class Builder {
    public String message;
    public String title;
    public String positiveText;
    public DialogButtonListener negativeListener;
    public View contentView;
    public final Context context;
    public final int themeResId = R.style.CustomDialogLightTheme;

    public Builder(Context context) {
      this.context = context;
    }
  }
}
