/*
 * Holds the materials parsed under the key caizhi. Each MaterialBean pairs an id with a display
 * name, both kept as text; the list stays null when the key is missing.
 */
package com.seltefen.oshoperuser.beans;

import java.util.List;

/**
 * One page of materials (材质) of caizhilist: {"caizhi":[{caizhi_id, caizhi_name}, …]}.
 */
public class MaterialListBean {

    private List<MaterialBean> caizhi;

    public List<MaterialBean> getCaizhi() {
        return caizhi;
    }

    public static class MaterialBean {

        private String caizhi_id;
        private String caizhi_name;

        public String getCaizhi_id() {
            return caizhi_id;
        }

        public String getCaizhi_name() {
            return caizhi_name;
        }
    }
}
