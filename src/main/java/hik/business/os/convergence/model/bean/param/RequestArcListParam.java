/*
 * Page request with two filter strings: page and pageSize are ints that default to 0, while
 * country and searchVal stay null until set.
 */
package hik.business.os.convergence.model.bean.param;

public class RequestArcListParam {

    /**
     * No range check here, so zero or negative values are passed on unchanged.
     */
    private int page;
    private int pageSize;
    private String country;
    private String searchVal;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getSearchVal() {
        return searchVal;
    }

    public void setSearchVal(String searchVal) {
        this.searchVal = searchVal;
    }

}
