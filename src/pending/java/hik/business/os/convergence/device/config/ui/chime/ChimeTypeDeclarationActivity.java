/*
 * Shows a fixed explanation screen for chime types from its layout, with a title bar whose back
 * image finishes the activity. It uses the raw BaseMvpActivity and creates no presenter. Its error
 * and click callbacks are empty, so the back image is the only control that reacts.
 */
package hik.business.os.convergence.device.config.ui.chime;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.device.config.ui.chime.contract.DeclarationView;
import hik.business.os.convergence.error.ErrorInfo;

public class ChimeTypeDeclarationActivity
        extends BaseMvpActivity
        implements View.OnClickListener, DeclarationView {

    /**
     * Opened from the declaration image in ChimeTypeActivity; no extras are passed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChimeTypeDeclarationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chime_declaration_type;
    }

    @Override
    public void init() {
        adjustTitlePadding();
    }

    /**
     * Sets the declaration title and wires the back image to finish().
     */
    private void adjustTitlePadding() {
        RelativeLayout titleBar =
                findViewById(R.id.title_bar);
        TextView titleText = titleBar.findViewById(R.id.hi_portal_title_text);
        titleText.setText(getString(R.string.kOSCVGChimeTypeDeclaration));
        ImageView leftImage = titleBar.findViewById(R.id.hi_portal_title_left_image);
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showDeclarationError(ErrorInfo errorInfo) {

    }

    @Override
    public void onClick(View v) {

    }
}
