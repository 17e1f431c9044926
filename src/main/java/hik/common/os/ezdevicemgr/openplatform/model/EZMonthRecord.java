package hik.common.os.ezdevicemgr.openplatform.model;

/**
 * One day of a month's record query (OpenApi.searchRecordDataByMonth): the day and whether cloud
 * and local records exist on it.
 */
public class EZMonthRecord {

  private String recDay;
  private int cloud;
  private int local;

  public String getRecDay() {
    return this.recDay;
  }
  public int getCloud() {
    return this.cloud;
  }
  public int getLocal() {
    return this.local;
  }

  public void setRecDay(String recDay) {
    this.recDay = recDay;
  }
  public void setCloud(int cloud) {
    this.cloud = cloud;
  }
  public void setLocal(int local) {
    this.local = local;
  }
}
