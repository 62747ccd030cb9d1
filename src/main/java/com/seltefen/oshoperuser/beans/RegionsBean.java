/*
 * A recursive tree in which each node's children are the next level down, so provinces hold cities
 * and cities hold counties. The picker reads each level's labels through getPickerViewText, which
 * returns value, and code that needs the selection's number reads id.
 */
package com.seltefen.oshoperuser.beans;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * One node of the region tree: province, city or county. id is a decimal integer text; the
 * picker shows value.
 */
public class RegionsBean implements IPickerViewData {

    /**
     * Parse it with Integer.parseInt when a number is needed; for example "110101" gives 110101.
     */
    private String id;
    private String value;
    /**
     * Null or empty below the last level the reply sends; callers walk it level by level.
     */
    private List<RegionsBean> children;

    public RegionsBean() {
    }

    @Override
    public String getPickerViewText() {
        return value;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public List<RegionsBean> getChildren() {
        return children;
    }
}
