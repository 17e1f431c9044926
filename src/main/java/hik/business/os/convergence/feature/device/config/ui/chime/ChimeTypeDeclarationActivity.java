/*
 * Shows a fixed explanation screen for chime types: initView only sets the title text and a back
 * listener built around this activity. No presenter is created or attached, and the error and
 * click handlers have empty bodies.
 */
package hik.business.os.convergence.feature.device.config.ui.chime;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chime.ui.ChimeTypeDeclarationFinishListener;
import app.ui.BaseView2;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseMvpActivity;
import hik.pm.business.hppfoundation.error.ErrorInfo;

/**
 * Chime type declaration activity.
 */
public class ChimeTypeDeclarationActivity extends BaseMvpActivity implements BaseView2, View.OnClickListener {


    @Override
    public int getLayoutId() {
        return R.layout.activity_chime_declaration_type;
    }

    @Override
    public void initView() {

        RelativeLayout title = findViewById(R.id.title_bar);
        TextView titleText = title.findViewById(R.id.hi_portal_title_text);
        titleText.setText(getString(R.string.kOSCVGChimeTypeDeclaration));
        ImageView titleBack = title.findViewById(R.id.hi_portal_title_left_image);
        titleBack.setOnClickListener(new ChimeTypeDeclarationFinishListener(this));

    }

    @Override
    public void onError(ErrorInfo errorInfo) {

    }

    @Override
    public void onClick(View v) {

    }


}
