/*
 * Extends HttpResult with a ConfigEntity payload, which the overriding getData returns and setData
 * replaces.
 */
package com.seltefen.oshoperuser.beans;

public class ConfigEntityResult extends HttpResult{


    public ConfigEntity data;

    @Override
    public ConfigEntity getData() {
        return data;
    }

    public void setData(ConfigEntity data) {
        this.data = data;
    }
}
