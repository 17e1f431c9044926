/*
 * A filter option tagged with a TimeType, which stays TODAT until setTimeType changes it.
 */
package hik.business.os.convergence.message.ui.filter.model;

public class TimeFilterModel extends BaseMassageFilterModel {

    private TimeType timeType = TimeType.TODAT;

    public enum TimeType {
        TODAT, SEVEN_DAY, CUSTOM
    }

    public TimeType getTimeType() {
        return timeType;
    }

    public void setTimeType(TimeType timeType) {
        this.timeType = timeType;
    }
}
