package hik.business.os.convergence.model.bean;

import java.util.List;

/**
 * One page of a paged list: page is this page's number, totalPage the last one (equal when no
 * page is left), rows the page's items.
 */
public class PageBean<T> {

    private int page;
    private int totalPage;
    private List<T> rows;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }
}
