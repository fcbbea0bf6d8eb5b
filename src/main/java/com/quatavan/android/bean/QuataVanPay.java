/*
 * Holds the purchase request handed to onPay: product, price and currency data on top of every
 * role field inherited from QuataVanRole. Setters return this, and each inherited role setter is
 * overridden only to narrow its return type, so one chain can mix role and product setters and
 * still end as a QuataVanPay. No setter checks its argument; values are stored as given, null
 * included. Counts, prices and rates are all carried as strings.
 */
package com.quatavan.android.bean;

import android.support.annotation.Keep;

@Keep
public class QuataVanPay extends QuataVanRole {
    @Keep
    private String exchangeRate;
    @Keep
    private String orderNum;
    @Keep
    private String productId;
    @Keep
    private String productName;
    /**
     * Description, count and currency name have defaults, so a caller may omit them: a new
     * instance reports one unit and the fixed currency label below. productId, productName,
     * productPrice and exchangeRate start as null.
     */
    @Keep
    private String productDesc = "无";
    @Keep
    private String productCount = "1";
    @Keep
    private String productPrice;
    @Keep
    private String currencyName = "金币";
    @Keep
    private String extSign;
    /**
     * Starts as an empty string rather than null, so getExtInfo returns non-null until a caller
     * passes null to setExtInfo.
     */
    @Keep
    private String extInfo = "";

    @Keep
    public String getExtSign() {
        return extSign;
    }

    /**
     * Unlike the other setters this returns void, so it cannot sit inside a builder chain and must
     * be called as a separate statement.
     */
    @Keep
    public void setExtSign(String extSign) {
        this.extSign = extSign;
    }

    @Keep
    public String getOrderNum() {
        return orderNum;
    }

    /**
     * @param orderNum 订单号
     */
    @Keep
    public QuataVanPay setOrderNum(String orderNum) {
        this.orderNum = orderNum;
        return this;
    }


    @Keep
    public String getExtInfo() {
        return extInfo;
    }

    /**
     * @param extInfo 商户自定义的透传参数
     */
    @Keep
    public QuataVanPay setExtInfo(String extInfo) {
        this.extInfo = extInfo;
        return this;
    }


    @Keep
    public String getProductId() {
        return productId;
    }

    /**
     * @param productId 商品ID
     */
    @Keep
    public QuataVanPay setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    @Keep
    public String getProductName() {
        return productName;
    }

    /**
     * @param productName 商品名称
     */
    @Keep
    public QuataVanPay setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    @Keep
    public String getProductDesc() {
        return productDesc;
    }


    /**
     * @param productDesc 商品展示
     */
    @Keep
    public QuataVanPay setProductDesc(String productDesc) {
        this.productDesc = productDesc;
        return this;
    }


    @Keep
    public String getProductCount() {
        return productCount;
    }

    /**
     * @param productCount 购买商品数
     */
    @Keep
    public QuataVanPay setProductCount(String productCount) {
        // Overwrites the default "1" with whatever is passed; after setProductCount(null),
        // getProductCount returns null.
        this.productCount = productCount;
        return this;
    }

    @Keep
    public String getProductPrice() {
        return productPrice;
    }

    /**
     * @param productPrice 元宝数
     */
    @Keep
    public QuataVanPay setProductPrice(String productPrice) {
        this.productPrice = productPrice;
        return this;
    }

    @Keep
    public String getCurrencyName() {
        return currencyName;
    }

    /**
     * @param currencyName 游戏币或元宝名称  (如：金币、元宝、钻石等)
     */
    @Keep
    public QuataVanPay setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
        return this;
    }

    @Keep
    public String getExchangeRate() {
        return exchangeRate;
    }

    /**
     * @param exchangeRate 元宝兑换比例
     *                     如 1元购买10个元宝要传10  */
    @Keep
    public QuataVanPay setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
        return this;
    }

    /**
     * The cast always succeeds because QuataVanRole.setRoleId returns this, and this is a QuataVanPay.
     * The override only narrows the return type, so new
     * QuataVanPay().setRoleId("7").setProductId("p1") compiles without a cast.
     */
    @Override
    @Keep
    public QuataVanPay setRoleId(String roleId) {
        return (QuataVanPay) super.setRoleId(roleId);
    }

    @Override
    @Keep
    public QuataVanPay setRoleName(String roleName) {
        return (QuataVanPay) super.setRoleName(roleName);
    }

    @Override
    @Keep
    public QuataVanPay setRoleLevel(String roleLevel) {
        return (QuataVanPay) super.setRoleLevel(roleLevel);
    }

    @Override
    @Keep
    public QuataVanPay setServerId(String serverId) {
        return (QuataVanPay) super.setServerId(serverId);
    }

    @Override
    @Keep
    public QuataVanPay setServerName(String serverName) {
        return (QuataVanPay) super.setServerName(serverName);
    }

    @Override
    @Keep
    public QuataVanPay setBalance(String balance) {
        return (QuataVanPay) super.setBalance(balance);
    }

    @Override
    @Keep
    public QuataVanPay setCreateTime(String createTime) {
        return (QuataVanPay) super.setCreateTime(createTime);
    }

    @Override
    @Keep
    public QuataVanPay setPartyId(String partyId) {
        return (QuataVanPay) super.setPartyId(partyId);
    }

    @Override
    @Keep
    public QuataVanPay setPartyName(String partyName) {
        return (QuataVanPay) super.setPartyName(partyName);
    }

    @Override
    @Keep
    public QuataVanPay setVipLevel(String vipLevel) {
        return (QuataVanPay) super.setVipLevel(vipLevel);
    }

    @Override
    @Keep
    public QuataVanPay setRolePower(String rolePower) {
        return (QuataVanPay) super.setRolePower(rolePower);
    }

    /**
     * Event and Gender resolve here without an import because they are member types inherited from
     * QuataVanRole, so callers pass QuataVanRole.Event or QuataVanRole.Gender constants.
     */
    @Override
    @Keep
    public QuataVanPay setRoleEvent(Event roleEvent) {
        return (QuataVanPay) super.setRoleEvent(roleEvent);
    }

    @Override
    @Keep
    public QuataVanPay setReincarnation(String reincarnation) {
        return (QuataVanPay) super.setReincarnation(reincarnation);
    }

    @Override
    @Keep
    public QuataVanPay setProfession(String profession) {
        return (QuataVanPay) super.setProfession(profession);
    }

    @Override
    @Keep
    public QuataVanPay setGender(Gender gender) {
        return (QuataVanPay) super.setGender(gender);
    }
}
