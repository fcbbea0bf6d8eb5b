/*
 * Describes a player character: identity, server, guild, progression and an event code. Every
 * field has a non-null default, so an instance can be sent before all fields are filled. Setters
 * store the value unchanged and return this for chaining, and QuataVanPay re-declares each setter
 * with its own return type. Gender and Event map to integer codes through value(), and toString
 * prints every role field for logging.
 */
package com.quatavan.android.bean;

import android.support.annotation.Keep;

@Keep
public class QuataVanRole {
    /**
     * Numeric fields default to "0" and text fields to a fixed placeholder. A setter called with
     * null overwrites that default, so a getter is non-null only while its default is untouched or
     * a non-null value was set.
     */
    @Keep
    private String roleId = "0";
    @Keep
    private String roleName = "无";
    @Keep
    private String roleLevel = "0";
    @Keep
    private String vipLevel = "0";

    @Keep
    private String serverId = "0";
    @Keep
    private String serverName = "无";

    @Keep
    private String balance = "0";
    @Keep
    private String rolePower = "0";
    @Keep
    private String partyId = "0";
    @Keep
    private String partyName = "无";
    @Keep
    private String reincarnation = "0";
    @Keep
    private String profession = "无";
    @Keep
    private Gender gender = Gender.unknown;

    @Keep
    private String createTime = "0";

    /**
     * Defaults to levelUp, so getRoleEvent().value() returns 4 for a role sent without
     * setRoleEvent, not the 1 of unknown.
     */
    @Keep
    private Event roleEvent = Event.levelUp;

    @Keep
    public String getRoleId() {
        return roleId;
    }

    /**
     * Returns this typed as QuataVanRole; QuataVanPay overrides it to return QuataVanPay so chains keep the
     * subclass type.
     */
    @Keep
    public QuataVanRole setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    @Keep
    public String getRoleName() {
        return roleName;
    }

    @Keep
    public QuataVanRole setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    @Keep
    public String getRoleLevel() {
        return roleLevel;
    }

    @Keep
    public QuataVanRole setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
        return this;
    }

    @Keep
    public String getServerId() {
        return serverId;
    }

    @Keep
    public QuataVanRole setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    @Keep
    public String getServerName() {
        return serverName;
    }

    public QuataVanRole setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    @Keep
    public String getBalance() {
        return balance;
    }

    @Keep
    public QuataVanRole setBalance(String balance) {
        this.balance = balance;
        return this;
    }

    @Keep
    public String getCreateTime() {
        return createTime;
    }

    @Keep
    public QuataVanRole setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    @Keep
    public String getPartyId() {
        return partyId;
    }

    @Keep
    public QuataVanRole setPartyId(String partyId) {
        this.partyId = partyId;
        return this;
    }

    @Keep
    public String getPartyName() {
        return partyName;
    }

    @Keep
    public QuataVanRole setPartyName(String partyName) {
        this.partyName = partyName;
        return this;
    }

    @Keep
    public String getVipLevel() {
        return vipLevel;
    }

    @Keep
    public QuataVanRole setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
        return this;
    }

    @Keep
    public String getRolePower() {
        return rolePower;
    }

    @Keep
    public QuataVanRole setRolePower(String rolePower) {
        this.rolePower = rolePower;
        return this;
    }

    @Keep
    public Event getRoleEvent() {
        return roleEvent;
    }

    @Keep
    public QuataVanRole setRoleEvent(Event roleEvent) {
        this.roleEvent = roleEvent;
        return this;
    }

    @Keep
    public String getReincarnation() {
        return reincarnation;
    }

    @Keep
    public QuataVanRole setReincarnation(String reincarnation) {
        this.reincarnation = reincarnation;
        return this;
    }

    @Keep
    public String getProfession() {
        return profession;
    }

    @Keep
    public QuataVanRole setProfession(String profession) {
        this.profession = profession;
        return this;
    }

    @Keep
    public Gender getGender() {
        return gender;
    }

    @Keep
    public QuataVanRole setGender(Gender gender) {
        this.gender = gender;
        return this;
    }

    /**
     * Codes here start at 0, unlike Event. value() returns the number passed to the constant's
     * constructor, so female.value() is 2.
     */
    @Keep
    public enum Gender {
        unknown(0),
        male(1),
        female(2);
        int value;

        Gender(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /**
     * Codes run 1 to 7 in declaration order, so unknown is 1, not 0. value() uses the constructor
     * argument, not ordinal(): for levelUp that gives 4, while ordinal() would give 3.
     */
    @Keep
    public enum Event {
        /**
         * 未知
         */
        unknown(1),
        /*上线*/
        online(2),
        /*创建*/
        create(3),
        /*升级*/
        levelUp(4),
        /*转至*/
        toParty(5),
        /*离线*/
        offline(6),
        /*其它*/
        other(7);
        int value;

        Event(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /**
     * Covers only the fields declared here. QuataVanPay does not override it, so printing a payment
     * shows the QuataVanRole prefix and role fields but no product or price fields.
     */
    @Override
    public String toString() {
        return "QuataVanRole{" +
                "roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel='" + roleLevel + '\'' +
                ", vipLevel='" + vipLevel + '\'' +
                ", serverId='" + serverId + '\'' +
                ", serverName='" + serverName + '\'' +
                ", balance='" + balance + '\'' +
                ", rolePower='" + rolePower + '\'' +
                ", partyId='" + partyId + '\'' +
                ", partyName='" + partyName + '\'' +
                ", reincarnation='" + reincarnation + '\'' +
                ", profession='" + profession + '\'' +
                ", gender='" + gender + '\'' +
                ", createTime='" + createTime + '\'' +
                ", roleEvent=" + roleEvent +
                '}';
    }
}
