/*
 * Groups six id strings for a goods search and exposes them both as public fields and through
 * getters and setters. Nothing here validates or combines them.
 */
package com.seltefen.oshoperuser.beans;

/**
 *商品搜索条件
 *
 */
public class GoodsSearchConditionsBean {
    /**
     * These "" initializers run before the constructor body, which then assigns all six fields, so
     * each field ends up holding exactly what the caller passed, null included.
     */
    public String mSteelWorksId="";//钢厂id
    public String goodsNameId="";//商品名称id
    public String materialId="";//材质id
    public String guiGeId="";//规格id
    public String warehouseId="";//仓库id
    public String goodsLengthId="";//商品长度id

    /**
     * Takes the six ids by position, all as String, so passing two in the wrong order still
     * compiles and silently stores each in the other's field.
     */
    public GoodsSearchConditionsBean(String mSteelWorksId, String goodsNameId, String materialId, String guiGeId, String warehouseId, String goodsLengthId) {
        this.mSteelWorksId = mSteelWorksId;
        this.goodsNameId = goodsNameId;
        this.materialId = materialId;
        this.guiGeId = guiGeId;
        this.warehouseId = warehouseId;
        this.goodsLengthId = goodsLengthId;
    }

    public String getmSteelWorksId() {
        return mSteelWorksId;
    }

    public void setmSteelWorksId(String mSteelWorksId) {
        this.mSteelWorksId = mSteelWorksId;
    }

    public String getGoodsNameId() {
        return goodsNameId;
    }

    public void setGoodsNameId(String goodsNameId) {
        this.goodsNameId = goodsNameId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getGuiGeId() {
        return guiGeId;
    }

    public void setGuiGeId(String guiGeId) {
        this.guiGeId = guiGeId;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getGoodsLengthId() {
        return goodsLengthId;
    }

    public void setGoodsLengthId(String goodsLengthId) {
        this.goodsLengthId = goodsLengthId;
    }
}
