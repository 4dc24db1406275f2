/*
 * Serializable, read-only line item of a return: name, image, amount and count.
 */
package com.quanozo.menglib.model;

import java.io.Serializable;

public class ReturnGood implements Serializable {
    private static final long serialVersionUID = -6887448287409672756L;

    private String name;//名称
    private String img;//图片
    private Float amount;//金额
    /**
     * Boxed Integer, so a missing count reads as null, and unboxing it without a check throws.
     */
    private Integer count;//数量

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public Float getAmount() {
        return amount;
    }

    public Integer getCount() {
        return count;
    }
}
