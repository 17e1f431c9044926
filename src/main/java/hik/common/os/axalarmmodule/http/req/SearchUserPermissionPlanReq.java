/*
 * Request body for user permission schedules. It takes the same searchID, start position and
 * maximum count fields as SearchCardReq, without an ID filter.
 */
package hik.common.os.axalarmmodule.http.req;

/**
 * 查询用户权限时间计划
 */
public class SearchUserPermissionPlanReq {
    private String searchID;
    private Integer searchResultPosition;
    private Integer maxResults;

    public String getSearchID() {
        return searchID;
    }

    public void setSearchID(String searchID) {
        this.searchID = searchID;
    }

    public Integer getSearchResultPosition() {
        return searchResultPosition;
    }

    public void setSearchResultPosition(Integer searchResultPosition) {
        this.searchResultPosition = searchResultPosition;
    }

    public Integer getMaxResults() {
        return maxResults;
    }

    public void setMaxResults(Integer maxResults) {
        this.maxResults = maxResults;
    }
}
