/*
 * Package-private factory that hands out new default-constructed Day, RecordPeriod and XCTime
 * objects; it keeps no state, so each call returns a fresh instance.
 */
package hik.common.os.xclocaldevice;

import hik.common.os.xcfoundation.XCTime;
import hik.common.os.xclocaldevice.param.Day;
import hik.common.os.xclocaldevice.param.RecordPeriod;

/**
 * 对象工厂类
 */
class XCLocalDeviceModelFactory {

    public Day createDay() {
        return new Day();
    }

    public RecordPeriod createRecordPeriod() {
        return new RecordPeriod();
    }

    public XCTime createXCTime() {
        return new XCTime();
    }

    public XCLocalDeviceModelFactory() {

    }
}
