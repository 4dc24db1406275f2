/*
 * Serializable, read-only return order: id and order number, after-sale type and state, brand,
 * goods count, amount and weight, latest return time, the sender's contact in address parts, the
 * warehouse to send to, and the returned goods. FillOrderActivity reads one from an intent extra
 * and hands it to Order.fillReturnOrder to prefill a new order.
 */
package com.quanozo.menglib.model;

import com.quanozo.menglib.model2.AfterSaleType;
import com.quanozo.menglib.model2.OrderState;

import java.io.Serializable;
import java.util.GregorianCalendar;
import java.util.List;

public class ReturnOrder implements Serializable {
    private static final long serialVersionUID = -4074152393160878238L;

    private Long id;//退货订单ID
    private String orderNumber;//单号
    private AfterSaleType type;//售后类型
    private OrderState state;//订单状态
    private Brand brand;//品牌
    private Integer count;//商品数量
    private Float amount;//商品金额
    /**
     * Nullable calendar holding the return deadline together with its time zone.
     */
    private GregorianCalendar lastReturnTime;//最晚退货时间
    /**
     * The sender fields copy Contact's name, phone, region, road, number, number1 and address, but
     * are stored flat in this class.
     */
    private String fromContactName;//发件人姓名
    private String fromContactPhone;//发件人电话
    private Region fromContactRegion;//发件人地区
    private String fromContactRoad;//发件人街道
    private String fromContactNumber;//发件人地址号码
    private String fromContactNumber1;//发件人地址号码1
    private String fromContactAddress;//发件人地址
    private Float weight;//重量
    /**
     * Warehouse and ReturnGood are Serializable too, and that is required for getSerializableExtra
     * to return the whole order intact.
     */
    private Warehouse warehouse;//退货仓库
    /**
     * May be null when absent, so callers should check it before iterating.
     */
    private List<ReturnGood> returnGoodList;//退货商品

    public Long getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public AfterSaleType getType() {
        return type;
    }

    public OrderState getState() {
        return state;
    }

    public Brand getBrand() {
        return brand;
    }

    public Integer getCount() {
        return count;
    }

    public Float getAmount() {
        return amount;
    }

    public GregorianCalendar getLastReturnTime() {
        return lastReturnTime;
    }

    public String getFromContactName() {
        return fromContactName;
    }

    public String getFromContactPhone() {
        return fromContactPhone;
    }

    public Region getFromContactRegion() {
        return fromContactRegion;
    }

    public String getFromContactRoad() {
        return fromContactRoad;
    }

    public String getFromContactNumber() {
        return fromContactNumber;
    }

    public String getFromContactNumber1() {
        return fromContactNumber1;
    }

    public String getFromContactAddress() {
        return fromContactAddress;
    }

    public Float getWeight() {
        return weight;
    }

    public Warehouse getWarehouse() {
        return warehouse;
    }

    public List<ReturnGood> getReturnGoodList() {
        return returnGoodList;
    }
}
