/*
 * Holds twelve string settings, ten *_h5url values and two *_cateid values, and makes them
 * Parcelable. writeToParcel and the Parcel constructor handle all twelve in one shared sequence
 * that starts with aboutus_h5url and ends with register_h5url, which differs from the declaration
 * order. Because every value is a String, breaking that pairing raises no error and only moves
 * text into the wrong field.
 */
package com.seltefen.oshoperuser.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class H5ConfigBean implements Parcelable {
    private String article_h5url;
    private String help_h5url;
    private String register_h5url;
    private String aboutus_h5url;
    private String service_h5url;
    private String grab_h5url;
    private String serviceAgreement_h5url;
    private String orderAgreement_h5url;
    private String registerAgreement_h5url;
    /**
     * The two id values are strings like the rest and travel through the parcel between grab_h5url
     * and register_h5url.
     */
    private String help_cateid;
    private String hangqing_cateid;
    private String jisuanqi_h5url;

    public String getGrab_h5url() {
        return grab_h5url;
    }

    public void setGrab_h5url(String grab_h5url) {
        this.grab_h5url = grab_h5url;
    }

    public String getRegisterAgreement_h5url() {
        return registerAgreement_h5url;
    }

    public void setRegisterAgreement_h5url(String registerAgreement_h5url) {
        this.registerAgreement_h5url = registerAgreement_h5url;
    }

    public String getAboutus_h5url() {
        return aboutus_h5url;
    }

    public void setAboutus_h5url(String aboutus_h5url) {
        this.aboutus_h5url = aboutus_h5url;
    }

    public String getArticle_h5url() {
        return article_h5url;
    }

    public void setArticle_h5url(String article_h5url) {
        this.article_h5url = article_h5url;
    }

    public String getHelp_h5url() {
        return help_h5url;
    }

    public void setHelp_h5url(String help_h5url) {
        this.help_h5url = help_h5url;
    }

    public String getJisuanqi_h5url() {
        return jisuanqi_h5url;
    }

    public void setJisuanqi_h5url(String jisuanqi_h5url) {
        this.jisuanqi_h5url = jisuanqi_h5url;
    }

    public String getOrderAgreement_h5url() {
        return orderAgreement_h5url;
    }

    public void setOrderAgreement_h5url(String orderAgreement_h5url) {
        this.orderAgreement_h5url = orderAgreement_h5url;
    }

    public String getServiceAgreement_h5url() {
        return serviceAgreement_h5url;
    }

    public void setServiceAgreement_h5url(String serviceAgreement_h5url) {
        this.serviceAgreement_h5url = serviceAgreement_h5url;
    }

    public String getService_h5url() {
        return service_h5url;
    }

    public void setService_h5url(String service_h5url) {
        this.service_h5url = service_h5url;
    }

    public String getHelp_cateid() {
        return help_cateid;
    }

    public void setHelp_cateid(String help_cateid) {
        this.help_cateid = help_cateid;
    }

    public String getHangqing_cateid() {
        return hangqing_cateid;
    }

    public void setHangqing_cateid(String hangqing_cateid) {
        this.hangqing_cateid = hangqing_cateid;
    }

    public String getRegister_h5url() {
        return register_h5url;
    }

    public void setRegister_h5url(String register_h5url) {
        this.register_h5url = register_h5url;
    }

    /**
     * Returns 0 because only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract the Parcel constructor reads by; a field added to the
     * class must be written and read at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.aboutus_h5url);
        dest.writeString(this.article_h5url);
        dest.writeString(this.help_h5url);
        dest.writeString(this.jisuanqi_h5url);
        dest.writeString(this.orderAgreement_h5url);
        dest.writeString(this.serviceAgreement_h5url);
        dest.writeString(this.service_h5url);
        dest.writeString(this.registerAgreement_h5url);
        dest.writeString(this.grab_h5url);
        dest.writeString(this.help_cateid);
        dest.writeString(this.hangqing_cateid);
        dest.writeString(this.register_h5url);
    }

    /**
     * Leaves all twelve fields null until setters fill them; a bean parceled in this state reads
     * back with the same nulls.
     */
    public H5ConfigBean() {
    }

    /**
     * Reads in the write order. For example, if the aboutus_h5url and article_h5url reads were
     * swapped, a bean written with aboutus "A" and article "B" would come back with aboutus "B"
     * and article "A", and no exception would be thrown.
     */
    protected H5ConfigBean(Parcel in) {
        this.aboutus_h5url = in.readString();
        this.article_h5url = in.readString();
        this.help_h5url = in.readString();
        this.jisuanqi_h5url = in.readString();
        this.orderAgreement_h5url = in.readString();
        this.serviceAgreement_h5url = in.readString();
        this.service_h5url = in.readString();
        this.registerAgreement_h5url = in.readString();
        this.grab_h5url = in.readString();
        this.help_cateid = in.readString();
        this.hangqing_cateid = in.readString();
        this.register_h5url = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR; createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<H5ConfigBean> CREATOR = new Parcelable.Creator<H5ConfigBean>() {
        @Override
        public H5ConfigBean createFromParcel(Parcel source) {
            return new H5ConfigBean(source);
        }

        @Override
        public H5ConfigBean[] newArray(int size) {
            return new H5ConfigBean[size];
        }
    };
}
