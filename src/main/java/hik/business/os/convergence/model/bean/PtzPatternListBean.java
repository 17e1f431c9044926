package hik.business.os.convergence.model.bean;

import hik.business.os.convergence.feature.site.linkage.manager.model.DeviceActionType;

import java.util.List;

public class PtzPatternListBean {

    /**
     * Null until set, and stored as passed.
     */
    private List<PtzPattern> PTZPatternList;

    public List<PtzPattern> getPTZPatternList() {
        return PTZPatternList;
    }

    public void setPTZPatternList(List<PtzPattern> PTZPatternList) {
        this.PTZPatternList = PTZPatternList;
    }

    /**
     * Non-static inner class, so each pattern is tied to an enclosing PtzPatternListBean.
     */
    public class PtzPattern extends PtzParam {

        private String patternId;
        private String patternName;

        public String getPatternName() {
            return patternName;
        }

        public void setPatternName(String patternName) {
            this.patternName = patternName;
        }

        public String getPatternId() {
            return patternId;
        }

        public void setPatternId(String patternId) {
            this.patternId = patternId;
        }

        @Override
        public String getName() {
            // Returns patternName, which can be null, unlike the base class's empty string.
            return this.patternName;
        }

        @Override
        public String getDisplayName() {
            // Appends the pattern ID directly to the CameraPatternScan description with no separator. A
            // null ID appends the text "null".
            return DeviceActionType.CameraPatternScan.getDesc() + this.patternId;
        }

        @Override
        public String getId() {
            return this.patternId;
        }
    }
}
