/*
 * Models a delivery order: base price, sender and recipient contact details, goods data, the
 * ordering and dispatching users, dispatch mode, status and timestamps. Two helpers fill groups of
 * fields at once: setFromContact copies a Contact's sender details, and fillReturnOrder copies a
 * ReturnOrder's number, sender, weight and warehouse recipient while keeping a reference to the
 * return order. Both work only through the ordinary setters, so a later setter call replaces what
 * they copied, and when both run the last one wins for the sender fields they share. Apart from
 * weight, every field starts null.
 */
package com.quanozo.menglib.model;

import com.quanozo.menglib.model2.ContentType;
import com.quanozo.menglib.model2.DispatchMode;
import com.quanozo.menglib.model2.OrderStatus;

import java.io.Serializable;
import java.util.GregorianCalendar;

public class Order implements Serializable {
    /**
     * Fixed version ID lets serialized orders be read back while the field layout stays
     * compatible; changing it makes earlier serialized data fail to deserialize.
     */
    private static final long serialVersionUID = -8213089658809553150L;

    private Long id;//订单ID
    private String serialCode;//订单号
    private Float price;//基础价格
    private String description;//描述

    private String fromContactName;//发件人姓名
    private String fromContactPhone;//发件人电话
    /**
     * A Region object rather than text; the road, the two number fields and the address are kept
     * as separate strings beside it.
     */
    private Region fromContactRegion;//发件人地区
    private String fromContactRoad;//发件人街道
    private String fromContactNumber;//发件人地址号码
    private String fromContactNumber1;//发件人地址号码1
    private String fromContactAddress;//发件人地址

    private String toContactName;//收件人姓名
    private String toContactPhone;//收件人电话
    private Region toContactRegion;//收件人地区
    private String toContactAddress;//收件人地址

    /**
     * Starts at 1 so a new order carries a weight before any is set; fillReturnOrder and setWeight
     * replace it.
     */
    private Float weight = new Float(1);//重量
    private String content;//内容描述
    private ContentType itemType;//物品类型

    private User user;//下单用户
    private User sendUser;//派件人

    private DispatchMode type;//派单方式
    private OrderStatus status;//订单状态
    private String expressNumber;//快递单号
    /**
     * Boxed, so null is a third state besides true and false; unboxing it without a null check
     * throws NullPointerException.
     */
    private Boolean signed;//是否签收
    /**
     * Plain Integer with no range check here; null until setGrade is called.
     */
    private Integer grade;//恶意派单 审核状态
    /**
     * Held as one string; this class neither splits nor validates it.
     */
    private String candidates;//待选名单
    /**
     * Boxed Long, null until set; its unit is not fixed by this class.
     */
    private Long distance;//距离
    /**
     * The calendar getters return the stored instance itself, so changing a returned calendar
     * changes this order's time too.
     */
    private GregorianCalendar createTime;//创建时间
    private GregorianCalendar modifyTime;//修改时间
    private GregorianCalendar acceptTime;//接单时间
    private GregorianCalendar finishTime;//完成时间

    /**
     * fillReturnOrder stores the source return order here, so the link remains after its fields
     * are copied.
     */
    private ReturnOrder returnOrder;//退货订单
    /**
     * Boxed Boolean; only setReturnCash assigns it, so it stays null until that is called.
     */
    private Boolean returnCash;//多退现金

    /**
     * 设置发件人
     *
     * @param contact Contact
     */
    public void setFromContact(Contact contact) {
        // contact must be non-null, or this first call throws NullPointerException before any
        // field changes. Phone is taken from getCellPhone, and every sender field is overwritten
        // with whatever the contact returns, nulls included.
        setFromContactName(contact.getName());
        setFromContactPhone(contact.getCellPhone());
        setFromContactRegion(contact.getRegion());
        setFromContactRoad(contact.getRoad());
        setFromContactNumber(contact.getNumber());
        setFromContactNumber1(contact.getNumber1());
        setFromContactAddress(contact.getAddress());
    }

    /**
     * 用退货订单填充本订单
     *
     * @param returnOrder ReturnOrder
     */
    public void fillReturnOrder(ReturnOrder returnOrder) {
        // The link is saved first; with a null argument it is set to null and the next line throws
        // NullPointerException, leaving the other fields untouched.
        setReturnOrder(returnOrder);
        // The return order's number becomes this order's serial code, replacing any earlier value.
        setSerialCode(returnOrder.getOrderNumber());
        // Sender fields are copied one by one from the return order, the same set that
        // setFromContact fills.
        setFromContactName(returnOrder.getFromContactName());
        setFromContactPhone(returnOrder.getFromContactPhone());
        setFromContactRegion(returnOrder.getFromContactRegion());
        setFromContactRoad(returnOrder.getFromContactRoad());
        setFromContactNumber(returnOrder.getFromContactNumber());
        setFromContactNumber1(returnOrder.getFromContactNumber1());
        setFromContactAddress(returnOrder.getFromContactAddress());

        // Overwrites the default weight of 1 with the return order's weight.
        setWeight(returnOrder.getWeight());

        // The warehouse acts as recipient; when it is null the four recipient fields keep their
        // previous values instead of being cleared.
        Warehouse toContact = returnOrder.getWarehouse();
        if (toContact != null) {
            setToContactName(toContact.getName());
            setToContactPhone(toContact.getPhone());
            setToContactRegion(toContact.getRegion());
            setToContactAddress(toContact.getAddress());
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSerialCode() {
        return serialCode;
    }

    public void setSerialCode(String serialCode) {
        this.serialCode = serialCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public String getFromContactName() {
        return fromContactName;
    }

    public void setFromContactName(String fromContactName) {
        this.fromContactName = fromContactName;
    }

    public String getFromContactPhone() {
        return fromContactPhone;
    }

    public void setFromContactPhone(String fromContactPhone) {
        this.fromContactPhone = fromContactPhone;
    }

    public Region getFromContactRegion() {
        return fromContactRegion;
    }

    public void setFromContactRegion(Region fromContactRegion) {
        this.fromContactRegion = fromContactRegion;
    }

    public String getFromContactRoad() {
        return fromContactRoad;
    }

    public void setFromContactRoad(String fromContactRoad) {
        this.fromContactRoad = fromContactRoad;
    }

    public String getFromContactNumber() {
        return fromContactNumber;
    }

    public void setFromContactNumber(String fromContactNumber) {
        this.fromContactNumber = fromContactNumber;
    }

    public String getFromContactNumber1() {
        return fromContactNumber1;
    }

    public void setFromContactNumber1(String fromContactNumber1) {
        this.fromContactNumber1 = fromContactNumber1;
    }

    public String getFromContactAddress() {
        return fromContactAddress;
    }

    public void setFromContactAddress(String fromContactAddress) {
        this.fromContactAddress = fromContactAddress;
    }

    public String getToContactName() {
        return toContactName;
    }

    public void setToContactName(String toContactName) {
        this.toContactName = toContactName;
    }

    public String getToContactPhone() {
        return toContactPhone;
    }

    public void setToContactPhone(String toContactPhone) {
        this.toContactPhone = toContactPhone;
    }

    public Region getToContactRegion() {
        return toContactRegion;
    }

    public void setToContactRegion(Region toContactRegion) {
        this.toContactRegion = toContactRegion;
    }

    public String getToContactAddress() {
        return toContactAddress;
    }

    public void setToContactAddress(String toContactAddress) {
        this.toContactAddress = toContactAddress;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getSendUser() {
        return sendUser;
    }

    public void setSendUser(User sendUser) {
        this.sendUser = sendUser;
    }

    public ContentType getItemType() {
        return itemType;
    }

    public void setItemType(ContentType itemType) {
        this.itemType = itemType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Float getWeight() {
        return weight;
    }

    /**
     * Accepting null here replaces the default of 1 with no weight.
     */
    public void setWeight(Float weight) {
        this.weight = weight;
    }

    public DispatchMode getType() {
        return type;
    }

    public void setType(DispatchMode type) {
        this.type = type;
    }

    public GregorianCalendar getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(GregorianCalendar acceptTime) {
        this.acceptTime = acceptTime;
    }

    public GregorianCalendar getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(GregorianCalendar finishTime) {
        this.finishTime = finishTime;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public void setStatus(OrderStatus status) {
        this.status = status;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    public Boolean getSigned() {
        return signed;
    }

    public void setSigned(Boolean signed) {
        this.signed = signed;
    }

    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public String getCandidates() {
        return candidates;
    }

    public void setCandidates(String candidates) {
        this.candidates = candidates;
    }

    public Long getDistance() {
        return distance;
    }

    public void setDistance(Long distance) {
        this.distance = distance;
    }

    public GregorianCalendar getCreateTime() {
        return createTime;
    }

    public void setCreateTime(GregorianCalendar createTime) {
        this.createTime = createTime;
    }

    public GregorianCalendar getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(GregorianCalendar modifyTime) {
        this.modifyTime = modifyTime;
    }

    public ReturnOrder getReturnOrder() {
        return returnOrder;
    }

    /**
     * Only stores the link; unlike fillReturnOrder it copies none of the return order's fields.
     */
    public void setReturnOrder(ReturnOrder returnOrder) {
        this.returnOrder = returnOrder;
    }

    public Boolean getReturnCash() {
        return returnCash;
    }

    public void setReturnCash(Boolean returnCash) {
        this.returnCash = returnCash;
    }
}
