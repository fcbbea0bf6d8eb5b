/* Stand-in for the LongMao channel SDK's order record: what the game asks the billing service to charge. */
package com.bstsdk.usrcck.model;

public class OrderInfo {

    private String cpOrderID;
    private float amount;
    private int count;
    private String goodsID;
    private String goodsName;
    private String goodsDesc;
    private String extrasParams;

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    public String getCpOrderID() {
        return cpOrderID;
    }

    public float getAmount() {
        return amount;
    }
}
