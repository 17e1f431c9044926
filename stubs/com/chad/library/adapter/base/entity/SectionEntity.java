// A small replacement for BaseRecyclerViewAdapterHelper's 2.x API (com.chad.library.adapter.base),
// written for this project from its callers: a row of a BaseSectionQuickAdapter, either a section
// header or an item holding t.
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {

    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.t = t;
    }
}
