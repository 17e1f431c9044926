/*
 * Pairs the page count and the overall rule count with the rows of the current page; the ints read
 * 0 and rows reads null when the answer omits them.
 */
package hik.business.os.convergence.model.bean;

import hik.business.os.convergence.model.bean.param.LinkageRuleParam;
import java.util.List;

/**
 * One page of linkage rules.
 */
public class LinkageRuleListBean {

    private int totalPage;
    /**
     * total and totalPage are stored as given; nothing checks them against rows.size().
     */
    private int total;
    private List<LinkageRuleParam> rows;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<LinkageRuleParam> getRows() {
        return rows;
    }

    public void setRows(List<LinkageRuleParam> rows) {
        this.rows = rows;
    }

}
