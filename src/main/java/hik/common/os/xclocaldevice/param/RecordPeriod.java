package hik.common.os.xclocaldevice.param;

/**
 * One record period of a search, made through the SDK's object factory for its native library
 * (not in the project); no caller reads its contents.
 */
public class RecordPeriod {

    public RecordPeriod() {
    }
}
