/*
 * Carries one shipping address between screens as a Parcelable, and the address form fills it
 * through its setters. The Parcel holds the values without names, so writeToParcel and the Parcel
 * constructor must list the fields in the same order. A field added to one side only shifts every
 * value after it.
 */
package com.seltefen.oshoperuser.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shipping address. defaults is "1" for the default address, else "0"; a new address starts
 * as "0" so that it can be sent before the switch is touched.
 */
public class AddressBean implements Parcelable {

    private String addr_id;
    private String consignee;
    private String phone_mob;
    private String region_id;//县(区)id
    private String region_name;//省 市 县
    private String address;
    private String defaults = "0";

    /**
     * Builds an empty address for the form. Every field starts null except defaults, which starts
     * as "0".
     */
    public AddressBean() {
    }

    public String getAddr_id() {
        return addr_id;
    }

    public void setAddr_id(String addr_id) {
        this.addr_id = addr_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getPhone_mob() {
        return phone_mob;
    }

    public void setPhone_mob(String phone_mob) {
        this.phone_mob = phone_mob;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDefaults() {
        return defaults;
    }

    public void setDefaults(String defaults) {
        this.defaults = defaults;
    }

    /**
     * 0 means the Parcel contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the order addr_id, consignee, phone_mob, region_id, region_name,
        // address, defaults, which the Parcel constructor reads back. writeString accepts null, so
        // fields that were never set come back as null.
        dest.writeString(this.addr_id);
        dest.writeString(this.consignee);
        dest.writeString(this.phone_mob);
        dest.writeString(this.region_id);
        dest.writeString(this.region_name);
        dest.writeString(this.address);
        dest.writeString(this.defaults);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. The defaults value from the Parcel replaces
     * the field initialiser's "0", so a bean written with a null defaults comes back with null.
     */
    protected AddressBean(Parcel in) {
        this.addr_id = in.readString();
        this.consignee = in.readString();
        this.phone_mob = in.readString();
        this.region_id = in.readString();
        this.region_name = in.readString();
        this.address = in.readString();
        this.defaults = in.readString();
    }

    /**
     * Android uses this to rebuild an AddressBean from a Parcel, for example when one is passed in
     * an Intent or a Bundle.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel source) {
            return new AddressBean(source);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
