package com.seltefen.oshoperuser.beans;

import java.util.List;

/**
 * The warehouses (仓库) shown on the map.
 */
public class WarehouseListBean {

    private List<WarehouseBean> list;

    public List<WarehouseBean> getList() {
        return list;
    }

    public void setList(List<WarehouseBean> list) {
        this.list = list;
    }

    /**
     * sendscore (发货速度) and serverscroe (服务态度) are numeric texts such as "4.5".
     */
    public static class WarehouseBean {

        private String store_id;
        private String store_name;
        private String phone_tel;
        private String address;
        private String latitude;
        private String longitude;
        private String sendscore;
        private String serverscroe;

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getPhone_tel() {
            return phone_tel;
        }

        public void setPhone_tel(String phone_tel) {
            this.phone_tel = phone_tel;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getSendscore() {
            return sendscore;
        }

        public void setSendscore(String sendscore) {
            this.sendscore = sendscore;
        }

        public String getServerscroe() {
            return serverscroe;
        }

        public void setServerscroe(String serverscroe) {
            this.serverscroe = serverscroe;
        }
    }
}
