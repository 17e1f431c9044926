/*
 * Lays out offline device views in a vertical LinearLayout that fills the parent's width. Fixed
 * pixel sizes are derived from the screen width once, in either constructor. setDeviceViewParam
 * then sizes each device view so four fit across a row. When four default-width devices do not
 * fit, it shrinks them toward the minimum width and widens the spacers on both sides of each
 * device instead. The spacer width is computed once and kept in spaceWidth for every later device.
 */
package hik.business.os.convergence.feature.site.list.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.component.utils.DimenUtils;

public class OfflineDeviceLayout extends LinearLayout {

    /**
     * Spacer width in pixels shared by all devices. It stays 0 until the first call that needs it
     * can compute it, and is not recomputed while it is non-zero.
     */
    public int spaceWidth;
    public final int deviceWidth;
    public final int minDeviceWidth;
    public final int availableWidth;

    /**
     * defStyleAttr is accepted but not passed on; the sizes and the layout setup are the same as
     * in the two-argument constructor.
     */
    public OfflineDeviceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        // 屏幕宽度-布局距离两侧的间距
        int availableScreenWidth = DimenUtils.getScreenWidth() - DimenUtils
                .dp2px(App.instance, 24);

        //单个设备宽度
        deviceWidth = DimenUtils.dp2px(App.instance, 92);
        //单个设备最小宽度
        minDeviceWidth = deviceWidth - DimenUtils.dp2px(App.instance, 32);
        //可用宽度 = 屏幕宽度 - 内部距离两边的间距 - 中间间距
        availableWidth = availableScreenWidth - DimenUtils
                .dp2px(App.instance, 16) - DimenUtils.dp2px(App.instance, 6);
        // LayoutParams resolves to LinearLayout.LayoutParams here: full parent width and content
        // height.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setOrientation(VERTICAL);
    }

    public OfflineDeviceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 屏幕宽度-布局距离两侧的间距
        int availableScreenWidth = DimenUtils.getScreenWidth() - DimenUtils
                .dp2px(App.instance, 24);

        //单个设备宽度
        deviceWidth = DimenUtils.dp2px(App.instance, 92);
        //单个设备最小宽度
        minDeviceWidth = deviceWidth - DimenUtils.dp2px(App.instance, 32);
        //可用宽度 = 屏幕宽度 - 内部距离两边的间距 - 中间间距
        availableWidth = availableScreenWidth - DimenUtils
                .dp2px(App.instance, 16) - DimenUtils.dp2px(App.instance, 6);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setOrientation(VERTICAL);
    }

    /**
     * Example with deviceWidth 92, minDeviceWidth 60 and availableWidth 300: 4×92 = 368 exceeds
     * 300, and 4×60 = 240 is below it, so spaceWidth = (300−240)/8 = 7 after truncation. Each
     * device becomes 60 + 2×7 = 74 wide. If four devices at the default width fit, the spacers are
     * left as inflated and the default width is used.
     */
    private void setDeviceViewParam(View deviceView) {
        int availableWidth = this.availableWidth;
        int deviceWidth = this.deviceWidth;
        if (deviceWidth * 4 > availableWidth) {
            // 4 个设备按默认宽度放不下时，间距按最小宽度动态计算
            if (minDeviceWidth * 4 < availableWidth && spaceWidth == 0) {
                spaceWidth = (int) ((availableWidth - minDeviceWidth * 4) / 8f);
            }
            // 更新设备左侧空白间距
            View leftSpaceView = deviceView.findViewById(R.id.space_left);
            ViewGroup.LayoutParams layoutParams = leftSpaceView.getLayoutParams();
            layoutParams.width = spaceWidth;
            leftSpaceView.setLayoutParams(layoutParams);
            // 更新设备右侧空白间距
            View rightSpaceView = deviceView.findViewById(R.id.space_right);
            layoutParams = rightSpaceView.getLayoutParams();
            layoutParams.width = spaceWidth;
            rightSpaceView.setLayoutParams(layoutParams);

            // 按照计算得出的间距，此时单个设备宽度为
            deviceWidth = minDeviceWidth + spaceWidth * 2;
        }

        View deviceRootView = deviceView.findViewById(R.id.device_total_root_view);
        // The cast requires the device root view to sit directly in a ConstraintLayout; any other
        // parent throws ClassCastException.
        ConstraintLayout.LayoutParams deviceRootParam = (ConstraintLayout.LayoutParams) deviceRootView.getLayoutParams();
        // The inner root is 16 dp narrower than the cell, which leaves an 8 dp margin on each side
        // if the layout centres it.
        deviceRootParam.width = deviceWidth - DimenUtils
                .dp2px(App.instance, 16);
        deviceRootView.setLayoutParams(deviceRootParam);

        // 更新单个设备的宽度
        ViewGroup.LayoutParams deviceLayoutParam = deviceView.getLayoutParams();
        deviceLayoutParam.width = deviceWidth;
        deviceView.setLayoutParams(deviceLayoutParam);
    }


}
