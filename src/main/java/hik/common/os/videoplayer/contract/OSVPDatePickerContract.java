package hik.common.os.videoplayer.contract;

/**
 * 日期选择界面
 */
public interface OSVPDatePickerContract {
}
