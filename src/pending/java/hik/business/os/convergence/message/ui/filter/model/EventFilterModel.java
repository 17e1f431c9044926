/*
 * Holds one group of event types for the message filter screen: a group label type, a tri-state
 * selection code and the list of child events that can each be ticked. The event adapter reads
 * selectedType to choose the group check icon and rewrites it whenever a child or the group row is
 * clicked. The code is 1 for none, 2 for some and 3 for all children. The child list object is
 * created once and never replaced, so a reference taken from its getter keeps seeing later
 * updates.
 */
package hik.business.os.convergence.message.ui.filter.model;

import android.text.TextUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 事件分类bean
 */
public class EventFilterModel extends BaseMassageFilterModel {
    /**
     * 当前选择状态：1 未选择，2 部分选择，3 全选
     */
    private int selectedType = 1;

    /**
     * Building the enum's constants resolves their labels through App.getInstance(), so this
     * default initializer needs the application instance to exist before the first
     * EventFilterModel is created.
     */
    private ExceptionEventType exceptionEventType = ExceptionEventType.DeviceExceptionEventType;

    /**
     * 实际事件名称
     */
    private List<EventFilterChildModel> eventFilterChildModelList = new ArrayList<>();

    public ExceptionEventType getExceptionEventType() {
        return exceptionEventType;
    }

    public void setExceptionEventType(ExceptionEventType exceptionEventType) {
        this.exceptionEventType = exceptionEventType;
    }

    public int getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
    }

    public List<EventFilterChildModel> getEventFilterChildModelList() {
        return eventFilterChildModelList;
    }

    /**
     * Copies the given items into the existing list instead of storing the caller's list, so the
     * argument must be non-null and later changes to it do not reach this model.
     */
    public void setEventFilterChildModelList(List<EventFilterChildModel> eventFilterChildModelList) {
        this.eventFilterChildModelList.clear();
        this.eventFilterChildModelList.addAll(eventFilterChildModelList);
    }

    /**
     * 异常事件类型
     */
    public enum ExceptionEventType {
        /**
         * Each label is read from string resources once, when the enum class is initialized, so a
         * later change of app language does not update it.
         */
        DeviceExceptionEventType(App.getInstance().getString(R.string.kOSCVGDeviceExceptionEvent)), // 设备异常事件
        ChannelExceptionEventType(App.getInstance().getString(R.string.kOSCVGChannelExceptionEvent)); // 通道异常事件

        private String value;

        ExceptionEventType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public static class EventFilterChildModel implements Serializable {
        /**
         * 事件名称
         */
        private String eventName;

        private int typeValue;

        public int getTypeValue() {
            return typeValue;
        }

        public void setTypeValue(int typeValue) {
            this.typeValue = typeValue;
        }

        /**
         * 当前事件是否选择
         */
        private boolean isSelected = false;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getEventName() {
            // Returns "" for both a null and an empty name, so callers such as the adapter can
            // pass the result straight to TextView.setText.
            return TextUtils.isEmpty(eventName) ? "" : eventName;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

    }
}
