/*
 * Collects fixed values shared across the app as static final fields: integer identifiers, string
 * keys, a currency suffix and timing values. The class holds no state and computes nothing.
 */
package vn.tellenix.distributionsales.utils;

public class Constant {
    /**
     * The four fragment identifiers run consecutively from 900, so they do not clash with the
     * 100-104, 1000-1001 or 5000-5001 codes below.
     */
    public static final int FRAGMENT_HOME = 900;
    public static final int FRAGMENT_CART = 901;
    public static final int FRAGMENT_HISTORY = 902;
    public static final int FRAGMENT_ACCOUNT = 903;
    /**
     * Starts with a space so it can be appended straight after a formatted amount, e.g. "50000"
     * becomes "50000 VNĐ".
     */
    public static final String UNIT_MONEY_VND = " VNĐ";
    public static final long TIME_DELAY = 1000;
    public static final long TIME_REPEAT = 2000;
    public static final int REQUES_CODE_LEAVE_YOUR_CONTACT = 100;
    public static final int REQUES_CODE_DETAIL_ORDER_HISTORY = 101;
    public static final int REQUES_CODE_CONFIRM_ORDER = 102;
    public static final int REQUES_CODE_NOTIFICATION = 103;
    public static final int REQUES_CODE_DETAIL_PRODUCT = 104;
    /**
     * Each key string equals its constant's name, which keeps every key in this class distinct.
     */
    public static final String EXTRA_PROVINCE = "EXTRA_PROVINCE";
    public static final String EXTRA_ADDRESS = "EXTRA_ADDRESS";
    public static final String EXTRA_AGENT = "EXTRA_AGENT";
    public static final String EXTRA_FRAGMENT_CURRENT = "EXTRA_FRAGMENT_CURRENT";
    public static final int CAMERA_REQUEST = 5000;
    public static final int PICK_IMAGE_REQUEST = 5001;
    public static final int MY_CAMERA_PERMISSION_CODE = 1000;
    public static final int MY_READ_EXTERNAL_PERMISSION_CODE = 1001;
    public static final String EXTRA_ORDER_HISTORY = "EXTRA_ORDER_HISTORY";
    public static final String EXTRA_MY_CART = "EXTRA_MY_CART";
    public static final String EXTRA_ORDER_CONFIRM = "EXTRA_ORDER_CONFIRM";
    public static final String EXTRA_NOTIFICATION = "EXTRA_NOTIFICATION";
    public static final String EXTRA_PRODUCT = "EXTRA_PRODUCT";
    public static final String EXTRA_PRODUCT_IN_CART = "EXTRA_PRODUCT_IN_CART";
    public static final String EXTRA_ACTION_REORDER = "EXTRA_ACTION_REORDER";
    public static final String EXTRA_ACTION_REJECT = "EXTRA_ACTION_REJECT";
    public static final String EXTRA_ACTION_CANCELLED_ORDER = "EXTRA_ACTION_CANCELLED_ORDER";
    public static final String EXTRA_PUSH_ID_ORDER = "EXTRA_PUSH_ID_ORDER";
    public static final String EXTRA_PUSH_ID_NOTIFICATION = "EXTRA_PUSH_ID_NOTIFICATION";
    /**
     * Has the same value as TIME_DELAY, but the two are kept as separate constants.
     */
    public static final long TIME_HIDE_DIALOG = 1000;
}
