/*
 * Serializable user profile with identity, phone, avatar, gender, birthday text, region,
 * organization, role, account status, verification, and statistics such as level, medal, rank,
 * order counts, average time and favorites. Only name, gender, birthday and region can be set; the
 * rest are read-only.
 */
package com.quanozo.menglib.model;

import com.quanozo.menglib.model2.AccountStatus;
import com.quanozo.menglib.model2.Gender;
import com.quanozo.menglib.model2.MemberLevel;
import com.quanozo.menglib.model2.UserRole;

import java.io.Serializable;

public class User implements Serializable {
    private static final long serialVersionUID = -4517321434680424959L;

    private Long id;//用户ID
    private String name;//姓名
    private String cellPhone;//手机号
    private String avatar;//头像
    private Gender gender;//性别
    /**
     * Stored as yyyy-MM-dd text; the Birthday class parses it into parts and formats it back into
     * this form.
     */
    private String birthday;//生日
    private Region region;//地区
    private Organization organization;//所属部门
    /**
     * UserRoleAdapter and AccountStatusAdapter convert the role and status enums to and from their
     * ordinal numbers in JSON.
     */
    private UserRole type;//用户类型
    private AccountStatus status;//账号状态
    /**
     * The counters below are boxed Integers, so any of them may be null, and each needs a check
     * before unboxing.
     */
    private Integer level;//等级
    private MemberLevel medal;//勋章
    private Integer rank;//排名
    private Integer orderCount;//总单数
    private Integer orderCountThisMonth;//本月单数
    private Integer averageTime;//平均取件时间
    private Integer favoriteCount;//收藏数
    /**
     * Primitive, so it is false when not set.
     */
    private boolean verified;//是否认证

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public String getAvatar() {
        return avatar;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Region getRegion() {
        return region;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public Organization getOrganization() {
        return organization;
    }

    public UserRole getType() {
        return type;
    }

    public AccountStatus getStatus() {
        return status;
    }

    public Integer getLevel() {
        return level;
    }

    public MemberLevel getMedal() {
        return medal;
    }

    public Integer getRank() {
        return rank;
    }

    public Integer getOrderCount() {
        return orderCount;
    }

    public Integer getOrderCountThisMonth() {
        return orderCountThisMonth;
    }

    public Integer getAverageTime() {
        return averageTime;
    }

    public Integer getFavoriteCount() {
        return favoriteCount;
    }

    public boolean getVerified() {
        return verified;
    }
}
