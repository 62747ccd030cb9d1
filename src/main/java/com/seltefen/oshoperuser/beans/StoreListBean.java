/*
 * Holds the parsed mills for a list with an index bar sorted by pinyin. StoreBean feeds the
 * library's BaseIndexPinyinBean through three overrides: getTarget gives the text to convert, and
 * isNeedToPinyin and isShowSuspension both turn off for the pinned entry. The chained setters
 * build that pinned entry locally, and the Parcel carries isTop as one byte so the entry stays
 * pinned after passing between screens.
 */
package com.seltefen.oshoperuser.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * The steel mills (钢厂) of gclist.
 */
public class StoreListBean {

    private List<StoreBean> list;

    public List<StoreBean> getList() {
        return list;
    }

    /**
     * A steel mill; count is the number of its goods on sale. The index bar files it under the
     * pinyin initial of its name. isTop marks the local "不限" entry pinned above the letters: it
     * keeps the tag it was given and shows no section header. isTop is local, not from JSON.
     */
    public static class StoreBean extends BaseIndexPinyinBean implements Parcelable {

        private String gangchang_id;
        private String gangchang_name;
        private String gangchang_logo;
        /**
         * Kept as text, as sent; nothing here parses it.
         */
        private String count;
        /**
         * Local and false by default, so every mill parsed from the reply is sorted and headed by
         * its letter.
         */
        private boolean isTop;

        /**
         * Builds an empty mill, for example for the pinned entry, whose fields are then set
         * through the chained setters.
         */
        public StoreBean() {
        }

        /**
         * Returns this so the pinned entry can be built in one expression, such as new
         * StoreBean().setTop(true).setGangchang_id(…).setGangchang_name(…).
         */
        public StoreBean setTop(boolean top) {
            isTop = top;
            return this;
        }

        @Override
        public String getTarget() {
            // The name, not the id, is converted to pinyin, so the letter a mill is filed under
            // comes from its name's first character.
            return gangchang_name;
        }

        @Override
        public boolean isNeedToPinyin() {
            // False for the pinned entry, so the library keeps the tag already set on it instead
            // of deriving one from the name.
            return !isTop;
        }

        @Override
        public boolean isShowSuspension() {
            // Hides the floating section header for the pinned entry, because it belongs to no
            // letter.
            return !isTop;
        }

        public String getGangchang_id() {
            return gangchang_id;
        }

        /**
         * Like setTop, returns this so the calls can be chained.
         */
        public StoreBean setGangchang_id(String gangchang_id) {
            this.gangchang_id = gangchang_id;
            return this;
        }

        public String getGangchang_name() {
            return gangchang_name;
        }

        public StoreBean setGangchang_name(String gangchang_name) {
            this.gangchang_name = gangchang_name;
            return this;
        }

        public String getGangchang_logo() {
            return gangchang_logo;
        }

        public String getCount() {
            return count;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written in the order id, name, logo, count, isTop, which the Parcel constructor
            // reads back.
            dest.writeString(this.gangchang_id);
            dest.writeString(this.gangchang_name);
            dest.writeString(this.gangchang_logo);
            dest.writeString(this.count);
            // A Parcel has no boolean write here, so isTop goes out as one byte, 1 or 0.
            dest.writeByte((byte) (isTop ? 1 : 0));
        }

        /**
         * Only the four texts and isTop travel through the Parcel. The index fields of
         * BaseIndexPinyinBean are not part of this layout, so a rebuilt bean carries none of them.
         */
        protected StoreBean(Parcel in) {
            this.gangchang_id = in.readString();
            this.gangchang_name = in.readString();
            this.gangchang_logo = in.readString();
            this.count = in.readString();
            // Any nonzero byte reads back as true.
            this.isTop = in.readByte() != 0;
        }

        /**
         * Rebuilds a StoreBean from a Parcel, for example when one is passed in an Intent or a
         * Bundle.
         */
        public static final Creator<StoreBean> CREATOR = new Creator<StoreBean>() {
            @Override
            public StoreBean createFromParcel(Parcel source) {
                return new StoreBean(source);
            }

            @Override
            public StoreBean[] newArray(int size) {
                return new StoreBean[size];
            }
        };
    }
}
