/*
 * Groups six lists of option entries into one object that can be passed through an Android Parcel.
 * Four nested entry types (PinmingIdBean, GuigeIdBean, ChangduIdBean, CaizhiIdBean) each carry an
 * id, a name, a count and an order_sort string, while StoreIdBean carries nineteen strings. Each
 * bean writes its fields in a fixed sequence in writeToParcel, and its Parcel constructor, reached
 * through its CREATOR, reads them back in that same sequence. The outer bean sends each list with
 * writeList, which records every element's class, and reads them back into fresh ArrayLists using
 * each element type's class loader. Only getStore_id creates its list on demand; the other list
 * getters return whatever was last set, null on a bean made with the no-arg constructor.
 */
package com.seltefen.oshoperuser.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Null and empty lists are not kept apart across a parcel: the Parcel constructor gives every list
 * a new ArrayList before filling it, so a bean rebuilt from a parcel has no null lists, even where
 * the sender's bean did.
 */
public class SearchConditionsBean implements Parcelable {
    /**
     * Getters hand out the stored list itself and setters keep the caller's list without copying,
     * so changes made through either reference show up in this bean and in what writeToParcel
     * sends.
     */
    private List<CaizhiIdBean> caizhi_id;
    private List<ChangduIdBean> changdu_id;
    /**
     * The element type here is StoreListBean.StoreBean rather than a nested bean, so the Parcel
     * constructor resolves these elements with that class's loader.
     */
    private List<StoreListBean.StoreBean> gangchang_id;
    private List<GuigeIdBean> guige_id;
    private List<PinmingIdBean> pinming_id;
    private List<StoreIdBean> store_id;

    /**
     * Returns null until setCaizhi_id runs on a bean made with the no-arg constructor; callers
     * must check before iterating.
     */
    public List<CaizhiIdBean> getCaizhi_id() {
        return caizhi_id;
    }

    public void setCaizhi_id(List<CaizhiIdBean> caizhi_id) {
        this.caizhi_id = caizhi_id;
    }

    public List<ChangduIdBean> getChangdu_id() {
        return changdu_id;
    }

    public void setChangdu_id(List<ChangduIdBean> changdu_id) {
        this.changdu_id = changdu_id;
    }

    public List<StoreListBean.StoreBean> getGangchang_id() {
        return gangchang_id;
    }

    public void setGangchang_id(List<StoreListBean.StoreBean> gangchang_id) {
        this.gangchang_id = gangchang_id;
    }


    public List<GuigeIdBean> getGuige_id() {
        return guige_id;
    }

    public void setGuige_id(List<GuigeIdBean> guige_id) {
        this.guige_id = guige_id;
    }

    public List<PinmingIdBean> getPinming_id() {
        return pinming_id;
    }

    public void setPinming_id(List<PinmingIdBean> pinming_id) {
        this.pinming_id = pinming_id;
    }


    /**
     * Unlike the other getters, this one creates and stores an empty list when the field is null,
     * so edits to the returned list are kept. For example, getStore_id().add(x) on a fresh bean
     * leaves store_id holding one entry.
     */
    public List<StoreIdBean> getStore_id() {
        if(store_id == null){
            store_id = new ArrayList<>();
        }
        return store_id;
    }

    public void setStore_id(List<StoreIdBean> store_id) {
        this.store_id = store_id;
    }


    @Override
    public int describeContents() {
        // Zero means no special objects, such as file descriptors, are in the flattened data.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These six writes define the parcel layout, because a Parcel keeps positions, not field
        // names. The Parcel constructor reads the lists in exactly this sequence, so inserting or
        // moving one write without the matching read puts every later list into the wrong field.
        dest.writeList(this.caizhi_id);
        dest.writeList(this.changdu_id);
        dest.writeList(this.gangchang_id);
        dest.writeList(this.guige_id);
        dest.writeList(this.pinming_id);
        // The field is written directly rather than through getStore_id, so a store list that was
        // never requested is not created here.
        dest.writeList(this.store_id);
    }

    /**
     * Leaves all six lists null; store_id gets a default only when getStore_id is called.
     */
    public SearchConditionsBean() {
    }

    /**
     * Each readList needs the element class's loader so that the class names written by writeList
     * can be turned back into bean instances; the order of the six reads must match writeToParcel.
     */
    protected SearchConditionsBean(Parcel in) {
        this.caizhi_id = new ArrayList<>();
        in.readList(this.caizhi_id, CaizhiIdBean.class.getClassLoader());
        this.changdu_id = new ArrayList<>();
        in.readList(this.changdu_id, ChangduIdBean.class.getClassLoader());
        this.gangchang_id = new ArrayList<>();
        in.readList(this.gangchang_id, StoreListBean.StoreBean.class.getClassLoader());
        this.guige_id = new ArrayList<>();
        in.readList(this.guige_id, GuigeIdBean.class.getClassLoader());
        this.pinming_id = new ArrayList<>();
        in.readList(this.pinming_id, PinmingIdBean.class.getClassLoader());
        this.store_id = new ArrayList<>();
        in.readList(this.store_id, StoreIdBean.class.getClassLoader());
    }

    /**
     * The framework looks up this static field by name to rebuild the bean from a parcel; newArray
     * only allocates an array of nulls of the requested size.
     */
    public static final Creator<SearchConditionsBean> CREATOR = new Creator<SearchConditionsBean>() {
        @Override
        public SearchConditionsBean createFromParcel(Parcel source) {
            return new SearchConditionsBean(source);
        }

        @Override
        public SearchConditionsBean[] newArray(int size) {
            return new SearchConditionsBean[size];
        }
    };

    /**
     * Flat record of nineteen String fields. Numeric-looking values such as latitude, longitude
     * and count are kept as strings too, so any parsing is left to whoever reads them.
     */
    public static class StoreIdBean implements Parcelable {
        private String address;
        private String company_name;
        private String count;
        private String head_img;
        private String if_show;
        private String latitude;
        private String lingdiao;
        private String longitude;
        private String order_sort;
        private String password;
        private String phone_mob;
        private String phone_tel;
        private String real_name;
        private String region_id;
        private String region_name;
        private String sendscore;
        private String serverscroe;
        private String store_id;
        private String store_name;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getIf_show() {
            return if_show;
        }

        public void setIf_show(String if_show) {
            this.if_show = if_show;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLingdiao() {
            return lingdiao;
        }

        public void setLingdiao(String lingdiao) {
            this.lingdiao = lingdiao;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getOrder_sort() {
            return order_sort;
        }

        public void setOrder_sort(String order_sort) {
            this.order_sort = order_sort;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPhone_mob() {
            return phone_mob;
        }

        public void setPhone_mob(String phone_mob) {
            this.phone_mob = phone_mob;
        }

        public String getPhone_tel() {
            return phone_tel;
        }

        public void setPhone_tel(String phone_tel) {
            this.phone_tel = phone_tel;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getRegion_id() {
            return region_id;
        }

        public void setRegion_id(String region_id) {
            this.region_id = region_id;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        public String getSendscore() {
            return sendscore;
        }

        public void setSendscore(String sendscore) {
            this.sendscore = sendscore;
        }

        public String getServerscroe() {
            return serverscroe;
        }

        public void setServerscroe(String serverscroe) {
            this.serverscroe = serverscroe;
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

        @Override
        public int describeContents() {
            // Zero because only plain strings are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Every field is a String, so a write and a read that fall out of step raise no error
            // and only swap values. For example, moving the latitude and longitude lines in just
            // one of the two methods would silently exchange them.
            dest.writeString(this.address);
            dest.writeString(this.company_name);
            dest.writeString(this.count);
            dest.writeString(this.head_img);
            dest.writeString(this.if_show);
            dest.writeString(this.latitude);
            dest.writeString(this.lingdiao);
            dest.writeString(this.longitude);
            dest.writeString(this.order_sort);
            dest.writeString(this.password);
            dest.writeString(this.phone_mob);
            dest.writeString(this.phone_tel);
            dest.writeString(this.real_name);
            dest.writeString(this.region_id);
            dest.writeString(this.region_name);
            dest.writeString(this.sendscore);
            dest.writeString(this.serverscroe);
            dest.writeString(this.store_id);
            dest.writeString(this.store_name);
        }

        public StoreIdBean() {
        }

        /**
         * Reads the nineteen strings in the order writeToParcel writes them. A null written by
         * writeString comes back as null from readString, so unset fields stay null after the
         * round trip.
         */
        protected StoreIdBean(Parcel in) {
            this.address = in.readString();
            this.company_name = in.readString();
            this.count = in.readString();
            this.head_img = in.readString();
            this.if_show = in.readString();
            this.latitude = in.readString();
            this.lingdiao = in.readString();
            this.longitude = in.readString();
            this.order_sort = in.readString();
            this.password = in.readString();
            this.phone_mob = in.readString();
            this.phone_tel = in.readString();
            this.real_name = in.readString();
            this.region_id = in.readString();
            this.region_name = in.readString();
            this.sendscore = in.readString();
            this.serverscroe = in.readString();
            this.store_id = in.readString();
            this.store_name = in.readString();
        }

        /**
         * Used by the framework whenever a StoreIdBean is read from a parcel, including as an
         * element of the outer store_id list, which readList rebuilds through the class name it
         * recorded.
         */
        public static final Parcelable.Creator<StoreIdBean> CREATOR = new Parcelable.Creator<StoreIdBean>() {
            @Override
            public StoreIdBean createFromParcel(Parcel source) {
                return new StoreIdBean(source);
            }

            @Override
            public StoreIdBean[] newArray(int size) {
                return new StoreIdBean[size];
            }
        };
    }

    /**
     * One entry of the pinming_id list, holding its own pinming_id and goods_name plus count and
     * order_sort, all stored as the strings given.
     */
    public static class PinmingIdBean implements Parcelable {
        private String count;
        private String goods_name;
        private String order_sort;
        private String pinming_id;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getOrder_sort() {
            return order_sort;
        }

        public void setOrder_sort(String order_sort) {
            this.order_sort = order_sort;
        }

        public String getPinming_id() {
            return pinming_id;
        }

        public void setPinming_id(String pinming_id) {
            this.pinming_id = pinming_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fixed sequence: count, goods_name, order_sort, pinming_id. The constructor below has
            // to mirror it.
            dest.writeString(this.count);
            dest.writeString(this.goods_name);
            dest.writeString(this.order_sort);
            dest.writeString(this.pinming_id);
        }

        public PinmingIdBean() {
        }

        /**
         * Mirrors writeToParcel position by position; since all four values are strings, a
         * mismatch would not fail, it would misassign values.
         */
        protected PinmingIdBean(Parcel in) {
            this.count = in.readString();
            this.goods_name = in.readString();
            this.order_sort = in.readString();
            this.pinming_id = in.readString();
        }

        /**
         * Lets readList in the outer Parcel constructor rebuild each pinming_id element.
         */
        public static final Parcelable.Creator<PinmingIdBean> CREATOR = new Parcelable.Creator<PinmingIdBean>() {
            @Override
            public PinmingIdBean createFromParcel(Parcel source) {
                return new PinmingIdBean(source);
            }

            @Override
            public PinmingIdBean[] newArray(int size) {
                return new PinmingIdBean[size];
            }
        };
    }

    /**
     * One entry of the guige_id list, with guige_id, guige_name, count and order_sort kept as
     * strings.
     */
    public static class GuigeIdBean implements Parcelable {
        private String count;
        private String guige_id;
        private String guige_name;
        private String order_sort;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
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

        public String getOrder_sort() {
            return order_sort;
        }

        public void setOrder_sort(String order_sort) {
            this.order_sort = order_sort;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Starts with count, while ChangduIdBean and CaizhiIdBean start with their id. The
            // sequence only has to agree with this class's own constructor, not with the sibling
            // beans.
            dest.writeString(this.count);
            dest.writeString(this.guige_id);
            dest.writeString(this.guige_name);
            dest.writeString(this.order_sort);
        }

        public GuigeIdBean() {
        }

        /**
         * Reads count, guige_id, guige_name and order_sort in the same sequence they were written.
         */
        protected GuigeIdBean(Parcel in) {
            this.count = in.readString();
            this.guige_id = in.readString();
            this.guige_name = in.readString();
            this.order_sort = in.readString();
        }

        /**
         * Rebuilds guige_id elements when the outer bean is read from a parcel.
         */
        public static final Parcelable.Creator<GuigeIdBean> CREATOR = new Parcelable.Creator<GuigeIdBean>() {
            @Override
            public GuigeIdBean createFromParcel(Parcel source) {
                return new GuigeIdBean(source);
            }

            @Override
            public GuigeIdBean[] newArray(int size) {
                return new GuigeIdBean[size];
            }
        };
    }

    /**
     * One entry of the changdu_id list, with changdu_id, changdu_name, count and order_sort as
     * strings.
     */
    public static class ChangduIdBean implements Parcelable {
        private String changdu_id;
        private String changdu_name;
        private String count;
        private String order_sort;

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

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getOrder_sort() {
            return order_sort;
        }

        public void setOrder_sort(String order_sort) {
            this.order_sort = order_sort;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The id is written first, then the name, count and order_sort; the constructor below
            // follows the same sequence.
            dest.writeString(this.changdu_id);
            dest.writeString(this.changdu_name);
            dest.writeString(this.count);
            dest.writeString(this.order_sort);
        }

        public ChangduIdBean() {
        }

        /**
         * A field added to this class needs a write and a read at the same position in both
         * methods, or every following value shifts by one.
         */
        protected ChangduIdBean(Parcel in) {
            this.changdu_id = in.readString();
            this.changdu_name = in.readString();
            this.count = in.readString();
            this.order_sort = in.readString();
        }

        /**
         * Rebuilds changdu_id elements for the outer Parcel constructor.
         */
        public static final Parcelable.Creator<ChangduIdBean> CREATOR = new Parcelable.Creator<ChangduIdBean>() {
            @Override
            public ChangduIdBean createFromParcel(Parcel source) {
                return new ChangduIdBean(source);
            }

            @Override
            public ChangduIdBean[] newArray(int size) {
                return new ChangduIdBean[size];
            }
        };
    }

    /**
     * One entry of the caizhi_id list, with caizhi_id, caizhi_name, count and order_sort as
     * strings.
     */
    public static class CaizhiIdBean implements Parcelable {
        private String caizhi_id;
        private String caizhi_name;
        private String count;
        private String order_sort;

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

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getOrder_sort() {
            return order_sort;
        }

        public void setOrder_sort(String order_sort) {
            this.order_sort = order_sort;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Sequence: caizhi_id, caizhi_name, count, order_sort, matched one for one by the
            // Parcel constructor.
            dest.writeString(this.caizhi_id);
            dest.writeString(this.caizhi_name);
            dest.writeString(this.count);
            dest.writeString(this.order_sort);
        }

        public CaizhiIdBean() {
        }

        /**
         * Nulls written for unset fields come back as nulls, so a partly filled entry survives the
         * round trip unchanged.
         */
        protected CaizhiIdBean(Parcel in) {
            this.caizhi_id = in.readString();
            this.caizhi_name = in.readString();
            this.count = in.readString();
            this.order_sort = in.readString();
        }

        /**
         * Rebuilds caizhi_id elements for the outer Parcel constructor.
         */
        public static final Parcelable.Creator<CaizhiIdBean> CREATOR = new Parcelable.Creator<CaizhiIdBean>() {
            @Override
            public CaizhiIdBean createFromParcel(Parcel source) {
                return new CaizhiIdBean(source);
            }

            @Override
            public CaizhiIdBean[] newArray(int size) {
                return new CaizhiIdBean[size];
            }
        };
    }
}
