package hik.business.os.convergence.model.bean;

import hik.business.os.convergence.feature.site.linkage.manager.model.DeviceActionType;

import java.util.List;

public class MiveTroListBean {

    /**
     * Null until set, and stored as passed.
     */
    private List<MiveTro> PTZPresetList;

    public List<MiveTro> getPTZPresetList() {
        return PTZPresetList;
    }

    public void setPTZPresetList(List<MiveTro> PTZPresetList) {
        this.PTZPresetList = PTZPresetList;
    }

    /**
     * Non-static inner class, so each preset is tied to an enclosing MiveTroListBean.
     */
    public class MiveTro extends PtzParam {

        private String presetId;
        private String presetName;

        public String getPresetName() {
            return presetName;
        }

        public void setPresetName(String presetName) {
            this.presetName = presetName;
        }

        public String getPresetId() {
            return presetId;
        }

        public void setPresetId(String presetId) {
            this.presetId = presetId;
        }

        @Override
        public String getName() {
            // Returns presetName, which can be null, unlike the base class's empty string.
            return this.presetName;
        }

        @Override
        public String getDisplayName() {
            // Appends the preset ID directly to the CameraPreset description with no separator. A
            // null ID appends the text "null".
            return DeviceActionType.CameraPreset.getDesc() + this.presetId;
        }

        @Override
        public String getId() {
            return this.presetId;
        }
    }
}
