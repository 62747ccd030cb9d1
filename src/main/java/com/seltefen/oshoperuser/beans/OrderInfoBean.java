/*
 * Arrives from placing an order and is then passed to the next screen as a Parcelable; the
 * settlement screen sets payType before the handoff. The Parcel carries the five texts, then the
 * account list through AccountBean.CREATOR, then payType, and the Parcel constructor reads them
 * back in exactly that order. A field added to one side only shifts every value after it.
 */
package com.seltefen.oshoperuser.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The result of placing an order: pay_type is the payment method's name, order_amount the sum
 * of the orders created, account the payee bank accounts for a transfer. payType is local: the
 * chosen method's code (0 online/transfer, 1 cash on delivery), set by the settlement screen.
 */
public class OrderInfoBean implements Parcelable {

    /**
     * The order id and the main order number are both kept as text and are never parsed here.
     */
    private String order_id;
    private String order_sn_main;
    private String pay_type;
    private String order_amount;
    private String add_time;
    private List<AccountBean> account;
    /**
     * A local int code, not part of the server reply. It stays 0 until setPayType is called, and 0
     * is the online/transfer code, so an unset bean reads as online/transfer.
     */
    private int payType;

    /**
     * Builds an empty bean: every text and the account list start null, and payType starts at 0.
     */
    public OrderInfoBean() {
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn_main() {
        return order_sn_main;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getAdd_time() {
        return add_time;
    }

    public List<AccountBean> getAccount() {
        return account;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * 0 means neither this bean nor its accounts hold file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.order_id);
        dest.writeString(this.order_sn_main);
        dest.writeString(this.pay_type);
        dest.writeString(this.order_amount);
        dest.writeString(this.add_time);
        // writeTypedList writes the size and then each AccountBean through its own writeToParcel;
        // a null list is written as size -1.
        dest.writeTypedList(this.account);
        dest.writeInt(this.payType);
    }

    /**
     * Reads in exactly the order writeToParcel wrote: five strings, the typed list, then the int.
     */
    protected OrderInfoBean(Parcel in) {
        this.order_id = in.readString();
        this.order_sn_main = in.readString();
        this.pay_type = in.readString();
        this.order_amount = in.readString();
        this.add_time = in.readString();
        // Must use AccountBean.CREATOR to match writeTypedList. A written size of -1 comes back as
        // null, so a missing account list stays null rather than empty.
        this.account = in.createTypedArrayList(AccountBean.CREATOR);
        this.payType = in.readInt();
    }

    public static final Creator<OrderInfoBean> CREATOR = new Creator<OrderInfoBean>() {
        @Override
        public OrderInfoBean createFromParcel(Parcel source) {
            return new OrderInfoBean(source);
        }

        @Override
        public OrderInfoBean[] newArray(int size) {
            return new OrderInfoBean[size];
        }
    };

    /**
     * A payee bank account: bank, holder and number.
     */
    public static class AccountBean implements Parcelable {

        private String bank_name;
        private String account_name;
        private String account_no;

        /**
         * Builds an empty account whose three fields are null.
         */
        public AccountBean() {
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getAccount_name() {
            return account_name;
        }

        public String getAccount_no() {
            return account_no;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written in the order bank_name, account_name, account_no, which the Parcel
            // constructor below reads back.
            dest.writeString(this.bank_name);
            dest.writeString(this.account_name);
            dest.writeString(this.account_no);
        }

        protected AccountBean(Parcel in) {
            this.bank_name = in.readString();
            this.account_name = in.readString();
            this.account_no = in.readString();
        }

        /**
         * Used by the outer createTypedArrayList to rebuild each account of the list.
         */
        public static final Creator<AccountBean> CREATOR = new Creator<AccountBean>() {
            @Override
            public AccountBean createFromParcel(Parcel source) {
                return new AccountBean(source);
            }

            @Override
            public AccountBean[] newArray(int size) {
                return new AccountBean[size];
            }
        };
    }
}
