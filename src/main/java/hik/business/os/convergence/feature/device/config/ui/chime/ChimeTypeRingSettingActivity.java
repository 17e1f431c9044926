/*
 * Lets the user choose a ring time on a seek bar whose label follows the thumb and reads progress
 * plus one seconds. initView sets progress 5 before registering the listener, so the label text is
 * not written until the first change. onProgressChanged and onStopTrackingTouch both rewrite the
 * label, and updateThumbPosition moves it to sit centered over the thumb.
 */
package hik.business.os.convergence.feature.device.config.ui.chime;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.chime.ui.ChimeTypeRingSettingFinishListener;
import app.log.Logger2;
import ezpm.doorbell.presenter.ChimeStatusPresenter;
import app.device.CommonUtils2;
import app.ui.BaseView2;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseMvpActivity;
import hik.business.os.convergence.component.widget.LoadingButton;
import hik.pm.business.hppfoundation.error.ErrorInfo;

/**
 * Chime ring time setting activity.
 */
public class ChimeTypeRingSettingActivity extends BaseMvpActivity<ChimeStatusPresenter>
        implements BaseView2, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public TextView timeTv;
    public SeekBar timeSeekBar;
    public LoadingButton finishButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chime_ring_setting_type;
    }

    @Override
    public void initView() {
        mPresenter = new ChimeStatusPresenter();
        mPresenter.attachView(this);

        RelativeLayout title = findViewById(R.id.title_bar);
        TextView titleText = title.findViewById(R.id.hi_portal_title_text);
        titleText.setText(getString(R.string.kOSCVGRingTime));
        ImageView titleBack = title.findViewById(R.id.hi_portal_title_left_image);
        titleBack.setOnClickListener(new ChimeTypeRingSettingFinishListener(this));

        finishButton = findViewById(R.id.chime_type_ring_setting_finish_button);
        timeSeekBar = findViewById(R.id.time_seek_bar);
        timeTv = findViewById(R.id.time_tv);
        // The listener is attached only after this call, so the initial progress does not pass
        // through onProgressChanged.
        timeSeekBar.setProgress(5);
        updateThumbPosition();

        finishButton.setOnClickListener(this);
        timeSeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Centers the label over the thumb: the thumb's left bound plus half the difference between
     * the thumb and label widths, shifted by the seek bar's own x. The halving is integer division
     * done before the float conversion. Example: left 100, thumb 40 wide and label 20 wide give
     * 110 plus the bar's x.
     */
    public final void updateThumbPosition() {
        int w = timeTv.getWidth();
        Drawable d = timeSeekBar.getThumb();
        Rect r = d.getBounds();
        float px = r.left + (d.getIntrinsicWidth() - w) / 2;
        timeTv.setX(px + timeSeekBar.getX());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chime_type_ring_setting_finish_button) {
            // The chosen ring time is not submitted from this screen.
            timeSeekBar.getProgress();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Logger2.error("ChimeTypeRingSettingActivity", "progress" + progress + fromUser);
        // Progress is zero-based, so progress 5 shows 6s.
        timeTv.setText((progress + 1) + "s");

        updateThumbPosition();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        timeSeekBar.getProgress();
        Logger2.error("ChimeTypeRingSettingActivity", "onStartTrackingTouch");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Writes the same one-based seconds value as onProgressChanged, but through
        // setTextWithPrefix.
        int time = timeSeekBar.getProgress() + 1;
        Logger2.error("ChimeTypeRingSettingActivity", "onStopTrackingTouch");
        CommonUtils2.setTextWithPrefix(time, "s", timeTv);
    }

}
