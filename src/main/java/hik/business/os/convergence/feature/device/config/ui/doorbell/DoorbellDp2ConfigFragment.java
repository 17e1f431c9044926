/*
 * Sets up the doorbell hotspot-setup screen from the static addDeviceModel, which must be assigned
 * before initView runs because its subtype is read there. initView fills the title bar and sets a
 * back handler, sizes a tips image to the screen width, and swaps the image and tip text for
 * subtype 8. It also wires a remember-choice toggle. The open-hotspot button's enabled state is
 * copied from rememberSelected, so on a fresh instance it starts disabled.
 */
package hik.business.os.convergence.feature.device.config.ui.doorbell;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ezpm.doorbell.BackClickListener;
import ezpm.doorbell.OpenConfig1Listener;
import ezpm.doorbell.ToggleClickListener;
import ezpm.util6.SystemUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseFragment;
import hik.business.os.convergence.component.widget.LoadingButton;
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;

public class DoorbellDp2ConfigFragment extends BaseFragment {
    /**
     * Static, so it is shared by every instance of this fragment; if it is still null when
     * initView runs, the subtype check throws.
     */
    public static AddDeviceModel addDeviceModel;
    public ImageView rememberSelectIcon;
    /**
     * Copied into both the icon's selected state and the button's enabled state at initView.
     */
    public boolean rememberSelected = false;
    public LoadingButton openHotspotButton;

    @Override
    public final int getLayoutId() {
        return R.layout.doorbell_dp2_config_fragment;
    }

    @Override
    public final void initView(View rootView) {
        RelativeLayout relativeLayout = rootView.findViewById(R.id.title_bar);
        TextView printText = relativeLayout.findViewById(R.id.hi_portal_title_text);
        printText.setText(getString(R.string.kOSCVGConnectNet));
        relativeLayout.findViewById(R.id.hi_portal_title_left_image).setOnClickListener(new BackClickListener(this));
        //打开热点
        openHotspotButton = rootView.findViewById(R.id.wireless_open_hot_button);
        openHotspotButton.setOnClickListener(new OpenConfig1Listener(this));

        ImageView imageView = rootView.findViewById(R.id.image_tips);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The image spans the screen minus 32 dp of margin. For example, a 1080 px screen at
        // density 3 gives 1080 - 96 = 984 px.
        int width = SystemUtils.getRealScreenWidth() - SystemUtils.dpToPx(getContext(), 32.0F);
        // Keeps a 343:192 aspect ratio; multiplying before dividing avoids integer truncation,
        // e.g. 984 * 192 / 343 = 550.
        layoutParams.height = width * 192 / 343;
        imageView.setLayoutParams(layoutParams);
        if (addDeviceModel.getDeviceSubType() == 8) {
            imageView.setImageResource(R.drawable.icon_hp7_screen);
            TextView textView = rootView.findViewById(R.id.remember_select_tips);
            textView.setText(getResources().getString(R.string.hpp_dp2_open_hotspot_tips4_msg));
        }

        rememberSelectIcon = rootView.findViewById(R.id.remember_select);
        rememberSelectIcon.setSelected(rememberSelected);
        rootView.findViewById(R.id.remember_select_layout).setOnClickListener(new ToggleClickListener(this));

        // Next is usable only while the remember option is ticked.
        openHotspotButton.setEnabled(rememberSelected);
    }
}
