package com.quanozo.menglib.model;

/**
 * 分页参数, starts at the first page
 */
public class Pagination {
    private int start = 0;//起始位置
    private int limit = 20;//每页条数

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getLimit() {
        return limit;
    }
}
