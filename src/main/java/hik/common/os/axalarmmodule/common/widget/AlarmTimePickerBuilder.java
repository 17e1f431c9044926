/*
 * Configures a bigkoo OptionsPickerView whose wheels list durations as labelled numbers, such as
 * days and hours, or hours, minutes and seconds. init must run first because it creates the
 * PickerOptions; without it build returns null and the listener, selection, cyclic and title
 * setters do nothing. A max* method fills linked lists in which each second-column list belongs to
 * one first-column item, so the wheels show only values inside the given range. build hands these
 * lists to the view and keeps it, so later selectedValueOptions calls also move the shown wheels.
 * The getOption and getPosition helpers convert between positions and numbers by stripping
 * non-digits from labels.
 */
package hik.common.os.axalarmmodule.common.widget;

import android.content.Context;
import android.text.TextUtils;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import app.format.CodeUtils;

import hik.common.os.axalarmmodule.common.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description:循环滚动控件Builder
 */

public class AlarmTimePickerBuilder {
    private PickerOptions pickerOptions = null;
    /**
     * First-column labels; the opItem2 and opItem3 lists are indexed by positions in this list and
     * must stay aligned with it.
     */
    private List<String> opItem1 = null;
    private List<List<String>> opItem2 = null;
    /**
     * Third column for each first and second position; only maxHourSecondValue assigns it, and
     * while it is null build passes null for the third column.
     */
    private List<List<List<String>>> opItem3 = null;
    /**
     * Set by build so that selectedValueOptions can update a view that already exists.
     */
    private OptionsPickerView pickerView;

    private String generateHourStr(int hour) {
        return CodeUtils.prefixWith(hour, "h");
    }

    private String generateMinStr(int min) {
        return CodeUtils.prefixWith(min, "min");
    }

    private String generateSecStr(int sec) {
        return CodeUtils.prefixWith(sec, "s");
    }

    /**
     * Each call makes a new view from the same options and replaces the stored one.
     */
    public OptionsPickerView<String> build() {
        if (null == pickerOptions) return null;
        OptionsPickerView<String> pickerView = new OptionsPickerView<String>(pickerOptions);
        pickerView.setPicker(opItem1, opItem2, opItem3);
        this.pickerView = pickerView;
        return pickerView;
    }

    /**
     * Strips every non-digit from the label and parses the rest, so "3d" gives 3. A label without
     * digits throws NumberFormatException, and an out-of-range position throws
     * IndexOutOfBoundsException.
     */
    public int getOption1Value(int position) {
        String s1 = opItem1.get(position);
        String regEx="[^0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(s1);
        return Integer.parseInt(m.replaceAll("").trim());
    }

    public int getOption2Value(int position1, int position2) {
        String s2 = opItem2.get(position1).get(position2);
        String regEx="[^0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(s2);
        return Integer.parseInt(m.replaceAll("").trim());
    }

    public int getOption3Value(int position1, int position2, int position3) {
        String s3 = opItem3.get(position1).get(position2).get(position3);
        String regEx="[^0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(s3);
        return Integer.parseInt(m.replaceAll("").trim());
    }

    /**
     * Linear search comparing digit-only labels with the decimal value. It returns 0 when nothing
     * matches, so an unknown value selects the top row instead of failing.
     */
    public int getPosition1(int value) {
        String regEx="[^0-9]";
        Pattern p = Pattern.compile(regEx);
        for (int i = 0; i < opItem1.size(); ++i) {
            String s = opItem1.get(i);
            Matcher m = p.matcher(s);
            if (TextUtils.equals(m.replaceAll(""), String.valueOf(value))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Searches only the second-column list under position1, which must be a valid index.
     */
    public int getPosition2(int position1, int value) {
        String regEx="[^0-9]";
        Pattern p = Pattern.compile(regEx);
        for (int i = 0; i < opItem2.get(position1).size(); ++i) {
            String s = opItem2.get(position1).get(i);
            Matcher m = p.matcher(s);
            if (TextUtils.equals(m.replaceAll(""), String.valueOf(value))) {
                return i;
            }
        }
        return 0;
    }

    public int getPosition3(int position1, int position2, int value) {
        String regEx="[^0-9]";
        Pattern p = Pattern.compile(regEx);
        for (int i = 0; i < opItem3.get(position1).get(position2).size(); ++i) {
            String s = opItem3.get(position1).get(position2).get(i);
            Matcher m = p.matcher(s);
            if (TextUtils.equals(m.replaceAll(""), String.valueOf(value))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Only the first call takes effect, so a later call with another Context keeps the original
     * one. The button texts come from the cancel and ok string resources.
     */
    public AlarmTimePickerBuilder init(Context context) {
        if (null == pickerOptions) {
            pickerOptions = new PickerOptions(1);
            pickerOptions.context = context;
            pickerOptions.textContentCancel = context.getString(R.string.hc_public_cancel);
            pickerOptions.textContentConfirm = context.getString(R.string.hc_public_ok);
        }
        return this;
    }

    /**
     *  |1 天   |2 小时
     * @param maxValue 最大值（秒）
     * @param minValue 最小值（秒）
     */
    public AlarmTimePickerBuilder maxDayHourValue(int maxValue, int minValue) {
        opItem1 = new ArrayList<>();
        opItem2 = new ArrayList<>();

        // Whole days and the leftover whole hours of the bound; seconds below an hour are dropped.
        // Example: minValue 90000 gives minDay 1 and remainMin 1.
        int minDay = minValue / (24 * 60 * 60);
        int remainMin = minValue % (24 * 60 * 60) / (60 * 60);

        // Example: maxValue 180000 gives maxDay 2 and remainMax 2, so the wheels offer "1d" with
        // hours 1 to 23 and "2d" with hours 0 to 2.
        int maxDay = maxValue / (24 * 60 * 60);
        int remainMax = maxValue % (24 * 60 * 60) / (60 * 60);

        for (int i = minDay; i <= maxDay; ++i) {
            ArrayList<String> temp1 = new ArrayList<>();
            opItem1.add(i + "d");
            // Four cases, by whether day i is the first, the last, both or neither; hours are
            // trimmed only at the ends of the range. When minDay exceeds maxDay the loop never
            // runs and both lists stay empty.
            if (i == minDay && i != maxDay) {
                for (int j = remainMin; j < 24; ++j) {
                    temp1.add(generateHourStr(j));
                }
            } else if (i != minDay && i != maxDay) { // 介于二者之间的值的天数，没限制
                for (int j = 0; j < 24; ++j) {
                    temp1.add(generateHourStr(j));
                }
            } else if (i == minDay && i == maxDay) {
                for (int j = remainMin; j <= remainMax; ++j) {
                    temp1.add(generateHourStr(j));
                }
            } else {
                for (int j = 0; j <= remainMax; ++j) {
                    temp1.add(generateHourStr(j));
                }
            }
            opItem2.add(temp1);
        }
        return this;
    }


    /**
     *  |1 时   |2 分   |3 秒
     * @param maxValue 最大值（秒）
     */
    public AlarmTimePickerBuilder maxHourSecondValue(int maxValue) {
        // Fills all three columns. Every hour before the last gets 60 minutes of 60 seconds each,
        // which is 3600 second labels per hour.
        opItem1 = new ArrayList<>();
        opItem2 = new ArrayList<>();
        opItem3 = new ArrayList<>();

        int maxHour = maxValue / (60 * 60);
        // The seconds left after whole hours. maxSec equals remainMax % 60 because an hour is a
        // whole number of minutes. Example: maxValue 3725 gives maxHour 1, remainMax 125, maxMin 2
        // and maxSec 5.
        int remainMax = maxValue - (maxHour * 60 * 60);

        int maxMin = remainMax / 60;
        int maxSec = maxValue % 60;

        for (int i = 0; i <= maxHour; ++i) {
            ArrayList<String> temp2 = new ArrayList<>();
            ArrayList<List<String>> temp3 = new ArrayList<>();
            opItem1.add(generateHourStr(i));
            if(i != maxHour) {
                for(int j = 0; j < 60; ++j) {
                    temp2.add(generateMinStr(j));
                    ArrayList<String> temp4 = new ArrayList<>();
                    for(int k = 0; k < 60; ++k) {
                        temp4.add(generateSecStr(k));
                    }
                    temp3.add(temp4);
                }
                opItem2.add(temp2);
                opItem3.add(temp3);
            } else {
                // In the last hour the minutes stop at maxMin, and only the minute equal to maxMin
                // is cut to seconds 0 to maxSec. With 3725 that means hour 1 offers minutes 0 to
                // 2, and minute 2 offers seconds 0 to 5.
                for(int j = 0; j <= maxMin; ++j) {
                    temp2.add(generateMinStr(j));
                    ArrayList<String> temp4 = new ArrayList<>();
                    for(int k = 0; k <= (maxMin == j ? maxSec : 59); ++k) {
                        temp4.add(generateSecStr(k));
                    }
                    temp3.add(temp4);
                }
                opItem2.add(temp2);
                opItem3.add(temp3);
            }
        }
        return this;
    }

    /**
     *  |1 分   |2 秒
     * @param maxValue 最大值（秒）
     * @param minValue 最小值（秒）
     */
    public AlarmTimePickerBuilder maxMinSecondValue(int maxValue, int minValue) {
        // Same scheme as maxDayHourValue, using minutes and seconds; the first-column labels are
        // built as i + "min" rather than through generateMinStr. Example: minValue 75 and maxValue
        // 150 give "1min" with seconds 15 to 59 and "2min" with seconds 0 to 30.
        opItem1 = new ArrayList<>();
        opItem2 = new ArrayList<>();

        int minMin = minValue / 60;
        int remainMin = minValue % 60;

        int maxMin = maxValue / 60;
        int remainMax = maxValue % 60;

        for (int i = minMin; i <= maxMin; ++i) {
            ArrayList<String> temp1 = new ArrayList<>();
            opItem1.add(i + "min");
            if (i == minMin && i != maxMin) {
                for (int j = remainMin; j < 60; ++j) {
                    temp1.add(generateSecStr(j));
                }
            } else if (i != minMin && i != maxMin) {
                for (int j = 0; j < 60; ++j) {
                    temp1.add(generateSecStr(j));
                }
            } else if (i == minMin && i == maxMin) {
                for (int j = remainMin; j <= remainMax; ++j) {
                    temp1.add(generateSecStr(j));
                }
            } else {
                for (int j = 0; j <= remainMax; ++j) {
                    temp1.add(generateSecStr(j));
                }
            }
            opItem2.add(temp1);
        }
        return this;
    }

    /**
     * Two columns from zero up to maxValue seconds, where only the last minute is shortened.
     * Example: 125 gives minutes 0 to 2, with minute 2 offering seconds 0 to 5; maxValue 0 gives
     * one minute with one second.
     */
    public AlarmTimePickerBuilder maxSecondValue(int maxValue) {
        opItem1 = new ArrayList<>();
        opItem2 = new ArrayList<>();

        int maxMin = maxValue / 60;
        int remainMax = maxValue % 60;

        for (int i = 0; i <= maxMin; ++i) {
            ArrayList<String> temp1 = new ArrayList<>();
            opItem1.add(generateMinStr(i));
            int maxSecond = (maxMin == i ? remainMax : 59);
            for (int j = 0; j <= maxSecond; ++j) {
                temp1.add(generateSecStr(j));
            }
            opItem2.add(temp1);
        }
        return this;
    }

    /**
     * 设置选项滚动变化监听
     * @param optionsSelectChangeListener 监听
     */
    public AlarmTimePickerBuilder onOptionsSelectChangeListener(OnOptionsSelectChangeListener optionsSelectChangeListener) {
        if (null != pickerOptions) pickerOptions.optionsSelectChangeListener = optionsSelectChangeListener;
        return this;
    }

    /**
     * 设置默认选中位置
     * @param item1Position 第一列位置
     * @param item2Position 第二列位置
     */
    public AlarmTimePickerBuilder selectedOptions(int item1Position, int item2Position) {
        // The positions are stored as given, with no range check against the lists.
        if (null != pickerOptions) {
            pickerOptions.option1 = item1Position;
            pickerOptions.option2 = item2Position;
        }
        return this;
    }

    /**
     * 设置默认选中 ：当前值
     */
    public AlarmTimePickerBuilder selectedValueOptions(int minValue, int secondValue) {
        // Looks the values up as labels built by generateMinStr and generateSecStr, which matches
        // lists from maxSecondValue. indexOf returns -1 when a label is missing.
        if (null != pickerOptions) {
            pickerOptions.option1 = opItem1.indexOf(generateMinStr(minValue));
            // When the minute is not found, option1 stays -1 and option2 is set to 0 rather than
            // indexing opItem2 with -1, which would throw.
            if (pickerOptions.option1 == -1) {
                pickerOptions.option2 = 0;
            } else {
                pickerOptions.option2 = opItem2.get(pickerOptions.option1).indexOf(generateSecStr(secondValue));
            }
            // A view exists to update only after build has run; before that, only the options
            // change.
            if (null != pickerView) {
                pickerView.setSelectOptions(pickerOptions.option1, pickerOptions.option2);
            }
        }
        return this;
    }

    /**
     * 设置是否循环滚动
     *
     * @param cyclic 是否循环
     */
    public AlarmTimePickerBuilder setCyclic(boolean cyclic) {
        if (null != pickerOptions) pickerOptions.cyclic = cyclic;
        return this;
    }

    /**
     * 设置title
     *
     * @param title title
     */
    public AlarmTimePickerBuilder setTitle(String title) {
        if (null != pickerOptions) pickerOptions.textContentTitle = title;
        return this;
    }

    public AlarmTimePickerBuilder withOptionsSelectListener(OnOptionsSelectListener listener) {
        if (null != pickerOptions) pickerOptions.optionsSelectListener = listener;
        return this;
    }

    /**
     * 设置默认选中位置：小时，分钟，秒
     * @param item1Position 第一列位置
     * @param item2Position 第二列位置
     * @param item3Position 第三列位置
     */
    public AlarmTimePickerBuilder selectedOptions(int item1Position, int item2Position, int item3Position) {
        if (null != pickerOptions) {
            pickerOptions.option1 = item1Position;
            pickerOptions.option2 = item2Position;
            pickerOptions.option3 = item3Position;
        }
        return this;
    }

    /**
     * 设置默认选中 ：当前值
     */
    public AlarmTimePickerBuilder selectedValueOptions(int hourValue, int minValue, int secondValue) {
        if (null != pickerOptions) {
            // Missing hour or minute labels fall back to position 0 through Math.max, which keeps
            // the nested get calls in range. The seconds lookup is not clamped, so option3 can be
            // -1.
            pickerOptions.option1 = Math.max(0, opItem1.indexOf(generateHourStr(hourValue)));
            pickerOptions.option2 = Math.max(0, opItem2.get(pickerOptions.option1).indexOf(generateMinStr(minValue)));
            pickerOptions.option3 = opItem3.get(pickerOptions.option1).get(pickerOptions.option2).indexOf(generateSecStr(secondValue));
            if (null != pickerView) {
                pickerView.setSelectOptions(pickerOptions.option1, pickerOptions.option2, pickerOptions.option3);
            }
        }
        return this;
    }
}
