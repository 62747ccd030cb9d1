/*
 * Holds one evaluation: two float scores, a time string and a store name, each read and written
 * through a matching getter and setter. No value is checked or converted here.
 */
package com.seltefen.oshoperuser.beans;

public class EvaluationBean {

    private float sendscore;
    private float serverscroe;
    /**
     * Kept as text; this class neither parses it nor checks its format.
     */
    private String evaluation_time;
    private String store_name;

    public float getSendscore() {
        return sendscore;
    }

    public void setSendscore(float sendscore) {
        this.sendscore = sendscore;
    }

    public float getServerscroe() {
        return serverscroe;
    }

    public void setServerscroe(float serverscroe) {
        this.serverscroe = serverscroe;
    }

    public String getEvaluation_time() {
        return evaluation_time;
    }

    public void setEvaluation_time(String evaluation_time) {
        this.evaluation_time = evaluation_time;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }
}
