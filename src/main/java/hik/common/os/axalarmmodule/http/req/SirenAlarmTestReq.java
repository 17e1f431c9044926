/*
 * Request body for a siren test, carrying only the alarm volume.
 */
package hik.common.os.axalarmmodule.http.req;

/**
 * 警号鸣响测试
 */
public class SirenAlarmTestReq {
    private Integer alarmVolume;

    public Integer getAlarmVolume() {
        return alarmVolume;
    }

    public void setAlarmVolume(Integer alarmVolume) {
        this.alarmVolume = alarmVolume;
    }
}
