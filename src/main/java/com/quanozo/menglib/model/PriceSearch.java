/*
 * Collects the criteria of a price lookup: brand and department, by single ID or by list, origin
 * and destination regions, weight, goods type and a time string. Origin and destination can each
 * be given as one region ID or as separate province, city and district IDs, and getFromId and
 * getToId collapse those into one ID, preferring the most specific level. Fields are nullable
 * wrappers and nothing here checks that single and list IDs agree.
 */
package com.quanozo.menglib.model;

import com.quanozo.menglib.model2.ContentType;

import java.io.Serializable;
import java.util.List;

public class PriceSearch implements Serializable {
    private static final long serialVersionUID = -5067523272517330L;

    /**
     * The single brand ID and the brandIds list are independent fields; neither setter clears the
     * other.
     */
    private Long brandId;//品牌ID
    private Long orgId;//部门ID
    private Long fromId;//地区ID
    private Long fromProvinceId;//地区ID
    private Long fromCityId;//地区ID
    private Long fromDistrictId;//地区ID
    private Long toId;//地区ID
    private Long toProvinceId;//地区ID
    private Long toCityId;//地区ID
    private Long toDistrictId;//地区ID
    private Float weight;//重量
    private ContentType type;//货品类型

    private List<Long> brandIds;//品牌ID
    private List<Long> orgIds;//部门ID
    /**
     * Kept as a plain string; its format is not parsed here.
     */
    private String time;//时间

    public List<Long> getBrandIds() {
        return brandIds;
    }

    public void setBrandIds(List<Long> brandIds) {
        this.brandIds = brandIds;
    }

    public List<Long> getOrgIds() {
        return orgIds;
    }

    public void setOrgIds(List<Long> orgIds) {
        this.orgIds = orgIds;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Float getWeight() {
        return weight;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    /**
     * Returns fromId if set, else the district, city, then province ID; for example fromId null,
     * district null, city 12 and province 3 gives 12. With all four null it returns null. The
     * setters keep the levels separate, so getFromProvinceId and the like still return raw values.
     */
    public Long getFromId() {
        if (fromId != null)
            return fromId;
        else if (fromDistrictId != null)
            return fromDistrictId;
        else if (fromCityId != null)
            return fromCityId;
        else if (fromProvinceId != null)
            return fromProvinceId;
        else return fromId;
    }

    public void setFromId(Long fromId) {
        this.fromId = fromId;
    }

    /**
     * Same fallback as getFromId for the destination: toId, then district, city, province, else
     * null.
     */
    public Long getToId() {
        if (toId != null)
            return toId;
        else if (toDistrictId != null)
            return toDistrictId;
        else if (toCityId != null)
            return toCityId;
        else if (toProvinceId != null)
            return toProvinceId;
        else return toId;
    }

    public void setToId(Long toId) {
        this.toId = toId;
    }

    public Long getFromProvinceId() {
        return fromProvinceId;
    }

    public void setFromProvinceId(Long fromProvinceId) {
        this.fromProvinceId = fromProvinceId;
    }

    public Long getFromCityId() {
        return fromCityId;
    }

    public void setFromCityId(Long fromCityId) {
        this.fromCityId = fromCityId;
    }

    public Long getFromDistrictId() {
        return fromDistrictId;
    }

    public void setFromDistrictId(Long fromDistrictId) {
        this.fromDistrictId = fromDistrictId;
    }

    public Long getToProvinceId() {
        return toProvinceId;
    }

    public void setToProvinceId(Long toProvinceId) {
        this.toProvinceId = toProvinceId;
    }

    public Long getToCityId() {
        return toCityId;
    }

    public void setToCityId(Long toCityId) {
        this.toCityId = toCityId;
    }

    public Long getToDistrictId() {
        return toDistrictId;
    }

    public void setToDistrictId(Long toDistrictId) {
        this.toDistrictId = toDistrictId;
    }

    public ContentType getType() {
        return type;
    }

    public void setType(ContentType type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
