package com.seltefen.oshoperuser.beans;

import java.util.List;

/**
 * The goods names (品名) of pmlist.
 */
public class GoodsNameListBean {

    private List<SearchConditionsBean.PinmingIdBean> list;

    public List<SearchConditionsBean.PinmingIdBean> getList() {
        return list;
    }

    public void setList(List<SearchConditionsBean.PinmingIdBean> list) {
        this.list = list;
    }
}
