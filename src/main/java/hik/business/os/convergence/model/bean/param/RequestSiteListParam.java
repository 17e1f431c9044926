/*
 * Paging and filter criteria for a site list query: page, page size, a search string, a status
 * code, offline-device and control flags, the share-model values to include and a change-mode
 * filter. It is Serializable and has no annotations.
 */
package hik.business.os.convergence.model.bean.param;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class RequestSiteListParam implements Serializable {
    /**
     * page, pageSize and status start at 0, and search starts as null, until set.
     */
    private int page;
    private int pageSize;
    private String search;
    private int status;
    private boolean hasOfflineDevice;
    /**
     * The accessors are isControlHc() and setControlHc(), so bean tools see the property as
     * controlHc while the field keeps the is prefix.
     */
    private boolean isControlHc;
    /**
     * Defaults to the three share-model values 0, 1 and 2. Arrays.asList gives a fixed-size list,
     * so add or remove on the list returned by the getter throws UnsupportedOperationException
     * until setFilterShareModel stores another list.
     */
    private List<Integer> filterShareModel = Arrays.asList(0, 1, 2);
    /**
     * Starts false, so change-mode filtering stays off unless it is set.
     */
    private boolean filterChangeModeSite = false;

    public List<Integer> getFilterShareModel() {
        return filterShareModel;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSearch() {
        return search;
    }

    public int getStatus() {
        return status;
    }

    public boolean isControlHc() {
        return isControlHc;
    }

    public boolean isFilterChangeModeSite() {
        return filterChangeModeSite;
    }

    public boolean isHasOfflineDevice() {
        return hasOfflineDevice;
    }

    public void setControlHc(boolean controlHc) {
        isControlHc = controlHc;
    }

    public void setFilterChangeModeSite(boolean filterChangeModeSite) {
        this.filterChangeModeSite = filterChangeModeSite;
    }

    public void setFilterShareModel(List<Integer> filterShareModel) {
        this.filterShareModel = filterShareModel;
    }

    public void setHasOfflineDevice(boolean hasOfflineDevice) {
        this.hasOfflineDevice = hasOfflineDevice;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
