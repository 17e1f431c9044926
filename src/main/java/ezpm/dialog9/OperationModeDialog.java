/*
 * Full-screen dialog that shows the title and introduction of one OperationMode and closes from
 * its close icon. The mode is read in show, so operationMode must be set before each show. Reusing
 * the dialog with a new mode refreshes both texts.
 */
package ezpm.dialog9;

import com.hikvision.hikconnect.axiom2.R;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.hikconnect.axiom2.http.bean.constant.OperationMode;

public final class OperationModeDialog extends Dialog implements android.view.View.OnClickListener {

    public ImageView closeView;
    public OperationMode operationMode;

    public TextView titleView;
    public TextView tipView;

    public OperationModeDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            this.dismiss();
        }
    }

    /**
     * Views are looked up here, and a window size of -1 in both directions means MATCH_PARENT, so
     * the window fills the screen.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_defend_type_dialog_axiom2_component);
        this.titleView = (TextView)this.findViewById(R.id.tv_type);
        this.closeView = (ImageView)this.findViewById(R.id.iv_close);
        this.tipView = (TextView)this.findViewById(R.id.tv_tip);
        this.closeView.setOnClickListener(this);
        this.getWindow().setLayout(-1, -1);
    }

    @Override
    public final void show() {
        // The texts are set after super.show because the first show runs onCreate, and onCreate is
        // what assigns titleView and tipView.
        super.show();
        this.titleView.setText(this.operationMode.getResId());
        this.tipView.setText(this.operationMode.getIntroduce());
    }
}
