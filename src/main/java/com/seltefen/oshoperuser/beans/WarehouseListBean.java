/*
 * Maps the warehouse list response: a wrapper holding a list of WarehouseBean entries. Each entry
 * has the name, phone, address, coordinates and two score texts used to place and describe a
 * warehouse.
 */
package com.seltefen.oshoperuser.beans;

import java.util.List;

/**
 * The warehouses (仓库) shown on the map.
 */
public class WarehouseListBean {

    /**
     * Stays null when the response has no list, so check it before iterating.
     */
    private List<WarehouseBean> list;

    public List<WarehouseBean> getList() {
        return list;
    }

    /**
     * sendscore (发货速度) and serverscroe (服务态度) are numeric texts such as "4.5".
     */
    public static class WarehouseBean {

        private String store_name;
        private String phone_tel;
        private String address;
        /**
         * Coordinates are kept as text, so a caller that needs numbers has to parse them first.
         */
        private String latitude;
        private String longitude;
        private String sendscore;
        private String serverscroe;

        public String getStore_name() {
            return store_name;
        }

        public String getPhone_tel() {
            return phone_tel;
        }

        public String getAddress() {
            return address;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getSendscore() {
            return sendscore;
        }

        public String getServerscroe() {
            return serverscroe;
        }
    }
}
