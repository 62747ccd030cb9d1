/*
 * Holds the data for one order's detail as a tree of plain holder objects: the outer bean owns six
 * parts, each reached through its own getter and setter, and does no checks or computation of its
 * own. Any part left unset stays null. Only the op flags and the base record implement Parcelable,
 * and each writes and reads its fields in one fixed sequence. The outer bean and its other nested
 * types are not Parcelable, so they cannot be written to a Parcel as they stand.
 */
package com.seltefen.oshoperuser.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Unlike OpBean and BaseBean, this outer holder does not implement Parcelable. Keeping a whole
 * order detail in a Bundle or Intent therefore needs its parcelable parts to be put in one by one.
 */
public class OrderDetailBean {

    private OpBean op;
    private ExtmBean extm;
    private ScoreBean score;
    private BaseBean base;
    private StoreExtmBean store_extm;
    /**
     * Is null until setList is called. getList hands back this same list object rather than a
     * copy, so a caller that adds or removes items changes the bean's contents too.
     */
    private List<GoodsBean> list;

    public OpBean getOp() {
        return op;
    }

    public void setOp(OpBean op) {
        this.op = op;
    }

    public ExtmBean getExtm() {
        return extm;
    }

    public void setExtm(ExtmBean extm) {
        this.extm = extm;
    }

    public ScoreBean getScore() {
        return score;
    }

    public void setScore(ScoreBean score) {
        this.score = score;
    }

    public BaseBean getBase() {
        return base;
    }

    public void setBase(BaseBean base) {
        this.base = base;
    }

    public StoreExtmBean getStore_extm() {
        return store_extm;
    }

    public void setStore_extm(StoreExtmBean store_extm) {
        this.store_extm = store_extm;
    }

    public List<GoodsBean> getList() {
        return list;
    }

    public void setList(List<GoodsBean> list) {
        this.list = list;
    }

    /**
     * Six int flags that sit side by side. Being primitives they are never null, and a bean made
     * with the no-arg constructor holds 0 in each until a setter runs.
     */
    public static class OpBean implements Parcelable {

        private int is_evaluation;
        private int is_cancel;
        private int is_del;
        private int is_surearr;
        private int is_pay;
        private int is_buyagain;

        public int getIs_buyagain() {
            return is_buyagain;
        }

        public void setIs_buyagain(int is_buyagain) {
            this.is_buyagain = is_buyagain;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(int is_pay) {
            this.is_pay = is_pay;
        }

        public int getIs_evaluation() {
            return is_evaluation;
        }

        public void setIs_evaluation(int is_evaluation) {
            this.is_evaluation = is_evaluation;
        }

        public int getIs_cancel() {
            return is_cancel;
        }

        public void setIs_cancel(int is_cancel) {
            this.is_cancel = is_cancel;
        }

        public int getIs_del() {
            return is_del;
        }

        public void setIs_del(int is_del) {
            this.is_del = is_del;
        }

        public int getIs_surearr() {
            return is_surearr;
        }

        public void setIs_surearr(int is_surearr) {
            this.is_surearr = is_surearr;
        }

        @Override
        public int describeContents() {
            // Zero means the parcelled form holds no file descriptors, which is true here because
            // only ints are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.is_evaluation);
            dest.writeInt(this.is_cancel);
            dest.writeInt(this.is_del);
            dest.writeInt(this.is_surearr);
            dest.writeInt(this.is_pay);
            dest.writeInt(this.is_buyagain);
        }

        /**
         * Writing the Parcel constructor removes Java's implicit default constructor, so this
         * explicit one keeps a no-argument way to create the bean.
         */
        public OpBean() {
        }

        /**
         * Mirrors writeToParcel one int at a time; a field added to one side must be added at the
         * same position on the other.
         */
        protected OpBean(Parcel in) {
            this.is_evaluation = in.readInt();
            this.is_cancel = in.readInt();
            this.is_del = in.readInt();
            this.is_surearr = in.readInt();
            this.is_pay = in.readInt();
            this.is_buyagain = in.readInt();
        }

        /**
         * Android finds this public static field by its name when it rebuilds an OpBean from a
         * Parcel. createFromParcel simply delegates to the protected constructor above.
         */
        public static final Creator<OpBean> CREATOR = new Creator<OpBean>() {
            @Override
            public OpBean createFromParcel(Parcel source) {
                return new OpBean(source);
            }

            @Override
            public OpBean[] newArray(int size) {
                // Returns an array of the requested size whose slots are all null; Parcel fills
                // them in afterwards.
                return new OpBean[size];
            }
        };
    }

    /**
     * Three text fields with no behaviour. The class has the same shape as StoreExtmBean, but the
     * two are separate types and cannot be assigned to each other.
     */
    public static class ExtmBean {

        private String consignee;
        private String address;
        private String phone_mob;

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone_mob() {
            return phone_mob;
        }

        public void setPhone_mob(String phone_mob) {
            this.phone_mob = phone_mob;
        }
    }

    /**
     * Two int values with no parcelling. The field and accessor name serverscroe must keep its
     * spelling wherever it is matched by name.
     */
    public static class ScoreBean {

        private int sendscore;
        private int serverscroe;

        public int getSendscore() {
            return sendscore;
        }

        public void setSendscore(int sendscore) {
            this.sendscore = sendscore;
        }

        public int getServerscroe() {
            return serverscroe;
        }

        public void setServerscroe(int serverscroe) {
            this.serverscroe = serverscroe;
        }
    }

    /**
     * Most values here are kept as Strings, money and quantities included, so any arithmetic first
     * needs parsing and must handle null or non-numeric text. Only count and statusid are ints,
     * which default to 0.
     */
    public static class BaseBean implements Parcelable {

        private String diao_fee;//调价
        private String pay_type_name;//支付类型
        private String status;//订单状态
        private String amount;
        private String pay_statusName;//支付状态
        private String storepostscript;
        private String pay_type;
        private String store_id;
        /**
         * One of only two int fields. In the parcel it is written as an int between two strings,
         * so changing its type means changing both writeInt and readInt.
         */
        private int count;//商品种类数
        private String store_name;
        private String order_id;
        private String order_amount;
        private String order_payed;
        private String total_quantity;//商品件数
        private String order_sn_main;//订单编号
        private String add_time;//下单时间
        private String shipping_id;
        private String shipping_name;
        private String postscript;
        private String shipping_fee;//配送费
        private String pay_status;
        private String evaluation_status;
        private int statusid;//订单状态id
        private String pay_img;
        /**
         * May be null. It is parcelled as a list of strings separately from the single pay_img
         * string.
         */
        private List<String> pay_imgArr;

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<String> getPay_imgArr() {
            return pay_imgArr;
        }

        public void setPay_imgArr(List<String> pay_imgArr) {
            this.pay_imgArr = pay_imgArr;
        }

        public String getDiao_fee() {
            return diao_fee;
        }

        public void setDiao_fee(String diao_fee) {
            this.diao_fee = diao_fee;
        }

        public String getPay_type_name() {
            return pay_type_name;
        }

        public void setPay_type_name(String pay_type_name) {
            this.pay_type_name = pay_type_name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPay_statusName() {
            return pay_statusName;
        }

        public void setPay_statusName(String pay_statusName) {
            this.pay_statusName = pay_statusName;
        }

        public String getStorepostscript() {
            return storepostscript;
        }

        public void setStorepostscript(String storepostscript) {
            this.storepostscript = storepostscript;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getOrder_payed() {
            return order_payed;
        }

        public void setOrder_payed(String order_payed) {
            this.order_payed = order_payed;
        }

        public String getTotal_quantity() {
            return total_quantity;
        }

        public void setTotal_quantity(String total_quantity) {
            this.total_quantity = total_quantity;
        }

        public String getOrder_sn_main() {
            return order_sn_main;
        }

        public void setOrder_sn_main(String order_sn_main) {
            this.order_sn_main = order_sn_main;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getShipping_id() {
            return shipping_id;
        }

        public void setShipping_id(String shipping_id) {
            this.shipping_id = shipping_id;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public void setShipping_name(String shipping_name) {
            this.shipping_name = shipping_name;
        }

        public String getPostscript() {
            return postscript;
        }

        public void setPostscript(String postscript) {
            this.postscript = postscript;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public void setShipping_fee(String shipping_fee) {
            this.shipping_fee = shipping_fee;
        }

        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public String getEvaluation_status() {
            return evaluation_status;
        }

        public void setEvaluation_status(String evaluation_status) {
            this.evaluation_status = evaluation_status;
        }

        public int getStatusid() {
            return statusid;
        }

        public void setStatusid(int statusid) {
            this.statusid = statusid;
        }

        public String getPay_img() {
            return pay_img;
        }

        public void setPay_img(String pay_img) {
            this.pay_img = pay_img;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null and records it, so unset fields survive the round trip as
            // null rather than as empty text.
            dest.writeString(this.diao_fee);
            dest.writeString(this.pay_type_name);
            dest.writeString(this.status);
            dest.writeString(this.amount);
            dest.writeString(this.pay_statusName);
            dest.writeString(this.storepostscript);
            dest.writeString(this.pay_type);
            dest.writeString(this.store_id);
            dest.writeInt(this.count);
            dest.writeString(this.store_name);
            dest.writeString(this.order_id);
            dest.writeString(this.order_amount);
            dest.writeString(this.order_payed);
            dest.writeString(this.total_quantity);
            dest.writeString(this.order_sn_main);
            dest.writeString(this.add_time);
            dest.writeString(this.shipping_id);
            dest.writeString(this.shipping_name);
            dest.writeString(this.postscript);
            dest.writeString(this.shipping_fee);
            dest.writeString(this.pay_status);
            dest.writeString(this.evaluation_status);
            dest.writeInt(this.statusid);
            dest.writeString(this.pay_img);
            // A null list is written as a length of -1, which lets the reading side tell "no list"
            // apart from an empty list.
            dest.writeStringList(this.pay_imgArr);
        }

        public BaseBean() {
        }

        /**
         * Reads back the 25 values written by writeToParcel in the same positions. For example,
         * the ninth read must be readInt because the ninth write is count.
         */
        protected BaseBean(Parcel in) {
            this.diao_fee = in.readString();
            this.pay_type_name = in.readString();
            this.status = in.readString();
            this.amount = in.readString();
            this.pay_statusName = in.readString();
            this.storepostscript = in.readString();
            this.pay_type = in.readString();
            this.store_id = in.readString();
            this.count = in.readInt();
            this.store_name = in.readString();
            this.order_id = in.readString();
            this.order_amount = in.readString();
            this.order_payed = in.readString();
            this.total_quantity = in.readString();
            this.order_sn_main = in.readString();
            this.add_time = in.readString();
            this.shipping_id = in.readString();
            this.shipping_name = in.readString();
            this.postscript = in.readString();
            this.shipping_fee = in.readString();
            this.pay_status = in.readString();
            this.evaluation_status = in.readString();
            this.statusid = in.readInt();
            this.pay_img = in.readString();
            // createStringArrayList returns a new ArrayList holding the written strings, or null
            // when a null list was written, so callers still need a null check.
            this.pay_imgArr = in.createStringArrayList();
        }

        /**
         * Android looks up this field by name when it turns a Parcel back into a BaseBean. It
         * delegates to the protected Parcel constructor.
         */
        public static final Creator<BaseBean> CREATOR = new Creator<BaseBean>() {
            @Override
            public BaseBean createFromParcel(Parcel source) {
                return new BaseBean(source);
            }

            @Override
            public BaseBean[] newArray(int size) {
                return new BaseBean[size];
            }
        };
    }

    /**
     * Has the same three text fields as ExtmBean but is kept as its own type. A value of one
     * cannot be used where the other is expected.
     */
    public static class StoreExtmBean {

        private String consignee;
        private String address;
        private String phone_mob;

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone_mob() {
            return phone_mob;
        }

        public void setPhone_mob(String phone_mob) {
            this.phone_mob = phone_mob;
        }
    }

}
