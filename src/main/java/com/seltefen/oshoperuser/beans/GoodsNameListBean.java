package com.seltefen.oshoperuser.beans;

/**
 * The goods names (品名) of pmlist; only named by Api, whose method nothing calls.
 */
public class GoodsNameListBean {
}
