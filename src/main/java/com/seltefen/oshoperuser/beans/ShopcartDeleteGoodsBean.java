/*
 * Holds three strings: goods_id and flag come from the only constructor, and infostr stays null
 * until setInfostr runs. With no no-arg constructor, callers must always supply both values.
 */
package com.seltefen.oshoperuser.beans;

public class ShopcartDeleteGoodsBean {
    private String infostr;
    private String goods_id;
    private String flag;

    public ShopcartDeleteGoodsBean(String goods_id,String flag) {
        this.goods_id = goods_id;
        this.flag = flag;
    }

    public String getInfostr() {
        return infostr;
    }

    public void setInfostr(String infostr) {
        this.infostr = infostr;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
