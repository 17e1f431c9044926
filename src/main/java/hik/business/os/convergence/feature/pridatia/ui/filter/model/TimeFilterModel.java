/*
 * Holds the message filter's time range choice as a TimeType, which defaults to TODAT until it is
 * set.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter.model;

public class TimeFilterModel extends BaseMassageFilterModel {
  
  public enum TimeType{
    TODAT,SEVEN_DAY,THIRTY_DAY,SIXTY_DAY,NINETY_DAY,CUSTOM
  }

  private TimeType timeType = TimeType.TODAT;

  public TimeType getTimeType() {
    return timeType;
  }

  public void setTimeType(final TimeType timeType) {
    this.timeType = timeType;
  }
}
