/*
 * Models one event filter group. It holds the label and selection flag from the base class, a
 * classification whose value is a string resource id, the three-state selectedType, and a list of
 * child event types, each with its own selected flag. MessageEventFilterAdapter reads and changes
 * the child list through the getter in place, then derives selectedType from how many children are
 * selected.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter.model;

import android.text.TextUtils;

import hik.business.os.convergence.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EventFilterModel extends BaseMassageFilterModel {

    private List<EventFilterChildModel> eventFilterChildModelList = new ArrayList<>();

    /**
     * Each constant carries a string resource id, read back through getValue.
     */
    public enum ExceptionClassificationType {
        AbnormalClassificationType(R.string.kOSCVGAbnormal2),
        OperationClassificationType(R.string.kOSCVGOperate),
        AlarmClassificationType(R.string.kOSCVGAlarm);

        private final int value;

        ExceptionClassificationType(int typeValue) {
            this.value = typeValue;
        }

        public int getValue() {
            return value;
        }
    }

    private ExceptionClassificationType exceptionEventType = ExceptionClassificationType.AbnormalClassificationType;

    /**
     * Returns the live list, not a copy, so changes made by callers change this model.
     */
    public List<EventFilterChildModel> getEventFilterChildModelList() {
        return eventFilterChildModelList;
    }

    public ExceptionClassificationType getExceptionEventType() {
        return exceptionEventType;
    }

    /**
     * 1 未选中
     * 2 半选
     * 3 全选
     */
    private int selectedType = 1;

    public int getSelectedType() {
        return selectedType;
    }


    /**
     * The input is copied before clearing, so passing this model's own list back in keeps its
     * items; clearing first would empty both. The field keeps the same list object.
     */
    public void setEventFilterChildModelList(List<EventFilterModel.EventFilterChildModel> value) {
        List<EventFilterModel.EventFilterChildModel> copy = new ArrayList<>(value);
        eventFilterChildModelList.clear();
        eventFilterChildModelList.addAll(copy);
    }

    public void setExceptionEventType(ExceptionClassificationType exceptionEventType) {
        this.exceptionEventType = exceptionEventType;
    }

    /**
     * No range check is made: values other than 1 to 3 are stored as given, and the adapter draws
     * them with the unselected icon.
     */
    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
    }

    /**
     * One selectable event type inside a group; getEventName returns an empty string for a null or
     * empty name.
     */
    public static class EventFilterChildModel implements Serializable {
        private int typeValue;
        private String eventName;
        private boolean isSelected = false;

        public String getEventName() {
            if (TextUtils.isEmpty(eventName)) {
                return "";
            }
            return eventName;
        }

        public int getTypeValue() {
            return typeValue;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setTypeValue(int typeValue) {
            this.typeValue = typeValue;
        }
    }

}
