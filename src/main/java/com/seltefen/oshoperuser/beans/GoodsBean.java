/*
 * Carries one goods listing (product attributes, prices, stock, store location, start and end
 * times) plus state the app adds on the buyer's side: quantity, selection, purchase count, group
 * position and a delete flag. Values are held as they are set, except that getPrice and
 * getPrice_promotion rewrite a missing, unparsable or non-positive value to "面议" when read. The
 * class is Parcelable. writeToParcel writes every field, and the Parcel constructor reads them
 * back in exactly the same sequence, which is how CREATOR rebuilds a copy on the receiving side.
 */
package com.seltefen.oshoperuser.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsBean implements Parcelable {
    private String goods_id;
    private String goods_name;
    //材质id
    private String caizhi_id;
    private String caizhi_name;
    //规格id
    private String guige_id;
    private String guige_name;
    //长度id
    private String changdu_id;
    private String changdu_name;
    //钢厂id
    private String gangchang_id;
    private String gangchang_name;
    private String price;

    private String end_time;
    private String id;
    private String price_promotion;
    /**
     * stock and stock_promotion are held as text and returned unchanged, so any numeric check is
     * left to the caller.
     */
    private String stock;

    private String store_id;
    private String store_name;
    private String address;
    private String longitude;
    /**
     * Both coordinates are kept as strings and are not parsed anywhere in this class.
     */
    private String latitude;
    private String rob_time_begin;
    private String rob_time_end;
    private String effect_time;//有效抢单时间

    private int is_tejia;
    private String stock_promotion;
    private String quantity;   //本次购买数量
    private int selected;      //是否选中
    private String lingdiao;//零吊或整吊

    /**
     * phone_mob, total_price and if_show are declared here but parceled after is_tejia, so the
     * parcel sequence does not follow the order of the fields in the class.
     */
    private String phone_mob;

    /**
     * Unlike price, its getter returns it without any rewrite, so a zero or empty total reaches
     * callers as is.
     */
    private String total_price;   //总价

    private String if_show;

    public String getIf_show() {
        return if_show;
    }

    public void setIf_show(String if_show) {
        this.if_show = if_show;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getPhone_mob() {
        return phone_mob;
    }

    public void setPhone_mob(String phone_mob) {
        this.phone_mob = phone_mob;
    }

    public String getEffect_time() {
        return effect_time;
    }

    public void setEffect_time(String effect_time) {
        this.effect_time = effect_time;
    }

    /**
     * Parceled as a single byte: 1 for true, 0 for false.
     */
    private boolean isDelete = false; //是否被删除
    /**
     * Starts at 1 for beans made with the no-arg constructor; the Parcel constructor replaces it
     * with whatever value was written.
     */
    private int buyNum = 1;//自己购买了多少件
    /**
     * Has no getter or setter: GoodsCounterWidget writes it and MainTabFragmentThree sends it.
     */
    public float updateCount = 0;//上次购买的数量
    //在显示的商品列表中，商品所属的分组位置
    private int groupPosition;

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getCaizhi_id() {
        return caizhi_id;
    }

    public void setCaizhi_id(String caizhi_id) {
        this.caizhi_id = caizhi_id;
    }

    public String getCaizhi_name() {
        return caizhi_name;
    }

    public void setCaizhi_name(String caizhi_name) {
        this.caizhi_name = caizhi_name;
    }

    public String getGuige_id() {
        return guige_id;
    }

    public void setGuige_id(String guige_id) {
        this.guige_id = guige_id;
    }

    public String getGuige_name() {
        return guige_name;
    }

    public void setGuige_name(String guige_name) {
        this.guige_name = guige_name;
    }

    public String getChangdu_id() {
        return changdu_id;
    }

    public void setChangdu_id(String changdu_id) {
        this.changdu_id = changdu_id;
    }

    public String getChangdu_name() {
        return changdu_name;
    }

    public void setChangdu_name(String changdu_name) {
        this.changdu_name = changdu_name;
    }

    public String getGangchang_id() {
        return gangchang_id;
    }

    public void setGangchang_id(String gangchang_id) {
        this.gangchang_id = gangchang_id;
    }

    public String getGangchang_name() {
        return gangchang_name;
    }

    public void setGangchang_name(String gangchang_name) {
        this.gangchang_name = gangchang_name;
    }

    /**
     * Reading the price can change it: a value of zero or below, a missing one, or one that does not
     * parse as a float, is replaced by "面议" in the field itself. Example: "0" and "abc" both become "面议",
     * while "12.5" is returned as is. After the replacement the parcel also carries "面议", and each
     * later call fails to parse it again and prints another stack trace.
     */
    public String getPrice() {
        try {
            if (Float.valueOf(price) <= 0) {
                price = "面议";
            }
        } catch (NumberFormatException | NullPointerException e) {
            price = "面议";
            e.printStackTrace();
        }
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Applies the same rule as getPrice to price_promotion: "-3" and null both become "面议" (null
     * also prints a stack trace), while "8" is kept. A string that parses to NaN, such as "NaN",
     * fails the <= 0 test and is returned unchanged.
     */
    public String getPrice_promotion() {
        try {
            // Float.valueOf trims surrounding whitespace, so " 5 " passes the check and is
            // returned with its spaces intact.
            if (Float.valueOf(price_promotion) <= 0) {
                price_promotion = "面议";
            }
        } catch (NumberFormatException | NullPointerException e) {
            price_promotion = "面议";
            e.printStackTrace();
        }
        return price_promotion;
    }

    public void setPrice_promotion(String price_promotion) {
        this.price_promotion = price_promotion;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getRob_time_begin() {
        return rob_time_begin;
    }

    public void setRob_time_begin(String rob_time_begin) {
        this.rob_time_begin = rob_time_begin;
    }

    public String getRob_time_end() {
        return rob_time_end;
    }

    public void setRob_time_end(String rob_time_end) {
        this.rob_time_end = rob_time_end;
    }

    public int getIs_tejia() {
        return is_tejia;
    }

    public void setIs_tejia(int is_tejia) {
        this.is_tejia = is_tejia;
    }

    public String getStock_promotion() {
        return stock_promotion;
    }

    public void setStock_promotion(String stock_promotion) {
        this.stock_promotion = stock_promotion;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public String getLingdiao() {
        return lingdiao;
    }

    public void setLingdiao(String lingdiao) {
        this.lingdiao = lingdiao;
    }

    /**
     * Leaves every String field null, so getPrice and getPrice_promotion on a fresh bean return
     * "面议" and print a stack trace; selected and is_tejia start at 0.
     */
    public GoodsBean() {

    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Moving one read shifts values
     * between fields without any error; for example, swapping the price and end_time reads would
     * put the end time into price.
     */
    protected GoodsBean(Parcel in) {
        goods_id = in.readString();
        goods_name = in.readString();
        //材质id
        caizhi_id = in.readString();
        caizhi_name = in.readString();
        //规格id
        guige_id = in.readString();
        guige_name = in.readString();
        //长度id
        changdu_id = in.readString();
        changdu_name = in.readString();
        //钢厂id
        gangchang_id = in.readString();
        gangchang_name = in.readString();
        price = in.readString();
        end_time = in.readString();
        id = in.readString();
        price_promotion = in.readString();
        stock = in.readString();

        store_id = in.readString();
        store_name = in.readString();
        address = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        rob_time_begin = in.readString();
        rob_time_end = in.readString();
        effect_time = in.readString();
        is_tejia = in.readInt();
        phone_mob = in.readString();
        total_price = in.readString();
        if_show = in.readString();
        stock_promotion = in.readString();
        quantity = in.readString();
        selected = in.readInt();
        lingdiao = in.readString();
        // buyNum, updateCount and groupPosition follow lingdiao as int, float and int reads, which
        // must match the writeInt, writeFloat and writeInt calls in the same order.
        buyNum = in.readInt();
        updateCount = in.readFloat();
        groupPosition = in.readInt();

        // Any nonzero byte reads as true, although writeToParcel only writes 1 or 0.
        isDelete = in.readByte() != 0;
    }

    /**
     * Returns 0 because every field is a String or a primitive, none of them a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goods_id);
        dest.writeString(goods_name);
        //材质id
        dest.writeString(caizhi_id);
        dest.writeString(caizhi_name);
        //规格id
        dest.writeString(guige_id);
        dest.writeString(guige_name);
        //长度id
        dest.writeString(changdu_id);
        dest.writeString(changdu_name);
        //钢厂id
        dest.writeString(gangchang_id);
        dest.writeString(gangchang_name);
        // The raw price is written without calling getPrice, so a value like "0" goes out as "0"
        // unless getPrice has already rewritten the field.
        dest.writeString(price);
        dest.writeString(end_time);
        dest.writeString(id);
        dest.writeString(price_promotion);
        dest.writeString(stock);

        dest.writeString(store_id);
        dest.writeString(store_name);
        dest.writeString(address);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(rob_time_begin);
        dest.writeString(rob_time_end);
        dest.writeString(effect_time);
        dest.writeInt(is_tejia);
        dest.writeString(phone_mob);
        dest.writeString(total_price);
        dest.writeString(if_show);
        dest.writeString(stock_promotion);
        dest.writeString(quantity);
        dest.writeInt(selected);
        dest.writeString(lingdiao);
        dest.writeInt(buyNum);
        dest.writeFloat(updateCount);
        dest.writeInt(groupPosition);

        dest.writeByte((byte) (isDelete ? 1 : 0));
    }

    /**
     * Android looks up this static field by name to rebuild GoodsBean instances from a parcel.
     */
    public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel in) {
            return new GoodsBean(in);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null.
            return new GoodsBean[size];
        }
    };
}
