/*
 * Builds a two-column month and day picker on the bigkoo pickerview OptionsPickerView. init must
 * run first, because it creates the PickerOptions that every setter writes into and that build
 * needs. Without it the setters do nothing and build returns null. initValue fills the month
 * column and one day list per month, and build passes both lists to a new picker.
 */
package hik.common.os.axalarmmodule.common.widget;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import hik.common.os.axalarmmodule.common.R;
import hik.common.os.axalarmmodule.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DateMdPickerBuilder {
    private Context context;
    private PickerOptions pickerOptions = null;
    private List<String> opItem1 = null;
    private List<List<String>> opItem2 = null;

    public OptionsPickerView<String> build() {
        if (pickerOptions == null)
            return null;
        OptionsPickerView<String> temp = new OptionsPickerView<String>(pickerOptions);
        temp.setPicker(opItem1, opItem2);
        return temp;
    }

    public DateMdPickerBuilder init(Context context) {
        // Only the first call creates the options. Later calls keep earlier settings and only
        // replace the stored context.
        if (pickerOptions == null) {
            pickerOptions = new PickerOptions(1);
            pickerOptions.context = context;
            //配置默认确定取消文字
            pickerOptions.textContentCancel = context.getString(R.string.hc_public_cancel);
            pickerOptions.textContentConfirm = context.getString(R.string.hc_public_ok);
        }
        this.context = context;
        return this;
    }

    public DateMdPickerBuilder initValue() {

        String[] monthArrays = new String[12];
        for (int i = 0; i < 12; i++) {
            // Month labels come from StringUtil for months 1 to 12.
            monthArrays[i] = StringUtil.INSTANCE.getMonthString(i + 1);
        }
        opItem1 = new ArrayList<String>();
        opItem2 = new ArrayList<List<String>>();
        for (int i = 0; i < 12; i++) {
            List<String> dayItem = new ArrayList<String>();
            opItem1.add(monthArrays[i]);
            int dayNum = 31;
            // Indexes are zero-based, so 3, 5, 8 and 10 are April, June, September and November
            // with 30 days. Index 1, February, always offers 29 days, since no year is known.
            if (i == 3 || i == 5 || i == 8 || i == 10) {
                dayNum = 30;
            } else if (i == 1) {
                dayNum = 29;
            } else {
                dayNum = 31;
            }
            for (int j = 1; j <= dayNum; j++) {
                dayItem.add(String.valueOf(j));
            }
            opItem2.add(dayItem);
        }
        return this;
    }

    public DateMdPickerBuilder onOptionsSelectChangeListener(OnOptionsSelectChangeListener optionsSelectChangeListener) {
        if (pickerOptions != null) {
            pickerOptions.optionsSelectChangeListener = optionsSelectChangeListener;
        }
        return this;
    }

    /**
     * Takes a one-based month and day. For example, (3, 15) sets index 2 in the month column and
     * index 14 in the day column.
     */
    public DateMdPickerBuilder selectedOptions(int option1, int option2) {
        if (pickerOptions != null) {
            pickerOptions.option1 = option1 - 1;
            pickerOptions.option2 = option2 - 1;
        }

        return this;
    }


    public DateMdPickerBuilder setCyclic(boolean cyclic) {
        if (pickerOptions != null) {
            pickerOptions.cyclic = cyclic;
        }
        return this;
    }

    public DateMdPickerBuilder withOptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        if (pickerOptions != null) {
            pickerOptions.optionsSelectListener = optionsSelectListener;
        }
        return this;
    }

}
