/*
 * Models a device's arming state together with its scheduled arming plan. The plan is Serializable
 * and Cloneable so it can be passed between components and copied before editing. Its period
 * getter falls back to every weekday when no period is stored.
 */
package hik.business.os.convergence.model.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Description: 设备布撤防模块
 */
public class DeviceDefenceBean {
    /**
     * 布防状态  0 代表撤防  1代表自动布防  3代表手动布防
     */
    private Integer defence;
    private Plan plan;

    public Integer getDefence() {
        return defence;
    }

    public Plan getPlan() {
        return plan;
    }

    public void setDefence(Integer defence) {
        this.defence = defence;
    }

    public void setPlan(Plan plan) {
        this.plan = plan;
    }

    public static class Plan implements Serializable, Cloneable {
        private int enable;
        private String period;
        private String startTime;
        private String stopTime;
        @Override
        public Object clone() {
            try {
                super.clone();
            } catch (CloneNotSupportedException e) {
            }
            Plan plan = new Plan();
            plan.setEnable(enable);
            plan.setPeriod(period);
            plan.setStartTime(startTime);
            plan.setStopTime(stopTime);
            return plan;
        }

        public int getEnable() {
            return enable;
        }

        public String getPeriod() {
            // Null and "" both yield "0,1,2,3,4,5,6", so this getter never returns null or an
            // empty string.
            if(TextUtils.isEmpty(period)){
                //返回全周武装
                return "0,1,2,3,4,5,6";
            }
            return period;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStopTime() {
            return stopTime;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStopTime(String stopTime) {
            this.stopTime = stopTime;
        }
    }

}
