/*
 * Wraps the single info object of the reply. Both levels have getters only; getInfo, the version
 * and the list stay null when the reply leaves them out.
 */
package com.seltefen.oshoperuser.beans;

import java.util.List;

/**
 * Reply of get_new_version: {"info":{"version":"…","img_list":["http://…",…]}}.
 */
public class ConfigBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    /**
     * version is the newest app version; img_list the welcome pages' image URLs.
     */
    public static class InfoBean {

        private String version;
        /**
         * Holds the URLs in the order they are sent; they are not checked or loaded here.
         */
        private List<String> img_list;

        public String getVersion() {
            return version;
        }

        public List<String> getImg_list() {
            return img_list;
        }
    }
}
