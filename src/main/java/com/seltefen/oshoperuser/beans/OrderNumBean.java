/*
 * Holds two int counters and a list of per-type entries, each entry pairing an int with a string
 * typeid. There is no logic: values only pass through setters and getters.
 */
package com.seltefen.oshoperuser.beans;

import java.util.List;

public class OrderNumBean {

    private int needpaynum;
    private int needpj;
    /**
     * Stays null until setList is called; the getter returns this same list object.
     */
    private List<TypeOrderNum> list;

    public int getNeedpj() {
        return needpj;
    }

    public void setNeedpj(int needpj) {
        this.needpj = needpj;
    }

    public int getNeedpaynum() {
        return needpaynum;
    }

    public void setNeedpaynum(int needpaynum) {
        this.needpaynum = needpaynum;
    }

    public List<TypeOrderNum> getList() {
        return list;
    }

    public void setList(List<TypeOrderNum> list) {
        this.list = list;
    }

    /**
     * Pairs the int c with a text typeid. Both have plain accessors.
     */
    public static class TypeOrderNum {

        private int c;
        private String typeid;

        public int getC() {
            return c;
        }

        public void setC(int c) {
            this.c = c;
        }

        public String getTypeid() {
            return typeid;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

    }
}
