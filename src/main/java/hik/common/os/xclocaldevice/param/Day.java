package hik.common.os.xclocaldevice.param;

/**
 * One day of a monthly record search, made through the SDK's object factory and filled by its
 * native library (not in the project): whether the day holds records.
 */
public class Day {

    private boolean mHasRecord;

    public Day() {
    }

    public boolean isHasRecord() {
        return mHasRecord;
    }
}
