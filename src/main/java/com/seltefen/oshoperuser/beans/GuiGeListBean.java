package com.seltefen.oshoperuser.beans;

import java.util.List;

/**
 * The specs (规格) of gglist.
 */
public class GuiGeListBean {

    private List<SearchConditionsBean.GuigeIdBean> list;

    public List<SearchConditionsBean.GuigeIdBean> getList() {
        return list;
    }

    public void setList(List<SearchConditionsBean.GuigeIdBean> list) {
        this.list = list;
    }
}
