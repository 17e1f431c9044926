/*
 * Holds one benefit package. It has start and end times for the package and for employees as long
 * values, int terms, counts and show flags, and a single packageType alongside a packageTypeList.
 */
package hik.business.os.convergence.model.bean;

import java.util.List;

public class BenefitPackage {

    private int deviceGiveTerm;
    /**
     * The time fields are longs and the terms are ints. Each defaults to 0 when unset.
     */
    private long employeeEndTime;
    private int employeeGiveTerm;
    private long employeeStartTime;
    private long endTime;
    /**
     * The show flags are ints rather than booleans, and isShow and isShowV2 are kept apart.
     */
    private int isShow;
    private int isShowV2;
    private int packageEmployeeNumber;
    private int packageNumber;
    private int packageType;
    private long startTime;
    /**
     * Null until set; it sits apart from the single int packageType.
     */
    private List<Integer> packageTypeList;

    public int getDeviceGiveTerm() {
        return deviceGiveTerm;
    }

    public void setDeviceGiveTerm(int deviceGiveTerm) {
        this.deviceGiveTerm = deviceGiveTerm;
    }

    public long getEmployeeEndTime() {
        return employeeEndTime;
    }

    public void setEmployeeEndTime(long employeeEndTime) {
        this.employeeEndTime = employeeEndTime;
    }

    public int getEmployeeGiveTerm() {
        return employeeGiveTerm;
    }

    public void setEmployeeGiveTerm(int employeeGiveTerm) {
        this.employeeGiveTerm = employeeGiveTerm;
    }

    public long getEmployeeStartTime() {
        return employeeStartTime;
    }

    public void setEmployeeStartTime(long employeeStartTime) {
        this.employeeStartTime = employeeStartTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getIsShowV2() {
        return isShowV2;
    }

    public void setIsShowV2(int isShowV2) {
        this.isShowV2 = isShowV2;
    }

    public int getPackageEmployeeNumber() {
        return packageEmployeeNumber;
    }

    public void setPackageEmployeeNumber(int packageEmployeeNumber) {
        this.packageEmployeeNumber = packageEmployeeNumber;
    }

    public int getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(int packageNumber) {
        this.packageNumber = packageNumber;
    }

    public int getPackageType() {
        return packageType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public List<Integer> getPackageTypeList() {
        return packageTypeList;
    }

    public void setPackageTypeList(List<Integer> packageTypeList) {
        this.packageTypeList = packageTypeList;
    }
}
