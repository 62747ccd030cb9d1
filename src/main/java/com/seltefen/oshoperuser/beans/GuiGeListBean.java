package com.seltefen.oshoperuser.beans;

/**
 * The specs (规格) of gglist; only named by Api, whose method nothing calls.
 */
public class GuiGeListBean {
}
