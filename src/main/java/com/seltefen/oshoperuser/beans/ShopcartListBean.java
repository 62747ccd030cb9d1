/*
 * Holds a two-level list: a top summary of counts and prices, plus ShopOrderBean groups that each
 * have their own ShopPriceBean summary and a list of GoodsBean items, all passable through a
 * Parcel. The summaries are parceled with writeParcelable, which records the class name, so
 * reading them needs a class loader. The group and item lists use writeTypedList, which records no
 * class names, so reading them relies on the element type's CREATOR. ShopOrderBean also keeps a
 * delete flag that isDelete recomputes from the group's items and setDelete pushes down to them.
 */
package com.seltefen.oshoperuser.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ShopcartListBean implements Parcelable {
    private ShopCartPriceBean base;
    private List<ShopOrderBean> list;

    public ShopCartPriceBean getBase() {
        return base;
    }

    public void setBase(ShopCartPriceBean base) {
        this.base = base;
    }

    public List<ShopOrderBean> getList() {
        // A null field yields a new empty list that is not stored, so items added to that returned
        // list are lost. Use setList to attach a list that the bean should keep.
        return list != null ? list : new ArrayList<>();
    }

    public void setList(List<ShopOrderBean> list) {
        this.list = list;
    }

    public ShopcartListBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The summary goes first with its class name, then the groups as a typed list; the Parcel
        // constructor reads them in this order.
        dest.writeParcelable(this.base, flags);
        dest.writeTypedList(this.list);
    }

    protected ShopcartListBean(Parcel in) {
        // Needs ShopCartPriceBean's class loader to resolve the class name that writeParcelable
        // recorded.
        this.base = in.readParcelable(ShopCartPriceBean.class.getClassLoader());
        // Each group is rebuilt through ShopOrderBean.CREATOR, because writeTypedList wrote only
        // the elements' contents.
        this.list = in.createTypedArrayList(ShopOrderBean.CREATOR);
    }

    public static final Creator<ShopcartListBean> CREATOR = new Creator<ShopcartListBean>() {
        @Override
        public ShopcartListBean createFromParcel(Parcel source) {
            return new ShopcartListBean(source);
        }

        @Override
        public ShopcartListBean[] newArray(int size) {
            return new ShopcartListBean[size];
        }
    };

    /**
     * Top-level summary in which selected and selected_num are ints while the counts and prices
     * stay strings, so the parcel code must use writeInt and readInt at exactly those positions.
     */
    public static class ShopCartPriceBean implements Parcelable {
        private String cart_num;
        private String totalprice;
        private String quantity;
        private int selected;
        private int selected_num;
        private String selected_quantity;
        private String selected_totalprice;


        public String getCart_num() {
            return cart_num;
        }

        public void setCart_num(String cart_num) {
            this.cart_num = cart_num;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public String getTotalprice() {
            return totalprice;
        }

        public void setTotalprice(String totalprice) {
            this.totalprice = totalprice;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }


        public ShopCartPriceBean() {
        }

        public int getSelected_num() {
            return selected_num;
        }

        public void setSelected_num(int selected_num) {
            this.selected_num = selected_num;
        }

        public String getSelected_quantity() {
            return selected_quantity;
        }

        public void setSelected_quantity(String selected_quantity) {
            this.selected_quantity = selected_quantity;
        }

        public String getSelected_totalprice() {
            return selected_totalprice;
        }

        public void setSelected_totalprice(String selected_totalprice) {
            this.selected_totalprice = selected_totalprice;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Layout: three strings, two ints, then two strings. Swapping a writeInt and a
            // writeString here without the same change in the constructor would misread every
            // value after that point.
            dest.writeString(this.cart_num);
            dest.writeString(this.totalprice);
            dest.writeString(this.quantity);
            dest.writeInt(this.selected);
            dest.writeInt(this.selected_num);
            dest.writeString(this.selected_quantity);
            dest.writeString(this.selected_totalprice);
        }

        /**
         * Reads in the same three-strings, two-ints, two-strings layout that writeToParcel
         * produces.
         */
        protected ShopCartPriceBean(Parcel in) {
            this.cart_num = in.readString();
            this.totalprice = in.readString();
            this.quantity = in.readString();
            this.selected = in.readInt();
            this.selected_num = in.readInt();
            this.selected_quantity = in.readString();
            this.selected_totalprice = in.readString();
        }

        public static final Creator<ShopCartPriceBean> CREATOR = new Creator<ShopCartPriceBean>() {
            @Override
            public ShopCartPriceBean createFromParcel(Parcel source) {
                return new ShopCartPriceBean(source);
            }

            @Override
            public ShopCartPriceBean[] newArray(int size) {
                return new ShopCartPriceBean[size];
            }
        };
    }

    /**
     * One group of GoodsBean items with its own ShopPriceBean summary. groupPosition and the
     * delete flag are state held on the bean and are parceled along with the data.
     */
    public static class ShopOrderBean implements Parcelable {
        private ShopPriceBean base;
        private List<GoodsBean> list;
        private int groupPosition;
        /**
         * Holds the result of the last isDelete or setDelete call. writeToParcel sends this stored
         * value and does not recompute it from the items.
         */
        private boolean isDelete = false;

        public ShopOrderBean() {

        }

        /**
         * Nothing in this class derives this value; whatever position a caller sets is kept and
         * parceled.
         */
        public int getGroupPosition() {
            return groupPosition;
        }

        public void setGroupPosition(int groupPosition) {
            this.groupPosition = groupPosition;
        }

        /**
         * Recomputes the flag as the AND of every item's isDelete and stores the result. Items
         * reporting true, false and true give false, and an empty list gives true. The list must
         * be set first, since iterating a null list throws NullPointerException.
         */
        public boolean isDelete() {
            isDelete = true;
            for (GoodsBean goodsBean : list) {
                isDelete = isDelete && goodsBean.isDelete();
            }
            return isDelete;
        }

        /**
         * Stores the value and passes it to every item in the list; like isDelete, this needs a
         * non-null list.
         */
        public void setDelete(boolean delete) {
            isDelete = delete;
            for (GoodsBean goodsBean : list) {
                goodsBean.setDelete(isDelete);
            }
        }

        public ShopPriceBean getBase() {
            return base;
        }

        public void setBase(ShopPriceBean base) {
            this.base = base;
        }

        public List<GoodsBean> getList() {
            return list;
        }

        public void setList(List<GoodsBean> list) {
            this.list = list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Sequence: summary with its class name, items as a typed list, the delete flag, then
            // groupPosition. The constructor reads the four back in this sequence.
            dest.writeParcelable(this.base, flags);
            dest.writeTypedList(this.list);
            // The boolean goes out as one byte, 1 for true and 0 for false; the reader treats any
            // nonzero byte as true.
            dest.writeByte(this.isDelete ? (byte) 1 : (byte) 0);
            dest.writeInt(this.groupPosition);
        }

        /**
         * Restores the stored flag directly without calling isDelete, so it holds whatever the
         * sender last computed or set.
         */
        protected ShopOrderBean(Parcel in) {
            this.base = in.readParcelable(ShopPriceBean.class.getClassLoader());
            this.list = in.createTypedArrayList(GoodsBean.CREATOR);
            this.isDelete = in.readByte() != 0;
            this.groupPosition = in.readInt();
        }

        /**
         * Used by the outer bean's createTypedArrayList to rebuild each group.
         */
        public static final Creator<ShopOrderBean> CREATOR = new Creator<ShopOrderBean>() {
            @Override
            public ShopOrderBean createFromParcel(Parcel source) {
                return new ShopOrderBean(source);
            }

            @Override
            public ShopOrderBean[] newArray(int size) {
                return new ShopOrderBean[size];
            }
        };

        /**
         * Per-group summary with the same totals as ShopCartPriceBean, plus store_id, store_name
         * and region_name. Again only selected and selected_num are ints.
         */
        public static class ShopPriceBean implements Parcelable {
            private String store_id;
            private String store_name;
            private String totalprice;
            private String quantity;
            private int selected;
            private int selected_num;
            private String selected_quantity;
            private String selected_totalprice;
            private String region_name;

            public String getRegion_name() {
                return region_name;
            }

            public void setRegion_name(String region_name) {
                this.region_name = region_name;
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

            public String getTotalprice() {
                return totalprice;
            }

            public void setTotalprice(String totalprice) {
                this.totalprice = totalprice;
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

            public ShopPriceBean() {

            }

            public int getSelected_num() {
                return selected_num;
            }

            public void setSelected_num(int selected_num) {
                this.selected_num = selected_num;
            }

            public String getSelected_quantity() {
                return selected_quantity;
            }

            public void setSelected_quantity(String selected_quantity) {
                this.selected_quantity = selected_quantity;
            }

            public String getSelected_totalprice() {
                return selected_totalprice;
            }

            public void setSelected_totalprice(String selected_totalprice) {
                this.selected_totalprice = selected_totalprice;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Layout: four strings, two ints, then three strings, with region_name last even
                // though its accessors come first in the class.
                dest.writeString(this.store_id);
                dest.writeString(this.store_name);
                dest.writeString(this.totalprice);
                dest.writeString(this.quantity);
                dest.writeInt(this.selected);
                dest.writeInt(this.selected_num);
                dest.writeString(this.selected_quantity);
                dest.writeString(this.selected_totalprice);
                // The constructor also reads region_name last; a new field must be added at the
                // same position in both methods.
                dest.writeString(this.region_name);
            }

            /**
             * Mirrors writeToParcel value by value, with readInt at the same two positions where
             * writeInt was used.
             */
            protected ShopPriceBean(Parcel in) {
                this.store_id = in.readString();
                this.store_name = in.readString();
                this.totalprice = in.readString();
                this.quantity = in.readString();
                this.selected = in.readInt();
                this.selected_num = in.readInt();
                this.selected_quantity = in.readString();
                this.selected_totalprice = in.readString();
                this.region_name = in.readString();
            }

            /**
             * Found through the class name that writeParcelable recorded, using the loader that
             * ShopOrderBean's constructor passes to readParcelable.
             */
            public static final Creator<ShopPriceBean> CREATOR = new Creator<ShopPriceBean>() {
                @Override
                public ShopPriceBean createFromParcel(Parcel source) {
                    return new ShopPriceBean(source);
                }

                @Override
                public ShopPriceBean[] newArray(int size) {
                    return new ShopPriceBean[size];
                }
            };
        }

    }

}
