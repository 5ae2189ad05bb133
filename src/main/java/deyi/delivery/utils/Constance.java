/*
 * Holds the server endpoints as string constants. Almost every endpoint is PATH followed by a
 * service-relative path, so the value of PATH decides which server all of these requests go to.
 * Because each one is a compile-time constant expression, Java inlines the concatenated value into
 * calling classes, and a change to PATH only takes effect in classes that are recompiled.
 */
package deyi.delivery.utils;

public class Constance {
    /**
     * Dev 为测试服务器地址，RELEASE 为正式服务器地址
     */
    public static final String DEV = "http://dev.delivery-service.example/";
    public static final String RELEASE = "https://api.delivery-service.example/";
    public static final String TEST = "http://test.delivery-service.example/";
    public static final String ZWYTEST = "http://192.168.31.74:30103/";
    /**
     * PATH selects RELEASE; every constant that begins with PATH below follows this choice.
     */
    public static final String PATH = RELEASE;

    /**
     * Not built from PATH, so it stays the same whichever base address is selected; it also has no
     * trailing slash.
     */
    public static final String TIME_API_URL = "http://www.delivery-service.example";

    /**
     * Path under the enterprise-center service for the app version check.
     */
    public static final String UPDATE_JSON_URL = PATH + "enterprise-center/api/v1/app/version/latestVersion";

    /**
     * The four statistics endpoints share the order-center applet delivery/order prefix and differ
     * only in their last segments.
     */
    public static final String DELIVERY_STATISTICAL_SUM = PATH + "order-center/api/v1/applet/delivery/order/totalNum";
    public static final String DELIVERY_STATISTICAL_DAILY = PATH + "order-center/api/v1/applet/delivery/order/list/days";
    public static final String DELIVERY_STATISTICAL_DETAIL = PATH + "order-center/api/v1/applet/delivery/order/list/detail";
    public static final String DELIVERY_STATISTICAL = PATH + "order-center/api/v1/applet/delivery/order/list";

    /**
     * The six entries from here share the delivery-center deliveryApp prefix.
     */
    public static final String DELIVERY_DETAIL = PATH + "delivery-center/api/v1/deliveryApp/deliveryOverview";
    public static final String DELIVERY_DETAIL_LIST = PATH + "delivery-center/api/v1/deliveryApp/overviewDetail";
    public static final String DELIVERY_RESULT = PATH + "delivery-center/api/v1/deliveryApp/status";
    public static final String DELIVERY_DELIVERY_MILK_POINTS_SUM = PATH + "delivery-center/api/v1/deliveryApp/deliveryMilkSummary";
    public static final String DELIVERY_DELIVERY_MILK_POINTS_TABLE = PATH + "delivery-center/api/v1/deliveryApp/deliveryMilk";
    public static final String DELIVERY_DELIVERY_MILK_POINTS_TABLE_LIST = PATH + "delivery-center/api/v1/deliveryApp/deliveryMilkMember";

    /**
     * Also under the deliveryApp prefix, as the sixth of that group.
     */
    public static final String DELIVERY_RESULT_TYPE = PATH + "delivery-center/api/v1/deliveryApp/overviewUpdateDelivered";

    /**
     * Ends with a slash, unlike its verify counterpart on the next line, so any text concatenated
     * onto it becomes a further path segment.
     */
    public static final String OBTAINING_VERIFICATION_CODE = PATH + "enterprise-center/api/v1/applet/sms/message/send/";
    public static final String VERIFICATION_CODE = PATH + "enterprise-center/api/v1/applet/sms/message/verify";


    /**
     * Path under the enterprise-center applet userInfo endpoints.
     */
    public static final String IS_LOGIN_PATH = PATH + "enterprise-center/api/v1/applet/userInfo/doAuth";

    public static final String MESSAGE_MANAGEMENT_DATA = PATH + "message-center/api/v1/web/email/page";

    /**
     * Resolves to exactly the same URL as MEMBERS_LIST.
     */
    public static final String CUSTOMER_MANAGEMENT_DATA = PATH + "enterprise-center/api/v1/applet/postManAndMemberInfo/postManAndMemberInfoList";

    public static final String USER_INFO = PATH + "enterprise-center/api/v1/applet/userInfo/getUserInfo";
    public static final String DELIVERY_MAN_AREA = PATH + "enterprise-center/api/v1/delivery/postManAndMemberInfo/getPostmanInfoIdAreaInfo";
    public static final String COUPONS_PATH = PATH + "promotion-center/api/v1/promotion/coupon/orderCoupon";
    /**
     * Same URL as ACTIVITY_BROWSE_PATH; both point at the delivery content banner path.
     */
    public static final String BILLING_RECORD_DETAIL_PATH = PATH + "enterprise-center/api/v1/delivery/content/banner";
    public static final String BILLING_RECORD_PATH = PATH + "order-center/api/v1/manage/saleOrder/appOrders";

    /**
     * These three differ in service: two are under enterprise-center and MEMBERS_ID is under
     * member-center.
     */
    public static final String MEMBERS_LIST = PATH + "enterprise-center/api/v1/applet/postManAndMemberInfo/postManAndMemberInfoList";
    public static final String ORDER_MEMBERS = PATH + "enterprise-center/api/v1/delivery/postManAndMemberInfo/valetOrder";
    public static final String MEMBERS_ID = PATH + "member-center/api/v1/manage/member/detailByPhone";

    /**
     * Under the same applet userInfo prefix as IS_LOGIN_PATH and USER_INFO.
     */
    public static final String B2B_INFO = PATH + "enterprise-center/api/v1/applet/userInfo/getEncryptedStringByApp";

    public static final String ADVANCE_PAYMENT = PATH + "communication-center/api/v1/manage/market/getBalanceByCode";

    /**
     * The two entries share the enterprise-center manage prefix but use different controllers.
     */
    public static final String SELL_QR_CODE_2 = PATH + "enterprise-center/api/v1/manage/weChat/getUrlLink";
    public static final String SELL_QR_CODE = PATH + "enterprise-center/api/v1/manage/inviteInfo/generateCode";

    public static final String ACTIVITY_BROWSE_PATH = PATH + "enterprise-center/api/v1/delivery/content/banner";
    public static final String ACTIVITY_LIST = PATH + "order-center/api/v1/applet/saleOrder/getDiscountActivityList";

    /**
     * The three product entries share the product-center delivery sku prefix.
     */
    public static final String GOODS_LIST = PATH + "product-center/api/v1/delivery/sku/category/list";
    public static final String GOODS_LIST_TYPE = PATH + "product-center/api/v1/delivery/sku/pre/category";
    public static final String GOODS_DETAIL = PATH + "product-center/api/v1/delivery/sku/echo";

    public static final String MESSAGE_UNREAD_NUMBER = PATH + "message-center/api/v1/web/email/unreadNum";
    public static final String MESSAGE_ORDER_DATA = PATH + "order-center/api/v1/applet/delivery/getOrderRecord";

    /**
     * Update, add and delete share the postManAndMemberInfo applet prefix used by MEMBERS_LIST.
     */
    public static final String ALTER_MEMBERS = PATH + "enterprise-center/api/v1/applet/postManAndMemberInfo/postManAndMemberInfoUpdate";
    public static final String ADD_MEMBERS = PATH + "enterprise-center/api/v1/applet/postManAndMemberInfo/postManAndMemberInfoAdd";
    public static final String CUSTOMER_DELETE_ADDRESS = PATH + "enterprise-center/api/v1/applet/postManAndMemberInfo/postManAndMemberInfoDelete";

    /**
     * The four stop entries all live under order-center but use different controllers.
     */
    public static final String STOP_MILK = PATH + "order-center/api/v1/applet/delivery/getReturnApply";
    public static final String STOP_MILK_COMMIT = PATH + "order-center/api/v1/applet/delivery/createStopOrder";
    public static final String STOP_MILK_DETAIL = PATH + "order-center/api/v1/applet/delivery/stop";
    public static final String STOP_MILK_DATE = PATH + "order-center/api/v1/applet/delivery/getCanStopDate";

    /**
     * Identical in value to RETURN_MILK, so both names reach the same endpoint.
     */
    public static final String REPLACE_MILK = PATH + "order-center/api/v1/manage/saleOrder/stopAndReturnOrderDetail";
    public static final String REPLACE_MILK_DETAIL = PATH + "order-center/api/v1/applet/wxExchange/deliveryAppExchange";
    public static final String REPLACE_MILK_MONEY = PATH + "order-center/api/v1/applet/delivery/createExchangeOrder";

    public static final String RETURN_MILK = PATH + "order-center/api/v1/manage/saleOrder/stopAndReturnOrderDetail";
    public static final String RETURN_MILK_DETAIL = PATH + "order-center/api/v1/applet/wxRefundSettlement/refund";
    public static final String RETURN_MILK_MONEY = PATH + "order-center/api/v1/applet/returnOrder/createReturnOrder";
    /**
     * Under the applet returnOrder prefix, like RETURN_MILK_MONEY.
     */
    public static final String STOP_MILK_FOCUS_DATE_RANGE = PATH + "order-center/api/v1/applet/returnOrder/stopOrderFocusDateRange";

    public static final String ORDER_GIFT = PATH + "order-center/api/v1/applet/delivery/order/giveOrderGift";

    /**
     * ONLY_ORDER_SETTLEMENT and ORDER_SETTLEMENT have v2 counterparts just below that differ only
     * by an added v2 segment.
     */
    public static final String ONLY_ORDER_SETTLEMENT = PATH + "order-center/api/v1/applet/saleOrder/customerSettle";
    public static final String ORDER_SETTLEMENT = PATH + "order-center/api/v1/applet/WxPayDetailSettlementController/SecondCustomerSettle";
    public static final String ONLY_ORDER_SETTLEMENT_2 = PATH + "order-center/api/v1/applet/saleOrder/v2/customerSettle";
    public static final String ORDER_SETTLEMENT_2 = PATH + "order-center/api/v1/applet/WxPayDetailSettlementController/v2/SecondCustomerSettle";
    public static final String HISTORY_ADDRESS = PATH + "member-center/api/v1/applet/member/address/page";
    public static final String CANCEL_THE_ORDER = PATH + "order-center/api/v1/applet/delivery/order/cancleTdAppFromApp";
    /**
     * ORDER_DETAIL_LIST and MINIMUM_BOOKING_DAYS end with a slash, so text concatenated to them
     * becomes a path segment.
     */
    public static final String ORDER_DETAIL_LIST = PATH + "order-center/api/v1/applet/retailBuyOrder/detail/";
    public static final String MINIMUM_BOOKING_DAYS = PATH + "product-center/api/v1/delivery/sku/cycleLower/";
    public static final String ORDER_DETAIL = PATH + "order-center/api/v1/applet/delivery/order/getMemberOrderPage";
    public static final String PAY_LIST = PATH + "enterprise-center/api/v1/delivery/shopInfo/payList";
    public static final String SAVE_ORDER = PATH + "order-center/api/v1/applet/delivery/order/v2/save";

    /**
     * Under the pay-center service rather than order-center.
     */
    public static final String ORDER_PAY = PATH + "pay-center/api/v1/delivery/pay/batch";

    /**
     * Both password entries sit under the applet userInfo prefix.
     */
    public static final String CHANGE_PASSWORD = PATH + "enterprise-center/api/v1/applet/userInfo/changePassword";
    public static final String FORGOT_PASSWORD = PATH + "enterprise-center/api/v1/applet/userInfo/resetPassword";

    public static final String CHILD_USER_INFO = PATH + "enterprise-center/api/v1/applet/userInfo/getChildUsersByApp";
}
