/*
 * Full-screen dialog that shows the name and tip text of one user type, read from userType, and
 * closes when its close icon is tapped. Set userType before show(): super.show() runs onCreate on
 * first display, so the views exist before show() writes to them.
 */
package app.ixvilix;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.setting.usermanage.model.IxviLixEnum;

public final class IxviLixDialog extends Dialog implements android.view.View.OnClickListener {
    public ImageView closeIcon;
    public IxviLixEnum userType;
    public TextView typeText;
    public TextView tipText;

    public IxviLixDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_defend_type_dialog_axiom2_component);
        typeText = (TextView) findViewById(R.id.tv_type);
        closeIcon = (ImageView) findViewById(R.id.iv_close);
        tipText = (TextView) findViewById(R.id.tv_tip);

        closeIcon.setOnClickListener(this);
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        this.getWindow().setLayout(-1, -1);
    }

    @Override
    public final void show() {
        super.show();
        // userType is read on every show rather than once in onCreate, so a reused dialog shows
        // whatever type was assigned last; a null userType throws here.
        typeText.setText(userType.getNameId());
        tipText.setText(userType.getTipId());
    }
}
