package hik.common.os.hikcentral.widget.wheel;

import java.util.List;

/**
 * The numeric wheel adapter
 * 
 */
public class NumericWheelAdapter implements WheelAdapter {
	
	/** The default max value */
	public static final int DEFAULT_MAX_VALUE = 9;
	
	/** The default min value */
	private static final int DEFAULT_MIN_VALUE = 0;
	
	// Values
	private int mMinValue;
	private int mMaxValue;
	
	// format
	private String mFormat;
	/**
	 * The day list takes precedence over the year list, then the min/max range.
	 */
	private List<Integer> mYearList;
	private List<Integer> mDayList;

	public NumericWheelAdapter() {
		this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
	}

	/**
	 * The format is applied to every day, so it must not be null.
	 */
	public NumericWheelAdapter(List<Integer> days,String format){
		this.mDayList = days;
		this.mFormat = format;
	}

	public NumericWheelAdapter(List<Integer> years){
		this.mYearList = years;
	}
	/**
	 * Constructor
	 * @param minValue the wheel min value
	 * @param maxValue the wheel max value
	 */
	public NumericWheelAdapter(int  minValue, int maxValue) {
		this(minValue, maxValue, null);
	}
	
	/**
	 * Constructor
	 * @param minValue the wheel min value
	 * @param maxValue the wheel max value
	 * @param format the format string
	 */
	public NumericWheelAdapter(int  minValue, int maxValue, String format) {
		this.mMinValue = minValue;
		this.mMaxValue = maxValue;
		this.mFormat = format;
	}

	public String getItem(int index) {
		if(mDayList != null){
			// The list modes do not bounds-check: a bad index throws here, whereas range mode
			// returns null.
			return String.format(mFormat, mDayList.get(index));
		}else if(mYearList != null){
			return mYearList.get(index).toString();
		}else if(index >= 0 && index < getItemsCount()) {
			int value = mMinValue + index;
			return mFormat != null ? String.format(mFormat, value) : Integer.toString(value);
		}
		return null;
	}

	public int getItemsCount() {
		if(mDayList != null){
			return mDayList.size();
		}else if(mYearList != null){
			return mYearList.size();
		}else{
			// The range is inclusive: 0..9 gives 10 items.
			return mMaxValue - mMinValue + 1;
		}
	}

	public int getMaximumLength() {
		if(mDayList != null){
			// These are fixed widths that ignore the list contents.
			return 2;
		}else if(mYearList != null){
			return 4;
		}else{
			int max = Math.max(Math.abs(mMaxValue), Math.abs(mMinValue));
			int maxLen = Integer.toString(max).length();
			// Reserves room for the minus sign: -12..5 gives 2 + 1 = 3.
			if (mMinValue < 0) {
				maxLen++;
			}
			return maxLen;
		}
	}
}
