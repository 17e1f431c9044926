/*
 * An image view that works as a two-state check box by switching between two background drawables.
 * setBackGroundType keeps the stored type and the drawable in step. It starts at 1, the normal
 * icon, and setCheckBoxType is the public way to change it.
 */
package hik.business.os.convergence.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import hik.business.os.convergence.R;

public class ScanResultCheckBox extends AppCompatImageView {
    private int checkBoxType = 1;

    public ScanResultCheckBox(Context context) {
        this(context, null);
    }

    public ScanResultCheckBox(Context context, AttributeSet attrs) {
        // The default style comes from the theme attribute customCheckBoxStyle.
        this(context, attrs, R.attr.customCheckBoxStyle);
    }

    public ScanResultCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackGroundType(checkBoxType);
    }

    /**
     * Any value other than 0 or 1 is stored as 1, so getCheckBoxType only ever returns 0 or 1.
     */
    private void setBackGroundType(int type) {
        switch (type) {
            case 0: {
                checkBoxType = 0;
                setBackgroundResource(R.drawable.ic_multi_select_s);
                break;
            }
            case 1: {
                checkBoxType = 1;
                setBackgroundResource(R.drawable.ic_common_multi_select_n);
                break;
            }
            default: {
                checkBoxType = 1;
                setBackgroundResource(R.drawable.ic_common_multi_select_n);
                break;
            }
        }
    }

    public int getCheckBoxType() {
        return checkBoxType;
    }

    /**
     * @param toSet
     *            0 shows the selected icon, any other value the normal one
     */
    public void setCheckBoxType(int toSet) {
        setBackGroundType(toSet);
    }

}
