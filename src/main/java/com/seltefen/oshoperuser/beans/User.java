/*
 * Holds the buyer's profile as plain string fields, and lets the whole object pass between Android
 * components as a Parcelable, including the user name and login flag kept by BaseUser.
 * writeToParcel writes the values one after another, and the Parcel constructor reads them back in
 * that same sequence, because a Parcel stores no field names. CREATOR is the hook the platform
 * calls to rebuild a User, and it simply forwards to that constructor. Every field except user_id
 * has a setter, so screens can edit a copy before it is handed back.
 */
package com.seltefen.oshoperuser.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.seltefen.oshoperuser.base.bean.BaseUser;

/**
 * The logged-in buyer as the server sends it (login, register, getUserInfo) and as it is stored
 * in the preferences. Every field travels through the Parcel, the BaseUser ones included, because
 * the profile screens hand the parcelled copy back and it replaces the stored user.
 */
public class User extends BaseUser implements Parcelable {

    /**
     * Has a getter but no setter, so within this class only the Parcel constructor assigns it.
     */
    private String user_id;
    private String real_name;
    private String phone_mob;
    private String phone_tel;
    private String qq;
    private String weixin;
    private String fax;
    private String head_img;
    private String company_name;
    private String company_region_id;
    private String company_region_name;
    private String company_address;
    private String gang_type;
    private String gang_sum;
    private String gang_special;
    private String invoice_address;
    private String invoice_img;
    private String san_zheng_img;
    private String sell;
    private String if_approve;
    private String status;
    private String yewu_id;
    private String m_type_id;

    /**
     * Leaves this class's fields null until setters fill them.
     */
    public User() {
    }

    /**
     * Same value as getReal_name().
     */
    public String getRealName() {
        return real_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getReal_name() {
        return real_name;
    }

    /**
     * Setters only assign the field and validate nothing, so null or empty values are kept as
     * given.
     */
    public void setReal_name(String real_name) {
        this.real_name = real_name;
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

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_region_id() {
        return company_region_id;
    }

    public void setCompany_region_id(String company_region_id) {
        this.company_region_id = company_region_id;
    }

    public String getCompany_region_name() {
        return company_region_name;
    }

    public void setCompany_region_name(String company_region_name) {
        this.company_region_name = company_region_name;
    }

    public String getCompany_address() {
        return company_address;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public String getGang_type() {
        return gang_type;
    }

    public void setGang_type(String gang_type) {
        this.gang_type = gang_type;
    }

    public String getGang_sum() {
        return gang_sum;
    }

    public void setGang_sum(String gang_sum) {
        this.gang_sum = gang_sum;
    }

    public String getGang_special() {
        return gang_special;
    }

    public void setGang_special(String gang_special) {
        this.gang_special = gang_special;
    }

    public String getInvoice_address() {
        return invoice_address;
    }

    public void setInvoice_address(String invoice_address) {
        this.invoice_address = invoice_address;
    }

    public String getInvoice_img() {
        return invoice_img;
    }

    public void setInvoice_img(String invoice_img) {
        this.invoice_img = invoice_img;
    }

    public String getSan_zheng_img() {
        return san_zheng_img;
    }

    public void setSan_zheng_img(String san_zheng_img) {
        this.san_zheng_img = san_zheng_img;
    }

    public String getSell() {
        return sell;
    }

    public void setSell(String sell) {
        this.sell = sell;
    }

    public String getIf_approve() {
        return if_approve;
    }

    public void setIf_approve(String if_approve) {
        this.if_approve = if_approve;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getYewu_id() {
        return yewu_id;
    }

    public void setYewu_id(String yewu_id) {
        this.yewu_id = yewu_id;
    }

    public String getM_type_id() {
        return m_type_id;
    }

    public void setM_type_id(String m_type_id) {
        this.m_type_id = m_type_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order: the BaseUser fields, then this class's fields as declared. The Parcel constructor
     * reads the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseUser's values go through its accessors, because this class does not touch those
        // fields directly.
        dest.writeString(getUserName());
        // Parcel has no boolean write on older API levels, so the flag is stored as one byte: true
        // becomes 1 and false becomes 0.
        dest.writeByte((byte) (isLogin() ? 1 : 0));
        // writeString accepts null, so a missing field survives the round trip as null rather than
        // becoming an empty string.
        dest.writeString(this.user_id);
        dest.writeString(this.real_name);
        dest.writeString(this.phone_mob);
        dest.writeString(this.phone_tel);
        dest.writeString(this.qq);
        dest.writeString(this.weixin);
        dest.writeString(this.fax);
        dest.writeString(this.head_img);
        dest.writeString(this.company_name);
        dest.writeString(this.company_region_id);
        dest.writeString(this.company_region_name);
        dest.writeString(this.company_address);
        dest.writeString(this.gang_type);
        dest.writeString(this.gang_sum);
        dest.writeString(this.gang_special);
        dest.writeString(this.invoice_address);
        dest.writeString(this.invoice_img);
        dest.writeString(this.san_zheng_img);
        dest.writeString(this.sell);
        dest.writeString(this.if_approve);
        dest.writeString(this.status);
        dest.writeString(this.yewu_id);
        dest.writeString(this.m_type_id);
    }

    /**
     * Reads the values back in writeToParcel's order. If a field is added or moved in one method
     * but not the other, every later value shifts; for example, the phone_mob value would land in
     * real_name. A Parcel from writeToParcel is the only valid input.
     */
    protected User(Parcel in) {
        setUserName(in.readString());
        // Any nonzero byte means logged in, which matches the 1 written for true.
        setLogin(in.readByte() != 0);
        this.user_id = in.readString();
        this.real_name = in.readString();
        this.phone_mob = in.readString();
        this.phone_tel = in.readString();
        this.qq = in.readString();
        this.weixin = in.readString();
        this.fax = in.readString();
        this.head_img = in.readString();
        this.company_name = in.readString();
        this.company_region_id = in.readString();
        this.company_region_name = in.readString();
        this.company_address = in.readString();
        this.gang_type = in.readString();
        this.gang_sum = in.readString();
        this.gang_special = in.readString();
        this.invoice_address = in.readString();
        this.invoice_img = in.readString();
        this.san_zheng_img = in.readString();
        this.sell = in.readString();
        this.if_approve = in.readString();
        this.status = in.readString();
        this.yewu_id = in.readString();
        this.m_type_id = in.readString();
    }

    /**
     * Android requires a public static CREATOR on every Parcelable. createFromParcel delegates to
     * the protected Parcel constructor, so all rebuilding goes through that one method.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            // Each call builds a fresh User from the Parcel's current read position.
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new User[size];
        }
    };
}
