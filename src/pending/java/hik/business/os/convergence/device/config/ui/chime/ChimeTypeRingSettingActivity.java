/*
 * Lets the user pick a ring duration with a seek bar and send it to ChimeTypeRingPresenter. init
 * builds and attaches the presenter, wires the title bar, finds the views, sets a starting
 * progress and positions the time label. Only after that does adjustTitlePadding register this
 * activity as the click and seek-bar listener. Each progress change rewrites the label as progress
 * + 1 seconds and moves it so it stays centred above the thumb. The finish button sends the raw
 * progress to the presenter.
 */
package hik.business.os.convergence.device.config.ui.chime;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.device.config.ui.chime.contract.ChimeTypeRingView;
import hik.business.os.convergence.device.config.ui.chime.presenter.ChimeTypeRingPresenter;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.utils.LogUtils;

/**
 * 类型铃声设置Activity
 */
public class ChimeTypeRingSettingActivity
    extends BaseMvpActivity<ChimeTypeRingPresenter>
    implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, ChimeTypeRingView {
    private static final String TAG = "ChimeTypeRingSettingActivity";

    /**
     * 完成
     */
    private Button finishButton;

    /**
     * 时间进度条
     */
    private SeekBar timeSeekBar;

    /**
     * 时间文字
     */
    private TextView timeText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chime_ring_setting_type;
    }

    @Override
    public void init() {
        presenter = new ChimeTypeRingPresenter();
        ((ChimeTypeRingPresenter) presenter).attachView(this);
        initTitleBar();
        finishButton = findViewById(R.id.chime_type_ring_setting_finish_button);
        timeSeekBar = findViewById(R.id.time_seek_bar);
        timeText = findViewById(R.id.time_tv);
        // Listeners are registered later in adjustTitlePadding, so this call does not reach
        // onProgressChanged, and this code does not set the label text to "6s" here.
        timeSeekBar.setProgress(5);
        createLoadingDialog();
        // Despite its name, this only registers the finish-button and seek-bar listeners; any
        // progress change before this line is not seen.
        adjustTitlePadding();
    }

    public void adjustTitlePadding() {
        finishButton.setOnClickListener(this);
        timeSeekBar.setOnSeekBarChangeListener(this);
    }

    private void initTitleBar() {
        RelativeLayout wrapLayout = findViewById(R.id.title_bar);
        TextView title = wrapLayout.findViewById(R.id.hi_portal_title_text);
        title.setText(getString(R.string.kOSCVGRingTime));

        ImageView hiPortalTitleLeftImage =
            wrapLayout.findViewById(R.id.hi_portal_title_left_image);
        hiPortalTitleLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        Integer id = v.getId();
        if (id == R.id.chime_type_ring_setting_finish_button) {// 完成
            // Sends the 0-based progress, while the label shows progress + 1, so a label of "6s"
            // saves 5.
            presenter.saveRingTime(timeSeekBar.getProgress());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // 根据seekbar的进度实时更新seekbar上方文字内容的位置
        LogUtils.debug(TAG, "progress" + progress + fromUser);
        // Both operands are ints, so the addition happens before the string concatenation:
        // progress 4 shows "5s", not "41s".
        timeText.setText(progress + 1 + "s");
        // The label is moved on every change so it follows the thumb while dragging.
        createLoadingDialog();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        int progress = timeSeekBar.getProgress();
        LogUtils.debug(TAG, "onStartTrackingTouch");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = timeSeekBar.getProgress();
        int temp = progress + 1;
        LogUtils.debug(TAG, "onStopTrackingTouch");
        // Writes the same text as onProgressChanged, so the label matches the final position once
        // dragging ends.
        timeText.setText(temp + "s");
    }

    /**
     * Centres the label over the thumb. For example, thumb bounds left = 40, thumb intrinsic width
     * 30 and text width 20 give 40 + (30 - 20) / 2 = 45. The seek bar's x is then added to turn
     * that into the label's x in the parent.
     */
    public void createLoadingDialog() {
        // 得到文字的宽度
        int width = timeText.getWidth();

        Drawable mThumb = timeSeekBar.getThumb();
        //获得滑块图片的区域
        Rect rect = mThumb.getBounds();
        //获得滑块左端边缘的x坐标
        int leftX = rect.left;
        //使文字居中于滑块上方的x坐标
        int thumbX = leftX + (mThumb.getIntrinsicWidth() - width) / 2;
        // (intrinsic width - text width) / 2 is integer division, so an odd difference rounds
        // toward zero.
        float dX = thumbX + timeSeekBar.getX();
        timeText.setX(dX);
    }

    /**
     * Presenter errors produce no feedback on this screen.
     */
    @Override
    public void onError(ErrorInfo errorInfo) {
    }
}
