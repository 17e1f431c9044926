/*
 * Shows an update prompt built from a version name and release notes, and reports the user's
 * choice to an UpdateClickListener. The constructor only stores its arguments. onCreate sets the
 * dismissal rules, then initView inflates the layout and wires the close icon and upgrade button
 * to onClick, and the learn-more link to its own handler. Close and upgrade both dismiss the
 * dialog before notifying the listener. Every callback is skipped when the listener is null.
 */
package hik.common.os.appupdate;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dialog.DialogKeyListener;

public class UpdateDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String mContent;
    private String mNewVersion;
    private UpdateClickListener mUpdateClickListener;

    public interface UpdateClickListener {
        void learMore();

        void onCancel();

        void onConfirm();
    }

    /**
     * Passes the UpdateDialog style to Dialog; the view is built later, in onCreate.
     */
    public UpdateDialog(@NonNull Context context, String newVersion, String content, UpdateClickListener updateClickListener) {
        super(context, R.style.UpdateDialog);
        this.mContext = context;
        this.mContent = content;
        this.mNewVersion = newVersion;
        this.mUpdateClickListener = updateClickListener;
    }

    public static boolean onDialogKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return consumeAllKeys(dialogInterface, i, keyEvent);
    }

    private void cancelUpgrade() {
        UpdateClickListener updateClickListener = this.mUpdateClickListener;
        if (updateClickListener != null) {
            updateClickListener.onCancel();
        }
    }

    private void gotoUpgrade() {
        UpdateClickListener updateClickListener = this.mUpdateClickListener;
        if (updateClickListener != null) {
            updateClickListener.onConfirm();
        }
    }

    private void initView() {
        View inflate = LayoutInflater.from(this.mContext).inflate(R.layout.oscvg_update_dialog, null);
        setContentView(inflate);
        TextView textView = (TextView) inflate.findViewById(R.id.new_version_name);
        // A null or empty version shows the fixed low-power upgrade tip instead of the formatted
        // new-version title.
        if (TextUtils.isEmpty(this.mNewVersion)) {
            textView.setText(R.string.ax_alarm_low_power_upgrade_tip);
        } else {
            FormatStringUtils.setFormatText(textView, R.string.acu_has_new_version_name, this.mNewVersion);
        }
        TextView textView2 = (TextView) inflate.findViewById(R.id.new_version_content);
        // Scrolling movement lets long release notes scroll inside the text view.
        textView2.setMovementMethod(new ScrollingMovementMethod());
        textView2.setText(this.mContent);
        Button button = (Button) inflate.findViewById(R.id.upgrade_btn);
        ((ImageView) inflate.findViewById(R.id.upgrade_cancel_iv)).setOnClickListener(this);
        button.setOnClickListener(this);
        TextView textView3 = (TextView) inflate.findViewById(R.id.upgrade_more_info);
        // 0 is View.VISIBLE, so the learn-more link shows whatever the layout's default visibility
        // is.
        textView3.setVisibility(0);
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UpdateDialog.this.mUpdateClickListener != null) {
                    UpdateDialog.this.mUpdateClickListener.learMore();
                }
            }
        });
    }

    // Consumes every key, so the dialog cannot be dismissed with Back.
    private static boolean consumeAllKeys(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Dismissing first means the dialog is already closed when the listener acts; clicks on
        // any other view are ignored.
        if (id == R.id.upgrade_cancel_iv) {
            dismiss();
            cancelUpgrade();
        } else if (id == R.id.upgrade_btn) {
            dismiss();
            gotoUpgrade();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Outside touches don't close the dialog, so the user leaves it through the close icon or
        // the upgrade button.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new DialogKeyListener(1));
        initView();
    }
}
