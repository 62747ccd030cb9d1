/*
 * Holds the parsed items; getList returns null when the reply has no list.
 */
package com.seltefen.oshoperuser.beans;

import java.util.List;

/**
 * One page of the user's needs (求购).
 */
public class NeedsListBean {

    private List<NeedsBean> list;

    public List<NeedsBean> getList() {
        return list;
    }
}
