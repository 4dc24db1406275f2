/*
 * Local database row for one past tracking query: express number, brand id and name, a comment and
 * the query time as text. The afinal @Table annotation maps the class to the trace_history table.
 */
package com.quanozo.menglib.model;

import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "trace_history")
public class TraceHistory {
    /**
     * Has no getter or setter here, unlike every other field.
     */
    private int id;//主键, for the local database
    private String expressNumber;//快递单号
    private Long brandId;//品牌ID
    private String brandName;//品牌名称
    private String comment;//备注
    /**
     * Kept as text rather than a date, so ordering by it is chronological only if the writer uses
     * a sortable format.
     */
    private String traceQueryTime;//查询时间

    public String getExpressNumber() {
        return expressNumber;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTraceQueryTime() {
        return traceQueryTime;
    }

    public void setTraceQueryTime(String traceQueryTime) {
        this.traceQueryTime = traceQueryTime;
    }
}
