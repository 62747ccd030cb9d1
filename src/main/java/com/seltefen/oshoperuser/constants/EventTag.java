/*
 * Holds the string tags passed to EventBus posts. A poster and a subscriber meet only when they
 * use the same string, so each value here is distinct and equal to its constant's name. Changing a
 * value moves every poster and subscriber of that tag to a new channel at once. Renaming only the
 * constant keeps the channel as it was.
 */
package com.seltefen.oshoperuser.constants;

public class EventTag {

    /**
     * A new tag needs a string not already used in this class, because reusing one would merge two
     * channels.
     */
    public static final String MODIFY_USER_COMPANY_ADDRESS = "MODIFY_USER_COMPANY_ADDRESS";
    public static final String SET_DEFAULT_ADDRESS = "SET_DEFAULT_ADDRESS";
    public static final String SHIPPING_ADDRESS_CHOOSE = "SHIPPING_ADDRESS_CHOOSE";
    /**
     * Posted by VipServiceWidget when the phone label is tapped; the payload is the phone number
     * String last given to fillData.
     */
    public static final String VIP_SERVICE_CALL = "VIP_SERVICE_CALL";

    public static final String PLAY_VOICE = "PLAY_VOICE";

    public static final String TO_GOODS_DETAIL = "TO_GOODS_DETAIL";
    public static final String ADD_GOODS_QUANTITY = "ADD_GOODS_QUANTITY";
    public static final String MINUS_GOODS_QUANTITY = "MINUS_GOODS_QUANTITY";


    public static final String COUNTER_SUBMIT = "COUNTER_SUBMIT";
    public static final String COUNTER_DISMISS = "COUNTER_DISMISS";
    public static final String MODIFY_COUNTER = "MODIFY_COUNTER";

    public static final String GOODS_CONDITION_SUBMIT = "GOODS_CONDITION_SUBMIT";
    public static final String CHOOSE_SHIPPING_ADDRESS = "CHOOSE_SHIPPING_ADDRESS";

    public static final String USER_LOGIN_SUCCESS = "USER_LOGIN_SUCCESS";
    public static final String USER_LOGOUT = "USER_LOGOUT";

    public static final String USER_MODIFY_PWD_SUCCESS = "USER_MODIFY_PWD_SUCCESS";
    public static final String USER_DOCUMENT_MODIFY_SUCCESS = "USER_DOCUMENT_MODIFY_SUCCESS";
    public static final String USER_INFO_MODIFY_SUCCESS = "USER_INFO_MODIFY_SUCCESS";

    public static final String MODIFY_ADDRESS_DATA = "MODIFY_ADDRESS_DATA";
    public static final String USER_SELL_TYPE = "USER_SELL_TYPE";

    public static final String ADD_SHOP_CART = "ADD_SHOP_CART";
    public static final String SHOPCART_GOODS_COUNT_CHANGED = "SHOPCART_GOODS_COUNT_CHANGED";

    public static final String SCROLL_OVER = "SCROLL_OVER";

    /**
     * These three are separate strings, so a subscriber must name each one it wants to receive.
     */
    public static final String SHOPCART_INIT = "SHOPCART_INIT";
    public static final String SHOPCART_REFRESH = "SHOPCART_REFRESH";
    public static final String SHOPCART_GOODS_NUM = "SHOPCART_GOODS_NUM";

    public static final String SHOPCART_CHOOSE_STORE = "SHOPCART_CHOOSE_STORE";
    public static final String SHOPCART_CHOOSE_GOODS = "SHOPCART_CHOOSE_GOODS";
    public static final String SHOPCART_REMOVE_CHOOSE_STORE = "SHOPCART_REMOVE_CHOOSE_STORE";
    public static final String SHOPCART_REMOVE_CHOOSE_GOODS = "SHOPCART_REMOVE_CHOOSE_GOODS";

    public static final String CLOSE_LIST = "CLOSE_LIST";

    public static final String SEARCH_TAG_CHOOSED = "SEARCH_TAG_CHOOSED";
    public static final String SALE_CONDITION_CHOOSED = "SALE_CONDITION_CHOOSED";

    public static final String DATA_SET_CHANGED = "DATA_SET_CHANGED";
    public static final String SURE_GET = "SURE_GET";
    public static final String REFRESH_ORDER_LIST = "REFRESH_ORDER_LIST";//刷新订单列表

    public static final String COMMENT_ORDER = "COMMENT_ORDER";
    public static final String CANCEL_ORDER = "CANCEL_ORDER";
    public static final String REBUY_ORDER = "REBUY_ORDER";
    public static final String DELETE_ORDER = "DELETE_ORDER";
    public static final String UPLOAD_PAY_IMG_ORDER = "UPLOAD_PAY_IMG_ORDER";
    public static final String REBUY_ORDER_GOODS = "REBUY_ORDER_GOODS";

    public static final String POST_NEED_SUCCESSFUL = "POST_NEED_SUCCESSFUL";
    public static final String FINISH_POST_ACTIVITY = "FINISH_POST_ACTIVITY";

    public static final String FRAGMENTONE_REFRESH = "FRAGMENTONE_REFRESH";//fragmentOne刷新

    public static final String FILTER_CONDITION_CHOOSE = "FILTER_CONDITION_CHOOSE";
    public static final String FILTER_STEEL_WORKS_CHOOSE = "FILTER_STEEL_WORKS_CHOOSE";

    public static final String TO_ORDER_LIST_ACTIVITY = "TO_ORDER_LIST_ACTIVITY";
    public static final String TO_EVALUATE_DETAIL = "TO_EVALUATE_DETAIL";

    public static final String MSG_COUNT = "MSG_COUNT";
    public static final String MESSAGE_ON_CLICK = "MESSAGE_ON_CLICK";

    public static final String MODIFY_CONTENT_RESULT = "MODIFY_CONTENT_RESULT";

    public static final String MAIN_CHOOSE_TAB = "MAIN_CHOOSE_TAB";
    public static final String DELETE_PUSH_MESSAGE = "DELETE_PUSH_MESSAGE";

    /**
     * Tags that differ only by suffix are separate channels; a subscriber to GET_MESSAGE_NUM never
     * receives posts made under GET_MESSAGE_NUM_ONE or GET_MESSAGE_NUM_FOUR.
     */
    public static final String GET_MESSAGE_NUM = "GET_MESSAGE_NUM";
    public static final String GET_MESSAGE_NUM_ONE = "GET_MESSAGE_NUM_ONE";
    public static final String GET_MESSAGE_NUM_FOUR = "GET_MESSAGE_NUM_FOUR";
    /**
     * Like every entry above, the value equals the constant's name, which keeps each string in the
     * class unique.
     */
    public static final String TO_IMG_DETAIL = "TO_IMG_DETAIL";

}
