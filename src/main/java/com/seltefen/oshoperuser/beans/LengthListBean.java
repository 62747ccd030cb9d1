package com.seltefen.oshoperuser.beans;

import java.util.List;

/**
 * The lengths (长度) of cdlist.
 */
public class LengthListBean {

    private List<SearchConditionsBean.ChangduIdBean> list;

    public List<SearchConditionsBean.ChangduIdBean> getList() {
        return list;
    }

    public void setList(List<SearchConditionsBean.ChangduIdBean> list) {
        this.list = list;
    }
}
