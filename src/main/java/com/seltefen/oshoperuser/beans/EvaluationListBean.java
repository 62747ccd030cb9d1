/*
 * Holds the parsed page's items; getList returns null when the reply has no list.
 */
package com.seltefen.oshoperuser.beans;

import java.util.List;

/**
 * One page of the user's evaluations.
 */
public class EvaluationListBean {

    private List<EvaluationBean> list;

    public List<EvaluationBean> getList() {
        return list;
    }
}
