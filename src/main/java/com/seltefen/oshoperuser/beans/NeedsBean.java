package com.seltefen.oshoperuser.beans;

/**
 * One need (求购) the user posted. typeid: "0" text, "1" images (content = the URLs), "2" voice
 * (content = the audio URL), "3" quick request; flag is its state and status_name its label.
 */
public class NeedsBean {

    private String id;
    private String typeid;
    private String content;
    private String quantity;
    private String is_dazong;
    private String add_time;
    private String flag;
    private String status_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getIs_dazong() {
        return is_dazong;
    }

    public void setIs_dazong(String is_dazong) {
        this.is_dazong = is_dazong;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }
}
