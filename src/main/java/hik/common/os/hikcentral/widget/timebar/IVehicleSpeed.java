package hik.common.os.hikcentral.widget.timebar;

/**
 * One speed sample, paired with its capture time in milliseconds.
 */
public interface IVehicleSpeed {
    /**
     * 获取车辆速度
     *
     * @return 返回车辆抓拍速度
     */
    public float getSpeed();

    /**
     * 获取车辆抓拍时间，毫秒值
     *
     * @return 返回车辆抓拍时间，毫秒值
     */
    public long getTime();
}
