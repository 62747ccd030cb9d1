package com.seltefen.oshoperuser.beans;

/**
 * The lengths (长度) of cdlist; only named by Api, whose method nothing calls.
 */
public class LengthListBean {
}
