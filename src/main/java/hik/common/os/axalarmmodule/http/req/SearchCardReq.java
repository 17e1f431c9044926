/*
 * Request body for a card search. It carries a searchID, the result position to start from and a
 * maximum result count. searchByCardIDs narrows the search to the listed card IDs. All fields are
 * boxed, so any of them can be left null.
 */
package hik.common.os.axalarmmodule.http.req;

import java.util.List;

/**
 * 查询卡片
 */
public class SearchCardReq {
    private String searchID;
    private Integer searchResultPosition;
    private Integer maxResults;
    private List<Integer> searchByCardIDs;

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

    public List<Integer> getSearchByCardIDs() {
        return searchByCardIDs;
    }

    public void setSearchByCardIDs(List<Integer> searchByCardIDs) {
        this.searchByCardIDs = searchByCardIDs;
    }
}
