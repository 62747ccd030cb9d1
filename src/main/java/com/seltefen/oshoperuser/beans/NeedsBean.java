/*
 * Holds one parsed need, with every field as text, including quantity and typeid. Compare typeid
 * with "0" to "3" as strings, and read content only after checking typeid, since the same field
 * holds text, image URLs or an audio URL.
 */
package com.seltefen.oshoperuser.beans;

/**
 * One need (求购) the user posted. typeid: "0" text, "1" images (content = the URLs), "2" voice
 * (content = the audio URL), "3" quick request; status_name labels its state.
 */
public class NeedsBean {

    private String id;
    private String typeid;
    private String content;
    private String quantity;
    private String add_time;
    private String status_name;

    public String getId() {
        return id;
    }

    public String getTypeid() {
        return typeid;
    }

    public String getContent() {
        return content;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getStatus_name() {
        return status_name;
    }
}
