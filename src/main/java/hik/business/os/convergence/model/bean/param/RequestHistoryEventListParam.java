/*
 * Extends the base history-event query with three filter lists: device types, event types and
 * FilterVo entries. Jackson writes the inherited time range, results and paging fields in the same
 * JSON object as these.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestHistoryEventListParam extends RequestHistoryEventListParamAllSiteAllEvent {
    /**
     * Each list is held by reference and can be null. A null list is written as null, not as [].
     */
    @JsonProperty("deviceTypes")
    private List<Integer> deviceTypes;
    @JsonProperty("eventTypes")
    private List<Integer> eventTypes;
    /**
     * The element type FilterVo is declared outside this class. This class only stores and returns
     * the list.
     */
    @JsonProperty("filters")
    private List<FilterVo> filters;

    public List<Integer> getDeviceTypes() {
        return deviceTypes;
    }

    public List<Integer> getEventTypes() {
        return eventTypes;
    }

    public List<FilterVo> getFilters() {
        return filters;
    }

    public void setDeviceTypes(List<Integer> deviceTypes) {
        this.deviceTypes = deviceTypes;
    }

    public void setEventTypes(List<Integer> eventTypes) {
        this.eventTypes = eventTypes;
    }

    public void setFilters(List<FilterVo> filters) {
        this.filters = filters;
    }
}
