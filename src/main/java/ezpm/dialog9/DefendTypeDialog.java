/*
 * Full-screen dialog showing the name and introduction text of one ZoneType. The caller assigns
 * defendType before calling show(). On first display, show() lets the base class run onCreate,
 * which inflates the layout and binds the two text views, and then fills them from defendType. The
 * close icon is the only wired control and just dismisses the dialog.
 */
package ezpm.dialog9;

import com.hikvision.hikconnect.axiom2.R;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.hikconnect.axiom2.http.bean.constant.ZoneType;

public final class DefendTypeDialog extends Dialog implements View.OnClickListener {
    public ZoneType defendType;
    public TextView typeText;
    public TextView tipText;
    public ImageView closeIcon;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            this.dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_defend_type_dialog_axiom2_component);
        this.typeText = this.findViewById(R.id.tv_type);
        this.closeIcon = this.findViewById(R.id.iv_close);
        this.tipText = this.findViewById(R.id.tv_tip);
        this.closeIcon.setOnClickListener(this);
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public final void show() {
        super.show();
        // Must follow super.show(), which creates the views on first display; a null defendType
        // fails here with NullPointerException.
        this.typeText.setText(this.defendType.getResId());
        this.tipText.setText(this.defendType.getIntroduce());
    }

    public DefendTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
