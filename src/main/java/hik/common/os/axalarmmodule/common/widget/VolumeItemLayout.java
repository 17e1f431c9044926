/*
 * Shows an icon, a label and a SeekBar whose 0-based progress is offset by min to give a volume
 * between min and max. setVolumeMinMax should come before setVolume and getVolume; until then min
 * is 0 and the SeekBar's own max applies. Any progress change puts the numeric volume into the
 * label, and the listener fires at most once per touch gesture, only when the value changed.
 */
package hik.common.os.axalarmmodule.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import hik.common.os.axalarmmodule.common.R;

public class VolumeItemLayout extends LinearLayout {

    private ImageView imageView;
    private TextView tvContent;
    private SeekBar seekBar;

    private int min;
    private int lastProgress;
    private OnVolumeChangeListener onVolumeChangeListener;

    public VolumeItemLayout(Context context) {
        this(context, null);
    }

    public VolumeItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolumeItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.item_setting_volume_layout_axalarmmodule_common, this);
        imageView = view.findViewById(R.id.image_view);
        tvContent = view.findViewById(R.id.tv_content);
        seekBar = view.findViewById(R.id.sound_seeker);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VolumeItemLayout, defStyleAttr, 0);

        // A missing icon gives id 0, and a missing content string shows as empty text.
        if (null != typedArray) {
            String content = typedArray.getString(R.styleable.VolumeItemLayout_volume_content);
            int icon = typedArray.getResourceId(R.styleable.VolumeItemLayout_volume_icon, 0);
            typedArray.recycle();

            imageView.setImageResource(icon);
            tvContent.setText(null == content ? "" : content);
        }

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This runs for setVolume calls too, so the label from attributes or setContent is
                // replaced by the number on the next change.
                tvContent.setText(String.valueOf(min + progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The progress at touch start is the baseline; a tap that ends on the same value
                // sends no callback, and neither do programmatic changes.
                lastProgress = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (null != onVolumeChangeListener) {
                    int progress = seekBar.getProgress();
                    if (lastProgress != progress) {
                        onVolumeChangeListener.onVolumeChange(min + progress);
                    }
                }
            }
        });
    }

    public int getVolume() {
        return min + seekBar.getProgress();
    }

    public void setContent(String content) {
        tvContent.setText(null == content ? "" : content);
    }

    public void setOnVolumeChangeListener (OnVolumeChangeListener listener) {
        onVolumeChangeListener = listener;
    }

    public void setVolume(int volume) {
        // Example: setVolumeMinMax(10, 100) makes the SeekBar max 90, so setVolume(25) sets
        // progress 15 and getVolume() returns 25. The SeekBar clamps out-of-range values to
        // 0..max.
        seekBar.setProgress(volume - min);
    }

    public void setVolumeEnable(boolean enable) {
        seekBar.setEnabled(enable);
    }

    /**
     * Changing min without setting the volume again shifts every reported value by the difference.
     */
    public void setVolumeMinMax(int min, int max) {
        this.min = min;
        seekBar.setMax(max - min);
    }

    public interface OnVolumeChangeListener {
        void onVolumeChange(int volume);
    }
}
