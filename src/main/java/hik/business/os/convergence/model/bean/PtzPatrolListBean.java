/*
 * Holds a list of PTZ patrols. Each patrol adds an id, a name and a resume type to PtzParam and
 * answers its name, id and display-name getters from those fields.
 */
package hik.business.os.convergence.model.bean;

import hik.business.os.convergence.feature.site.linkage.manager.model.DeviceActionType;

import java.util.List;

public class PtzPatrolListBean {

    private List<PtzPatrol> PTZPatrolList;

    public List<PtzPatrol> getPTZPatrolList() {
        return PTZPatrolList;
    }

    public void setPTZPatrolList(List<PtzPatrol> PTZPatrolList) {
        this.PTZPatrolList = PTZPatrolList;
    }

    /**
     * An inner, non-static class, so a PtzPatrol can only be created through an enclosing
     * PtzPatrolListBean instance.
     */
    public class PtzPatrol extends PtzParam {

        private String patrolId;
        private String patrolName;
        private String resumeType;

        public String getPatrolName() {
            return patrolName;
        }

        public void setPatrolName(String patrolName) {
            this.patrolName = patrolName;
        }

        public String getPatrolId() {
            return patrolId;
        }

        public void setPatrolId(String patrolId) {
            this.patrolId = patrolId;
        }

        public String getResumeType() {
            return resumeType;
        }

        public void setResumeType(String resumeType) {
            this.resumeType = resumeType;
        }

        @Override
        public String getName() {
            return this.patrolName;
        }

        @Override
        public String getDisplayName() {
            // Appends the patrol id to the CameraPatrol description with no separator; a null id
            // is appended as the text null.
            return DeviceActionType.CameraPatrol.getDesc() + this.patrolId;
        }

        @Override
        public String getId() {
            return this.patrolId;
        }
    }
}
