/*
 * Image view that acts as a two-state check box by swapping its background drawable; mCheckBoxType
 * records which state is shown, and every state change goes through setBackGroundType.
 */
package hik.business.os.convergence.component.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import hik.business.os.convergence.R;

/*******************************************************************************
 * CheckedTextView 所使用的多选框
 ******************************************************************************/
public class ScanResultCheckBox extends AppCompatImageView
{
    public static final int SELECTED = 0;

    public static final int UNSELECTED = 1;

    public int mCheckBoxType = UNSELECTED;

    public ScanResultCheckBox(Context context) {
        this(context, null);
    }

    public ScanResultCheckBox(Context context, AttributeSet attrs) {
        // The default style comes from the theme's customCheckBoxStyle attribute.
        this(context, attrs, R.attr.customCheckBoxStyle);
    }

    public ScanResultCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Starts as unselected, since mCheckBoxType is initialized to UNSELECTED before this body
        // runs.
        setBackGroundType(mCheckBoxType);
    }

    public int getCheckBoxType() {
        return mCheckBoxType;
    }

    public void setCheckBoxType(int type) {
        this.setBackGroundType(type);
    }

    /**
     * Any value other than SELECTED is stored and shown as UNSELECTED; e.g. setCheckBoxType(5)
     * makes getCheckBoxType return 1.
     */
    private void setBackGroundType(int type) {
        switch (type) {
            case SELECTED:
                mCheckBoxType = SELECTED;
                setBackgroundResource(R.drawable.multi_select_s);
                break;
            case UNSELECTED:
                mCheckBoxType = UNSELECTED;
                setBackgroundResource(R.drawable.ic_common_multi_select_n);
                break;
            default:
                mCheckBoxType = UNSELECTED;
                setBackgroundResource(R.drawable.ic_common_multi_select_n);
                break;
        }
    }
}
