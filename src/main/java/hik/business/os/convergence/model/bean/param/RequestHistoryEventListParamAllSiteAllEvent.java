/*
 * Holds the common part of a history-event query: a time window, a list of event result codes, and
 * paging. RequestHistoryEventListParam extends it with type and filter lists, and both are written
 * as one flat JSON object.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestHistoryEventListParamAllSiteAllEvent {
    /**
     * Times are longs, so they default to 0 when never set. No check here makes startTime come
     * before endTime.
     */
    @JsonProperty("endTime")
    private long endTime;
    /**
     * The list of result codes is kept by reference and can be null.
     */
    @JsonProperty("eventResults")
    private List<Integer> eventResults;
    /**
     * The page values default to 0, like the times, since all of them are primitives.
     */
    @JsonProperty("page")
    private int page;
    @JsonProperty("pageSize")
    private int pageSize;
    @JsonProperty("startTime")
    private long startTime;

    public long getEndTime() {
        return endTime;
    }

    public List<Integer> getEventResults() {
        return eventResults;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setEventResults(List<Integer> eventResults) {
        this.eventResults = eventResults;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
