/*
 * Builds every backend URL once, at class initialisation, from one base read from the sq.server
 * system property and normalised to end in a slash, so each endpoint is that base followed by a
 * path spelled exactly like the constant's name. The same base yields regex-quoted copies for
 * stripping it out of edited HTML, and the push socket's host. Alongside sit shared Intent and
 * preference keys, crop sizes, a keyword-to-title map for express timelines, and static slots for
 * process and screen values filled at start. The property must be set before anything first
 * touches ApiUrls.
 */
package com.taltatec.sq.utils;

import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The backend's endpoints and the keys, sizes and values that several classes share.
 * Every URL is built on one base, read once from the system property "sq.server"; by default
 * it is the stand-in server on this machine's loopback. Each endpoint's path is its own name.
 */
public class ApiUrls {

    /**
     * Evaluated once, when the class is first initialised, so setting sq.server later changes
     * nothing. Because System.getProperty is a run-time call, BASE and everything built from it
     * are not compile-time constants, so other classes read these values from this class at run
     * time rather than copying them into their own code. Every field that reads BASE must stay
     * below it, since Java rejects a forward reference to a static field by simple name inside an
     * initializer. getProperty with a default never returns null, so withSlash always receives a
     * string.
     */
    private static final String BASE = withSlash(System.getProperty("sq.server", "http://127.0.0.1:8090/"));

    /**
     * Adds a slash only when one is missing, so the property works with or without it: a value
     * ending in "srv" becomes "srv/", making LOGIN "srv/login" rather than "srvlogin", while a
     * value already ending in "/" is returned unchanged. A static method can be called here even
     * though it is declared after BASE.
     */
    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    // Files: an upload answers a server-relative name, shown at the base plus that name
    public static final String BASE_URL = BASE;
    /**
     * BASE_URL and these four names are all the same string as BASE, so an upload's
     * server-relative name such as "img/a.png" is shown at BASE + "img/a.png". BASE always ends in
     * a slash, so a name that itself starts with "/" produces a doubled slash. Swapping one of
     * these names for another changes nothing.
     */
    public static final String IMAGE_BASE_URL = BASE;
    public static final String IMAGE_BASE = BASE;
    public static final String imageBase = BASE;
    /**
     * Video names resolve exactly like images: a stored name "v/clip.mp4" is shown at BASE +
     * "v/clip.mp4".
     */
    public static final String VIDEO_BASE_URL = BASE;

    // Stripped (as regexes) from edited HTML before it is sent, so the server gets relative names
    public static final String baseUrl = Pattern.quote(BASE);
    /**
     * Pattern.quote wraps BASE between \Q and \E, so dots, colons and slashes match literally when
     * passed to String.replaceAll or Pattern.compile; replacing matches with nothing turns
     * absolute links back into server-relative names, e.g. BASE + "img/a.png" becomes "img/a.png".
     * These strings are patterns, not URLs: appending a path to one gives text that still holds
     * the quote markers. All eighteen names in this group hold the identical pattern.
     */
    public static final String SERVER_URL = Pattern.quote(BASE);
    public static final String DETAIL_BASE = Pattern.quote(BASE);
    public static final String DETAIL_WEB_PREFIX = Pattern.quote(BASE);
    public static final String WEB_STRIP_REGEX = Pattern.quote(BASE);
    public static final String CONTENT_STRIP_REGEX = Pattern.quote(BASE);
    public static final String DETAIL_STRIP_REGEX = Pattern.quote(BASE);
    /**
     * Despite its name, UPLOAD_BASE_URL is a quoted pattern like its neighbours, not an upload
     * endpoint; uploads go to the paths in the Uploads group, and HOST_URL below is likewise a
     * pattern rather than a host.
     */
    public static final String UPLOAD_BASE_URL = Pattern.quote(BASE);
    public static final String HOST_URL = Pattern.quote(BASE);
    public static final String IMAGE_URL = Pattern.quote(BASE);
    public static final String SERVER_PREFIX = Pattern.quote(BASE);
    public static final String IMAGE_PREFIX = Pattern.quote(BASE);
    public static final String SITE_PREFIX = Pattern.quote(BASE);
    public static final String IMG_PREFIX = Pattern.quote(BASE);
    public static final String CONTENT_URL_PREFIX = Pattern.quote(BASE);
    public static final String DETAIL_URL_PREFIX = Pattern.quote(BASE);
    /**
     * htmlTagRegex and imgTagRegex match only the quoted base text, not HTML or img tags, so a
     * replace with either removes base prefixes and leaves every tag intact.
     */
    public static final String htmlTagRegex = Pattern.quote(BASE);
    public static final String imgTagRegex = Pattern.quote(BASE);

    // System-push socket: the base's host, and the port in the sq.socket.port setting
    public static final String SOCKET_HOST = URI.create(BASE).getHost();
    /**
     * Integer.getInteger returns the default when sq.socket.port is unset or cannot be decoded as
     * an integer, so a bad value falls back silently instead of throwing. Like BASE, the port is
     * fixed at class initialisation and is not a compile-time constant.
     */
    public static final int SOCKET_PORT = Integer.getInteger("sq.socket.port", 38888);
    /**
     * SOCKET_HOST comes from BASE through URI.getHost, which drops the scheme, port and path, so
     * the socket reaches the same machine as the HTTP calls but on its own port. getHost returns
     * null when the base has no server-based authority, and URI.create throws on a malformed base,
     * which fails initialisation of the whole class and every URL with it. The chat names are
     * aliases, so system push and chat always share one host and one port.
     */
    public static final String CHAT_SERVER_HOST = SOCKET_HOST;
    public static final int CHAT_SERVER_PORT = SOCKET_PORT;

    // H5 pages, opened with "?id=..." appended
    public static final String ACT_DETAIL_URL = BASE + "act_detail_url";
    /**
     * Callers complete each page URL: ACT_DETAIL_URL + "?id=" + 42 gives BASE +
     * "act_detail_url?id=42". The id is appended as given and nothing here encodes it, so
     * characters outside those allowed in a URL must be encoded before appending.
     */
    public static final String ACT_SERVICE_H5_URL = BASE + "act_service_h5_url";
    public static final String COOP_DETAIL_H5_URL = BASE + "coop_detail_h5_url";
    public static final String DYNAMIC_DETAIL_URL = BASE + "dynamic_detail_url";
    public static final String FORUM_DETAIL_URL = BASE + "forum_detail_url";
    public static final String UNION_DETAIL_H5 = BASE + "union_detail_h5";
    public static final String VOTE_DETAIL_URL = BASE + "vote_detail_url";
    public static final String ZIXUN_DETAIL_H5 = BASE + "zixun_detail_h5";

    // Uploads (multipart)
    public static final String CAPSULE_UPLOAD_URL = BASE + "capsule_upload_url";
    /**
     * Each path is the constant's name verbatim, so UPLOAD_IMAGE, UPLOAD_IMAGE_URL, uploadImageUrl
     * and imageUploadUrl are four distinct endpoints even though the names read alike; pointing a
     * caller at another one of them sends its multipart body somewhere else.
     */
    public static final String SHARE_IMAGE_UPLOAD = BASE + "share_image_upload";
    public static final String UPLOAD_FILE = BASE + "upload_file";
    public static final String UPLOAD_GROUP_HEAD = BASE + "upload_group_head";
    public static final String UPLOAD_HEAD = BASE + "upload_head";
    public static final String UPLOAD_IMAGE = BASE + "upload_image";
    public static final String UPLOAD_IMAGE_URL = BASE + "upload_image_url";
    public static final String UPLOAD_SPACE_BACKGROUND = BASE + "upload_space_background";
    public static final String UPLOAD_SQ_BACKGROUND = BASE + "upload_sq_background";
    public static final String UPLOAD_SQ_LOGO = BASE + "upload_sq_logo";
    public static final String UPLOAD_URL = BASE + "upload_url";
    public static final String imageUploadUrl = BASE + "imageUploadUrl";
    public static final String uploadImageUrl = BASE + "uploadImageUrl";
    public static final String uploadUrl = BASE + "uploadUrl";

    // Sign-in, registration, codes and the user
    public static final String ASSON_VERIFY_CODE = BASE + "asson_verify_code";
    /**
     * The string, not the field name, decides the path: a renamed field keeps its old path unless
     * the string is edited too. Near-synonyms such as SEND_CODE, SEND_CODE_URL, SEND_CHECK_CODE,
     * SEND_AUTH_CODE and SEND_VERIFY_CODE are all separate paths.
     */
    public static final String BIND_EMAIL = BASE + "bind_email";
    public static final String BIND_PHONE_URL = BASE + "bind_phone_url";
    public static final String BIND_THIRD_ACCOUNT = BASE + "bind_third_account";
    public static final String CHECK_PAY_PASSWORD = BASE + "check_pay_password";
    public static final String GET_TEST_CODE = BASE + "get_test_code";
    /**
     * Built like every other endpoint: with sq.server set to "srv", BASE is "srv/" and LOGIN is
     * "srv/login". Paths keep the constant's case, so saveUserDataSet ends in "saveUserDataSet",
     * not "save_user_data_set".
     */
    public static final String LOGIN = BASE + "login";
    public static final String REGISTER = BASE + "register";
    public static final String RESET_PASSWORD_URL = BASE + "reset_password_url";
    public static final String RESET_PAY_PASSWORD = BASE + "reset_pay_password";
    public static final String SAVE_USER_INFO = BASE + "save_user_info";
    public static final String SEARCH_USER = BASE + "search_user";
    public static final String SEND_AUTH_CODE = BASE + "send_auth_code";
    public static final String SEND_CHECK_CODE = BASE + "send_check_code";
    public static final String SEND_CODE = BASE + "send_code";
    public static final String SEND_CODE_URL = BASE + "send_code_url";
    public static final String SEND_VERIFY_CODE = BASE + "send_verify_code";
    public static final String SET_PASSWORD = BASE + "set_password";
    public static final String UPDATE_USER_INFO = BASE + "update_user_info";
    public static final String USER_INFO = BASE + "user_info";
    public static final String WEB_LOGIN_AUTH = BASE + "web_login_auth";
    public static final String saveUserDataSet = BASE + "saveUserDataSet";
    public static final String userDataSet = BASE + "userDataSet";

    // Friends, contacts, chat groups and messages
    public static final String ADDRESS_LIST = BASE + "address_list";
    /**
     * DELETE_FRIEND ("delete_friend") and deleteFriend ("deleteFriend") differ in spelling and are
     * therefore two endpoints; FRIEND_APPLY_REPLY and friendRequestReply likewise share no path.
     * Pick a constant by the exact string the server expects, not by what its name suggests.
     */
    public static final String ADD_FRIEND = BASE + "add_friend";
    public static final String ALLIANCE_INVITE_REPLY = BASE + "alliance_invite_reply";
    public static final String CHECK_JOIN_GROUP = BASE + "check_join_group";
    public static final String CONTACT_MATCH = BASE + "contact_match";
    public static final String DELETE_FRIEND = BASE + "delete_friend";
    public static final String DELETE_MESSAGE = BASE + "delete_message";
    public static final String FRIEND_APPLY_LIST = BASE + "friend_apply_list";
    public static final String FRIEND_APPLY_REPLY = BASE + "friend_apply_reply";
    public static final String FRIEND_REQUEST = BASE + "friend_request";
    public static final String GET_REMARK = BASE + "get_remark";
    public static final String GROUP_AVATARS = BASE + "group_avatars";
    public static final String GROUP_DETAIL = BASE + "group_detail";
    public static final String GROUP_INFO = BASE + "group_info";
    public static final String GROUP_INFO_LIST = BASE + "group_info_list";
    public static final String GROUP_INFO_URL = BASE + "group_info_url";
    public static final String GROUP_SETTINGS = BASE + "group_settings";
    public static final String GROUP_SETTING_UPDATE = BASE + "group_setting_update";
    public static final String INVITE_CONTACT = BASE + "invite_contact";
    public static final String INVITE_FRIEND = BASE + "invite_friend";
    public static final String MESSAGE_DETAIL = BASE + "message_detail";
    public static final String NEW_MESSAGE_LIST = BASE + "new_message_list";
    public static final String RECOMMEND_FRIENDS = BASE + "recommend_friends";
    public static final String SAVE_REMARK = BASE + "save_remark";
    public static final String SEARCH_FRIEND = BASE + "search_friend";
    public static final String SEARCH_FRIEND_OR_ASSON = BASE + "search_friend_or_asson";
    public static final String SEND_INVITE = BASE + "send_invite";
    public static final String SYSTEM_MESSAGES = BASE + "system_messages";
    public static final String UPDATE_FRIEND_STATUS = BASE + "update_friend_status";
    public static final String USER_LIST = BASE + "user_list";
    public static final String cc = BASE + "cc";
    public static final String deleteFriend = BASE + "deleteFriend";
    public static final String friendRequestDelete = BASE + "friendRequestDelete";
    public static final String friendRequestReply = BASE + "friendRequestReply";
    public static final String friendStatusUrl = BASE + "friendStatusUrl";

    // Search
    public static final String SEARCH = BASE + "search";
    /**
     * Every search constant is a bare path with no query; SEARCH and SEARCH_URL, like SEARCH_VIP
     * and SEARCH_VIP_URL, point to different paths.
     */
    public static final String SEARCH_ACT_SERVER = BASE + "search_act_server";
    public static final String SEARCH_ASSON_MEMBER = BASE + "search_asson_member";
    public static final String SEARCH_FORUM = BASE + "search_forum";
    public static final String SEARCH_MY_ASSON = BASE + "search_my_asson";
    public static final String SEARCH_SHARE_URL = BASE + "search_share_url";
    public static final String SEARCH_TRANSFORM_SQ = BASE + "search_transform_sq";
    public static final String SEARCH_UNION = BASE + "search_union";
    public static final String SEARCH_URL = BASE + "search_url";
    public static final String SEARCH_VIP = BASE + "search_vip";
    public static final String SEARCH_VIP_MEMBERS = BASE + "search_vip_members";
    public static final String SEARCH_VIP_URL = BASE + "search_vip_url";
    public static final String SEARCH_ZIXUN = BASE + "search_zixun";

    // Cards and collections
    public static final String ADD_BANK_CARD = BASE + "add_bank_card";
    /**
     * CARD_DETAIL, CARD_DETAIL_URL, cardDetailUrl, VIP_CARD_DETAIL and ASSON_CARD_DETAIL are five
     * separate paths, as are COLLECT_CARD, CARD_COLLECT and collectCardUrl.
     */
    public static final String ADD_CORPORATE_CARD = BASE + "add_corporate_card";
    public static final String ASSON_CARD_DETAIL = BASE + "asson_card_detail";
    public static final String BANK_CARD_TYPE = BASE + "bank_card_type";
    public static final String BANK_CARD_TYPES = BASE + "bank_card_types";
    public static final String BIND_BANK_CARD = BASE + "bind_bank_card";
    public static final String CARD_COLLECT = BASE + "card_collect";
    public static final String CARD_COLLECT_LIST = BASE + "card_collect_list";
    public static final String CARD_DETAIL = BASE + "card_detail";
    public static final String CARD_DETAIL_URL = BASE + "card_detail_url";
    public static final String CARD_PHONE_HISTORY = BASE + "card_phone_history";
    public static final String COLLECT_CARD = BASE + "collect_card";
    public static final String COLLECT_LIST = BASE + "collect_list";
    public static final String COLLECT_TYPE_LIST = BASE + "collect_type_list";
    public static final String COLLECT_URL = BASE + "collect_url";
    public static final String DELETE_CARD = BASE + "delete_card";
    public static final String GET_ASSON_CARD = BASE + "get_asson_card";
    public static final String QUERY_CARD_TYPE = BASE + "query_card_type";
    public static final String RECOGNIZE_BANK_CARD = BASE + "recognize_bank_card";
    public static final String SAVE_ASSON_CARD = BASE + "save_asson_card";
    public static final String SAVE_CARD = BASE + "save_card";
    public static final String SAVE_CARD_URL = BASE + "save_card_url";
    public static final String T = BASE + "t";
    public static final String U = BASE + "u";
    public static final String USER_CARD = BASE + "user_card";
    public static final String VIP_CARD_DETAIL = BASE + "vip_card_detail";
    public static final String cardDetailUrl = BASE + "cardDetailUrl";
    public static final String collectCardUrl = BASE + "collectCardUrl";
    public static final String deleteCollectUrl = BASE + "deleteCollectUrl";
    public static final String eu = BASE + "eu";
    public static final String ev = BASE + "ev";
    public static final String submitCardUrl = BASE + "submitCardUrl";

    // Alliances (unions)
    public static final String ADD_UNION_ASSON = BASE + "add_union_asson";
    /**
     * Word order matters in these paths: JOIN_UNION ("join_union") and UNION_JOIN ("union_join")
     * are different endpoints, as are DISSOLVE_UNION and UNION_DISSOLVE, and JOIN_UNION_URL and
     * joinUnionUrl.
     */
    public static final String AGREE_UNION_APPLY = BASE + "agree_union_apply";
    public static final String ALLIANCE_LIST = BASE + "alliance_list";
    public static final String AUDIT_UNION_APPLY = BASE + "audit_union_apply";
    public static final String DELETE_UNION_NOTICE = BASE + "delete_union_notice";
    public static final String DISSOLVE_UNION = BASE + "dissolve_union";
    public static final String EDIT_UNION_ACTIVITY = BASE + "edit_union_activity";
    public static final String JOIN_UNION = BASE + "join_union";
    public static final String JOIN_UNION_URL = BASE + "join_union_url";
    public static final String OPEN_CLOSE_UNION = BASE + "open_close_union";
    public static final String PUBLISH_UNION_URL = BASE + "publish_union_url";
    public static final String QUIT_UNION = BASE + "quit_union";
    public static final String SAVE_UNION_INFO_PARAMS = BASE + "save_union_info_params";
    public static final String SELECT_UNION_SQ = BASE + "select_union_sq";
    public static final String UNION_APPLY_AUDIT = BASE + "union_apply_audit";
    public static final String UNION_APPLY_DETAIL = BASE + "union_apply_detail";
    public static final String UNION_APPLY_LIST = BASE + "union_apply_list";
    public static final String UNION_APPLY_POWER = BASE + "union_apply_power";
    public static final String UNION_BLACK_LIST = BASE + "union_black_list";
    public static final String UNION_BLACK_OPERATE = BASE + "union_black_operate";
    public static final String UNION_CENTER_URL = BASE + "union_center_url";
    public static final String UNION_DETAIL = BASE + "union_detail";
    public static final String UNION_DISSOLVE = BASE + "union_dissolve";
    public static final String UNION_EXIT = BASE + "union_exit";
    public static final String UNION_INFO_PARAMS = BASE + "union_info_params";
    public static final String UNION_JOIN = BASE + "union_join";
    public static final String UNION_LIST_URL = BASE + "union_list_url";
    public static final String UNION_NOTICE_DETAIL = BASE + "union_notice_detail";
    public static final String UNION_PAY = BASE + "union_pay";
    public static final String UNION_PAY_ORDER = BASE + "union_pay_order";
    public static final String UNION_PAY_RECHARGE = BASE + "union_pay_recharge";
    public static final String UNION_PERSON_LIST = BASE + "union_person_list";
    public static final String UNION_SQ_OPERATE = BASE + "union_sq_operate";
    public static final String UNION_SWITCH = BASE + "union_switch";
    public static final String bd = BASE + "bd";
    public static final String joinUnionUrl = BASE + "joinUnionUrl";
    public static final String unionListUrl = BASE + "unionListUrl";

    // Payments, wallet, coins, bills and finance
    public static final String ACCOUNT_DETAILS = BASE + "account_details";
    /**
     * Near-duplicates here map to distinct paths: ALIPAY_RECHARGE ("alipay_recharge") against
     * ALI_PAY_RECHARGE ("ali_pay_recharge"), and BILL_LIST against BILL_LIST_URL. A payment call
     * sent to the other member of a pair reaches a different endpoint, so match the string to the
     * server.
     */
    public static final String ACCOUNT_INFO = BASE + "account_info";
    public static final String ACCOUNT_RECORD = BASE + "account_record";
    public static final String ALIPAY_ORDER = BASE + "alipay_order";
    public static final String ALIPAY_RECHARGE = BASE + "alipay_recharge";
    public static final String ALIPAY_SIGN = BASE + "alipay_sign";
    public static final String ALI_PAY_RECHARGE = BASE + "ali_pay_recharge";
    public static final String APPLY_VIP_PAY_URL = BASE + "apply_vip_pay_url";
    public static final String BANK_ACCOUNT_LIST = BASE + "bank_account_list";
    public static final String BILL_LIST = BASE + "bill_list";
    public static final String BILL_LIST_URL = BASE + "bill_list_url";
    public static final String BIND_INVOICE = BASE + "bind_invoice";
    public static final String CHECK_PAY_MODEL = BASE + "check_pay_model";
    public static final String CHECK_SETTLEMENT = BASE + "check_settlement";
    public static final String COUNT_DETAIL_LIST = BASE + "count_detail_list";
    public static final String COUNT_MX_LIST = BASE + "count_mx_list";
    public static final String COUNT_STATISTICS = BASE + "count_statistics";
    public static final String CREATE_ACCOUNT = BASE + "create_account";
    public static final String CREATE_ORDER = BASE + "create_order";
    public static final String DELETE_WAIT_BILL = BASE + "delete_wait_bill";
    public static final String DELETE_WAIT_PAY = BASE + "delete_wait_pay";
    public static final String EDIT_BILL_INFO = BASE + "edit_bill_info";
    public static final String FENGWOBI_PAY = BASE + "fengwobi_pay";
    public static final String FENGWO_ACCOUNT_INFO = BASE + "fengwo_account_info";
    public static final String FENGWO_SQ_LIST = BASE + "fengwo_sq_list";
    public static final String FINANCE_SET_INFO = BASE + "finance_set_info";
    public static final String FINANCE_SET_MODIFY = BASE + "finance_set_modify";
    public static final String NO_PAY_MEMBER_LIST = BASE + "no_pay_member_list";
    public static final String PAY_ALL_LIST = BASE + "pay_all_list";
    public static final String PAY_BY_WALLET_URL = BASE + "pay_by_wallet_url";
    public static final String PAY_CHECK_MODE_URL = BASE + "pay_check_mode_url";
    public static final String PAY_LIST = BASE + "pay_list";
    public static final String PAY_NOTICE_LIST_URL = BASE + "pay_notice_list_url";
    public static final String PAY_VIP_URL = BASE + "pay_vip_url";
    public static final String SEND_BILL_EMAIL_URL = BASE + "send_bill_email_url";
    public static final String SETTLEMENT_APPLY = BASE + "settlement_apply";
    public static final String SETTLEMENT_INFO = BASE + "settlement_info";
    public static final String SETTLE_STATUS = BASE + "settle_status";
    public static final String SET_INVOICE = BASE + "set_invoice";
    public static final String TRANSFER_FENGWOBI = BASE + "transfer_fengwobi";
    public static final String UNBIND_BANK_ACCOUNT = BASE + "unbind_bank_account";
    public static final String VIP_PAY_ORDER = BASE + "vip_pay_order";
    public static final String WAIT_FAPIAO_LIST_URL = BASE + "wait_fapiao_list_url";
    public static final String WAIT_PAY_LIST = BASE + "wait_pay_list";
    public static final String WAIT_PAY_STATUS = BASE + "wait_pay_status";
    public static final String WAIT_PAY_SUBMIT = BASE + "wait_pay_submit";
    public static final String WECHAT_ORDER = BASE + "wechat_order";
    public static final String WECHAT_PAY = BASE + "wechat_pay";
    public static final String WECHAT_PAY_RECHARGE = BASE + "wechat_pay_recharge";
    public static final String adjustMoney = BASE + "adjustMoney";
    public static final String countMxDetail = BASE + "countMxDetail";
    public static final String deleteInvoice = BASE + "deleteInvoice";
    public static final String di = BASE + "di";
    public static final String dj = BASE + "dj";
    public static final String ea = BASE + "ea";
    public static final String feePayUrl = BASE + "feePayUrl";
    public static final String fengWoBiPayUrl = BASE + "fengWoBiPayUrl";
    public static final String financeCenterInfo = BASE + "financeCenterInfo";
    public static final String financeRedDot = BASE + "financeRedDot";
    public static final String payCheck = BASE + "payCheck";

    // Market, orders, refunds and promotion
    public static final String AGREE_DRAWBACK = BASE + "agree_drawback";
    /**
     * Refund paths come in several spellings, DRAWBACK_DETAIL, DRAW_BACK_DETAIL_URL and
     * BACK_DETAIL among them, each its own endpoint; none carries a query or an order id, which
     * callers must add.
     */
    public static final String APPLY_TUI_KUAN = BASE + "apply_tui_kuan";
    public static final String ASSOCIATION_ORDER_URL = BASE + "association_order_url";
    public static final String BACK_DETAIL = BASE + "back_detail";
    public static final String BACK_INFO_DETAIL = BASE + "back_info_detail";
    public static final String BACK_MONEY_APPLY = BASE + "back_money_apply";
    public static final String BACK_MONEY_DETAIL = BASE + "back_money_detail";
    public static final String BACK_REASON = BASE + "back_reason";
    public static final String BACK_STATUS = BASE + "back_status";
    public static final String BACK_TIME_LINE = BASE + "back_time_line";
    public static final String CANCEL_BACK_APPLY = BASE + "cancel_back_apply";
    public static final String CHECK_TICKET_URL = BASE + "check_ticket_url";
    public static final String CONFIRM_DRAWBACK_RECEIPT = BASE + "confirm_drawback_receipt";
    public static final String CONFIRM_RECEIPT = BASE + "confirm_receipt";
    public static final String DRAWBACK_DETAIL = BASE + "drawback_detail";
    public static final String DRAWBACK_HANDLE = BASE + "drawback_handle";
    public static final String DRAW_BACK_DETAIL_URL = BASE + "draw_back_detail_url";
    public static final String EXPRESS_DETAIL = BASE + "express_detail";
    public static final String GOODS_SELECT_LIST = BASE + "goods_select_list";
    public static final String MARKET_PROMOTE_DETAIL = BASE + "market_promote_detail";
    public static final String PARTAKE_DETAIL = BASE + "partake_detail";
    public static final String PROMOTE_GOODS_LIST = BASE + "promote_goods_list";
    public static final String PROMOTE_MANAGER_LIST = BASE + "promote_manager_list";
    public static final String PROMOTE_ORDER_LIST = BASE + "promote_order_list";
    public static final String PROMOTE_SPREAD_LIST = BASE + "promote_spread_list";
    public static final String REFUND = BASE + "refund";
    public static final String REFUND_STATUS_URL = BASE + "refund_status_url";
    public static final String REFUSE_DRAW_BACK = BASE + "refuse_draw_back";
    public static final String REFUSE_INFO = BASE + "refuse_info";
    public static final String REFUSE_REASON_LIST = BASE + "refuse_reason_list";
    public static final String REMIND = BASE + "remind";
    public static final String REMIND_ASSOCIATION_URL = BASE + "remind_association_url";
    public static final String REMIND_SHIPMENT = BASE + "remind_shipment";
    public static final String SEND_GOODS_MANAGE_INFO = BASE + "send_goods_manage_info";
    public static final String UNDELIVERED_GOODS_URL = BASE + "undelivered_goods_url";
    public static final String UPDATE_PROMOTE_ORDER = BASE + "update_promote_order";
    public static final String WRITE_OFF_CHECK = BASE + "write_off_check";
    public static final String XMCY_UPLIST = BASE + "xmcy_uplist";
    public static final String XMTG_LIST = BASE + "xmtg_list";
    public static final String drawBackListUrl = BASE + "drawBackListUrl";
    public static final String marketBackOrderDetail = BASE + "marketBackOrderDetail";
    public static final String marketBackSubmitLogistics = BASE + "marketBackSubmitLogistics";
    public static final String marketOrderSubmit = BASE + "marketOrderSubmit";
    public static final String refuseReasonsUrl = BASE + "refuseReasonsUrl";
    public static final String submitDrawBackUrl = BASE + "submitDrawBackUrl";

    // Communities
    public static final String ADDRESS_OPERATE = BASE + "address_operate";
    /**
     * ASSON_DETAIL, ASSON_DETAIL_URL, assonDetail and getAssonDetail are four endpoints;
     * FOLLOW_ASSON and followAsson, and DELETE_INTRO and deleteIntro, differ only by case and
     * underscores and are still distinct paths.
     */
    public static final String ADDRESS_SAVE = BASE + "address_save";
    public static final String ADD_ASSON_USER = BASE + "add_asson_user";
    public static final String ADD_SQ_JIANJIE = BASE + "add_sq_jianjie";
    public static final String APPLY_JOIN_CHECK = BASE + "apply_join_check";
    public static final String ASSON_BASIC_INFO = BASE + "asson_basic_info";
    public static final String ASSON_DETAIL = BASE + "asson_detail";
    public static final String ASSON_DETAIL_URL = BASE + "asson_detail_url";
    public static final String ASSON_LIST = BASE + "asson_list";
    public static final String ASSON_LIST_URL = BASE + "asson_list_url";
    public static final String ASSON_RENZHENG_URL = BASE + "asson_renzheng_url";
    public static final String ASSON_TRANSFER_REPLY = BASE + "asson_transfer_reply";
    public static final String ATTENTION_URL = BASE + "attention_url";
    public static final String AT_ASSON_LIST = BASE + "at_asson_list";
    public static final String AT_ASSON_SET = BASE + "at_asson_set";
    public static final String AUDIT_JOIN_URL = BASE + "audit_join_url";
    public static final String CREATE_SQ = BASE + "create_sq";
    public static final String CREATE_SQ_URL = BASE + "create_sq_url";
    public static final String DELETE_INTRO = BASE + "delete_intro";
    public static final String DISMISS_ASSON = BASE + "dismiss_asson";
    public static final String DOCUMENT_CHECK = BASE + "document_check";
    public static final String FOLLOW_ASSON = BASE + "follow_asson";
    public static final String FOLLOW_ASSON_URL = BASE + "follow_asson_url";
    public static final String GET_INTRO_DETAIL = BASE + "get_intro_detail";
    public static final String GET_SQ_TYPE = BASE + "get_sq_type";
    public static final String HANDLE_JOIN_ASSON = BASE + "handle_join_asson";
    public static final String JOIN_ASSON = BASE + "join_asson";
    public static final String JOIN_ASSON_URL = BASE + "join_asson_url";
    public static final String MINE_ASSON_LIST = BASE + "mine_asson_list";
    public static final String MODIFY_ASSON_INFO = BASE + "modify_asson_info";
    public static final String MODIFY_SQ_URL = BASE + "modify_sq_url";
    public static final String MY_ASSON_LIST = BASE + "my_asson_list";
    public static final String PENDING_APPROVALS = BASE + "pending_approvals";
    public static final String PROCESS_PARAMS = BASE + "process_params";
    public static final String QUIT_ASSON = BASE + "quit_asson";
    public static final String SAVE_INTRO_DETAIL = BASE + "save_intro_detail";
    public static final String SAVE_SORT_NAMES = BASE + "save_sort_names";
    public static final String SECRET_SQ_DETAIL = BASE + "secret_sq_detail";
    public static final String SELECT_SQ = BASE + "select_sq";
    public static final String SELECT_TYPE_LIST = BASE + "select_type_list";
    public static final String SELECT_TYPE_URL = BASE + "select_type_url";
    public static final String SQ_AUTH_TYPE = BASE + "sq_auth_type";
    public static final String SQ_BASE_INFO = BASE + "sq_base_info";
    public static final String SQ_DETAIL = BASE + "sq_detail";
    public static final String SQ_DETAIL_URL = BASE + "sq_detail_url";
    public static final String SQ_DISSOLVE = BASE + "sq_dissolve";
    public static final String SQ_INTRODUCE = BASE + "sq_introduce";
    public static final String SQ_INTRODUCE_URL = BASE + "sq_introduce_url";
    public static final String SQ_INTRO_DETAIL = BASE + "sq_intro_detail";
    public static final String SQ_JOIN_CHECK_URL = BASE + "sq_join_check_url";
    public static final String SQ_LEFT_DETAIL = BASE + "sq_left_detail";
    public static final String SQ_LIST_URL = BASE + "sq_list_url";
    public static final String SQ_TYPE_LIST = BASE + "sq_type_list";
    public static final String TRANSFER_ASSON = BASE + "transfer_asson";
    public static final String UPDATE_ASSON_URL = BASE + "update_asson_url";
    public static final String UPDATE_SQ_ADDRESS_URL = BASE + "update_sq_address_url";
    public static final String UPDATE_SQ_INFO = BASE + "update_sq_info";
    public static final String addressList = BASE + "addressList";
    public static final String assonDetail = BASE + "assonDetail";
    public static final String assonStatusUrl = BASE + "assonStatusUrl";
    public static final String assonUserStatusUrl = BASE + "assonUserStatusUrl";
    public static final String deleteIntro = BASE + "deleteIntro";
    public static final String followAsson = BASE + "followAsson";
    public static final String getAssonDetail = BASE + "getAssonDetail";
    public static final String inviteAssonMember = BASE + "inviteAssonMember";
    public static final String normalSqCertification = BASE + "normalSqCertification";
    public static final String updateAssonPmStatus = BASE + "updateAssonPmStatus";
    public static final String updateAssonStatus = BASE + "updateAssonStatus";
    public static final String updateAssonStatusById = BASE + "updateAssonStatusById";

    // Cooperation projects
    public static final String COOP_APPLY_AUDIT = BASE + "coop_apply_audit";
    /**
     * SUBMIT_URL here and submitUrl further down are different strings and so different endpoints.
     */
    public static final String COOP_APPLY_DETAIL = BASE + "coop_apply_detail";
    public static final String COOP_DETAIL_INFO = BASE + "coop_detail_info";
    public static final String COOP_DETAIL_URL = BASE + "coop_detail_url";
    public static final String COOP_JOIN_INFO_URL = BASE + "coop_join_info_url";
    public static final String COOP_MANAGER_LIST = BASE + "coop_manager_list";
    public static final String JOIN_AUDIT_URL = BASE + "join_audit_url";
    public static final String JOIN_INFO_URL = BASE + "join_info_url";
    public static final String PROJECT_COOPERATION_LIST = BASE + "project_cooperation_list";
    public static final String PROJECT_COOP_URL = BASE + "project_coop_url";
    public static final String PUBLISH_URL = BASE + "publish_url";
    public static final String SIGNUP_SUBMIT_URL = BASE + "signup_submit_url";
    public static final String SUBMIT_URL = BASE + "submit_url";
    public static final String coopListUrl = BASE + "coopListUrl";

    // Activities and services
    public static final String ACTION_TYPES = BASE + "action_types";
    /**
     * ACTION_TYPES and ACTION_TYPE_LIST, MORE_OPTION and MORE_OPTIONS, and OPEN_CLOSE and
     * OPEN_CLOSE_URL are pairs of distinct paths; a single extra letter in the string sends the
     * request to another endpoint.
     */
    public static final String ACTION_TYPE_LIST = BASE + "action_type_list";
    public static final String ACTIVITY_APPROVAL_URL = BASE + "activity_approval_url";
    public static final String ACTIVITY_DETAIL_MORE_URL = BASE + "activity_detail_more_url";
    public static final String ACTIVITY_DETAIL_URL = BASE + "activity_detail_url";
    public static final String ACTIVITY_EDIT_URL = BASE + "activity_edit_url";
    public static final String ACTIVITY_LIST = BASE + "activity_list";
    public static final String ACTIVITY_MANAGE = BASE + "activity_manage";
    public static final String ACTIVITY_MORE_DETAIL = BASE + "activity_more_detail";
    public static final String ACT_APPROVAL_URL = BASE + "act_approval_url";
    public static final String ACT_MANAGER_LIST = BASE + "act_manager_list";
    public static final String ACT_MANAGER_OPERATE = BASE + "act_manager_operate";
    public static final String ACT_MORE_INFO = BASE + "act_more_info";
    public static final String ACT_MORE_URL = BASE + "act_more_url";
    public static final String ACT_OPEN_CLOSE_URL = BASE + "act_open_close_url";
    public static final String ACT_SERVICE_DETAIL = BASE + "act_service_detail";
    public static final String ACT_SERVICE_LIST = BASE + "act_service_list";
    public static final String ACT_SER_TYPE = BASE + "act_ser_type";
    public static final String ACT_SIGN_UP_URL = BASE + "act_sign_up_url";
    public static final String CAPSULE_LIST_URL = BASE + "capsule_list_url";
    public static final String CREATE_ACTION_URL = BASE + "create_action_url";
    public static final String JOIN_ACT_DETAIL = BASE + "join_act_detail";
    public static final String JOIN_ACT_URL = BASE + "join_act_url";
    public static final String JOIN_CHECK = BASE + "join_check";
    public static final String MANAGER_ACT_DETAIL = BASE + "manager_act_detail";
    public static final String MANAGE_ACTIVITY_LIST_URL = BASE + "manage_activity_list_url";
    public static final String MANAGE_LIST = BASE + "manage_list";
    public static final String MORE_OPTION = BASE + "more_option";
    public static final String MORE_OPTIONS = BASE + "more_options";
    public static final String OPEN_CLOSE = BASE + "open_close";
    public static final String OPEN_CLOSE_URL = BASE + "open_close_url";
    public static final String PUBLISH_ACTIVITY_URL = BASE + "publish_activity_url";
    /**
     * Also reused whole as the extra key PUBLISH_PERSON_KEY, so that key is this full URL and
     * depends on sq.server. PUBLISH_PERSON must stay declared above it, and since it is not a
     * compile-time constant, writer and reader agree because both read it from this class at run
     * time.
     */
    public static final String PUBLISH_PERSON = BASE + "publish_person";
    public static final String PUBLISH_PERSON_LIST = BASE + "publish_person_list";
    public static final String SAVE_ACTIVITY = BASE + "save_activity";
    public static final String SQ_ACTION_LIST_URL = BASE + "sq_action_list_url";
    public static final String SQ_ACTION_TYPE_URL = BASE + "sq_action_type_url";
    public static final String URL_JOIN_ACT_SERVICE = BASE + "url_join_act_service";
    public static final String actServiceList = BASE + "actServiceList";

    // Members, VIP centre and dues
    public static final String ADD_ASSON_MEMBERS = BASE + "add_asson_members";
    /**
     * DELETE_APART, DELETE_DEPARTMENT, GET_APART_LIST, DEPART_LIST, SET_MEMBER_APART and
     * SET_MEMBER_DEPART mix both spellings in their paths, and each is its own endpoint.
     */
    public static final String ADD_DEPARTMENT_FEE = BASE + "add_department_fee";
    public static final String ADD_VIP_BLACKLIST = BASE + "add_vip_blacklist";
    public static final String APPLY_AUDIT = BASE + "apply_audit";
    public static final String APPLY_DATA_DETAIL = BASE + "apply_data_detail";
    public static final String APPLY_DATA_HISTORY = BASE + "apply_data_history";
    public static final String APPLY_DETAIL = BASE + "apply_detail";
    public static final String APPLY_LIST = BASE + "apply_list";
    public static final String APPLY_MEMBER = BASE + "apply_member";
    public static final String APPLY_VIP_INFO_URL = BASE + "apply_vip_info_url";
    public static final String APPLY_VIP_URL = BASE + "apply_vip_url";
    public static final String ASSON_ADD_MEMBERS = BASE + "asson_add_members";
    public static final String ASSON_MANAGER_ADD = BASE + "asson_manager_add";
    public static final String ASSON_MANAGER_DELETE = BASE + "asson_manager_delete";
    public static final String ASSON_MANAGER_LIST = BASE + "asson_manager_list";
    public static final String ASSON_MEMBERS = BASE + "asson_members";
    public static final String ASSON_PERMISSION_REPLY = BASE + "asson_permission_reply";
    public static final String ASSON_VIP_LIST = BASE + "asson_vip_list";
    public static final String ASSON_VIP_TYPE = BASE + "asson_vip_type";
    public static final String AUDIT_APPLY = BASE + "audit_apply";
    public static final String BLOCK_MEMBER_STATUS = BASE + "block_member_status";
    public static final String CHECK_POWER = BASE + "check_power";
    public static final String CHECK_VIP_APPLY = BASE + "check_vip_apply";
    public static final String DELETE_APART = BASE + "delete_apart";
    public static final String DELETE_DEPARTMENT = BASE + "delete_department";
    public static final String DELETE_NOTICE = BASE + "delete_notice";
    public static final String DELETE_VIP = BASE + "delete_vip";
    public static final String DEL_VIP_MEMBER = BASE + "del_vip_member";
    public static final String DEPARTMENT_SET = BASE + "department_set";
    public static final String DEPART_LIST = BASE + "depart_list";
    public static final String EDIT_NOTICE_URL = BASE + "edit_notice_url";
    public static final String GET_APART_LIST = BASE + "get_apart_list";
    public static final String GET_DEPARTMENT_SET = BASE + "get_department_set";
    public static final String HANDLE_APPLY_BY_ID = BASE + "handle_apply_by_id";
    public static final String HANDLE_PERMISSION = BASE + "handle_permission";
    public static final String KICK_OUT_MEMBERS = BASE + "kick_out_members";
    public static final String MANAGER_LIST = BASE + "manager_list";
    public static final String MEMBER_LIST_URL = BASE + "member_list_url";
    public static final String MODIFY_APPLY_DATA = BASE + "modify_apply_data";
    public static final String MOVE_VIP_TO_BLOCK = BASE + "move_vip_to_block";
    public static final String MY_PERMISSION = BASE + "my_permission";
    public static final String NEW_VIP_CENTER_TWO_URL = BASE + "new_vip_center_two_url";
    public static final String NOTICE_DETAIL = BASE + "notice_detail";
    public static final String NOTICE_LIST = BASE + "notice_list";
    public static final String NOTICE_LIST_URL = BASE + "notice_list_url";
    public static final String NOTICE_MORE_INFO = BASE + "notice_more_info";
    public static final String NOTICE_QX_LIST = BASE + "notice_qx_list";
    public static final String NOTIFY_VIP = BASE + "notify_vip";
    public static final String PERFECT_VIP_DATA = BASE + "perfect_vip_data";
    public static final String POWER_UPDATE = BASE + "power_update";
    public static final String PUBLISH_VIP_NOTICE = BASE + "publish_vip_notice";
    public static final String REQUEST_ASSON_VIP_URL = BASE + "request_asson_vip_url";
    public static final String REQUEST_VIP = BASE + "request_vip";
    public static final String SAVE_APART_LIST = BASE + "save_apart_list";
    public static final String SAVE_DEPARTMENT = BASE + "save_department";
    public static final String SAVE_DEPARTMENT_SET = BASE + "save_department_set";
    public static final String SET_MEMBER_APART = BASE + "set_member_apart";
    public static final String SET_MEMBER_DEPART = BASE + "set_member_depart";
    public static final String SQ_POWER_CHECK = BASE + "sq_power_check";
    public static final String SQ_VIP_TYPE_URL = BASE + "sq_vip_type_url";
    public static final String SUBMIT_APPLY_URL = BASE + "submit_apply_url";
    public static final String SUBMIT_PERFECT_VIP_DATA = BASE + "submit_perfect_vip_data";
    public static final String UPDATE_APPLY_STATUS = BASE + "update_apply_status";
    public static final String UPDATE_MEMBER_STATUS = BASE + "update_member_status";
    public static final String UPDATE_VIP_DATA = BASE + "update_vip_data";
    public static final String UPDATE_VIP_INFO = BASE + "update_vip_info";
    public static final String UPDATE_VIP_STATUS = BASE + "update_vip_status";
    public static final String VIP_APPLY_AUDIT = BASE + "vip_apply_audit";
    public static final String VIP_APPLY_DATA = BASE + "vip_apply_data";
    public static final String VIP_APPLY_DETAIL = BASE + "vip_apply_detail";
    public static final String VIP_CENTER_LIST = BASE + "vip_center_list";
    public static final String VIP_FORM_LIST = BASE + "vip_form_list";
    public static final String VIP_MANAGE_URL = BASE + "vip_manage_url";
    public static final String VIP_MEMBER_LIST = BASE + "vip_member_list";
    public static final String VIP_NOTICE_DETAIL = BASE + "vip_notice_detail";
    public static final String VIP_NOTICE_LIST = BASE + "vip_notice_list";
    public static final String VIP_NOTIFICATION_LIST = BASE + "vip_notification_list";
    public static final String VIP_TYPES = BASE + "vip_types";
    public static final String applyZiliaoUrl = BASE + "applyZiliaoUrl";
    public static final String assonApplyUrl = BASE + "assonApplyUrl";
    public static final String dG = BASE + "dG";
    public static final String joinApplyReply = BASE + "joinApplyReply";
    public static final String publishApplyReply = BASE + "publishApplyReply";
    public static final String publishNoticeUrl = BASE + "publishNoticeUrl";
    public static final String publishVoteNoticeUrl = BASE + "publishVoteNoticeUrl";
    public static final String sqPowerCheckUrl = BASE + "sqPowerCheckUrl";
    public static final String vipWaitAuditUrl = BASE + "vipWaitAuditUrl";
    public static final String vipWaitDetailUrl = BASE + "vipWaitDetailUrl";

    // Dynamics, forum, news, votes, comments and shares
    public static final String COMMENT_DETAIL = BASE + "comment_detail";
    /**
     * DETAIL_MORE, DETAIL_MORE_INFO and DETAIL_MORE_URL, and PUBLISH_DYNAMIC against
     * SUBMIT_DYNAMIC_URL, are distinct paths. The H5 page constants near the top are separate from
     * these: DYNAMIC_DETAIL_URL and DYNAMIC_DETAIL are different paths.
     */
    public static final String COMMENT_LIST = BASE + "comment_list";
    public static final String COMMENT_LIST_URL = BASE + "comment_list_url";
    public static final String COMMENT_URL = BASE + "comment_url";
    public static final String DELETE_COMMENT_URL = BASE + "delete_comment_url";
    public static final String DELETE_DETAIL = BASE + "delete_detail";
    public static final String DELETE_DETAIL_URL = BASE + "delete_detail_url";
    public static final String DELETE_DYNAMIC = BASE + "delete_dynamic";
    public static final String DELETE_VOTE = BASE + "delete_vote";
    public static final String DETAIL_MORE = BASE + "detail_more";
    public static final String DETAIL_MORE_INFO = BASE + "detail_more_info";
    public static final String DETAIL_MORE_URL = BASE + "detail_more_url";
    public static final String DETAIL_URL = BASE + "detail_url";
    public static final String DYNAMIC_DETAIL = BASE + "dynamic_detail";
    public static final String DYNAMIC_SORT_LIST = BASE + "dynamic_sort_list";
    public static final String EDIT_FORUM = BASE + "edit_forum";
    public static final String FORUM_LIST_URL = BASE + "forum_list_url";
    public static final String HOME_INNER_LIST_URL = BASE + "home_inner_list_url";
    public static final String HOME_LIST_URL = BASE + "home_list_url";
    public static final String NEWS_DETAIL = BASE + "news_detail";
    public static final String PRAISE_GUEST_URL = BASE + "praise_guest_url";
    public static final String PRAISE_URL = BASE + "praise_url";
    public static final String PUBLISH_DYNAMIC = BASE + "publish_dynamic";
    public static final String PUBLISH_FORUM_URL = BASE + "publish_forum_url";
    public static final String PUBLISH_SHARE_URL = BASE + "publish_share_url";
    public static final String RECORD_DETAIL = BASE + "record_detail";
    public static final String REPORT_URL = BASE + "report_url";
    public static final String SHARE_DETAIL = BASE + "share_detail";
    public static final String SHARE_LIST = BASE + "share_list";
    public static final String SHARE_SPACE = BASE + "share_space";
    public static final String SPACE_DYNAMICS = BASE + "space_dynamics";
    public static final String SPACE_INFO = BASE + "space_info";
    public static final String SUBMIT_DYNAMIC_URL = BASE + "submit_dynamic_url";
    public static final String SUBMIT_VOTE = BASE + "submit_vote";
    public static final String VOTE_DETAIL = BASE + "vote_detail";
    public static final String cP = BASE + "cP";
    public static final String publishUrl = BASE + "publishUrl";
    public static final String submitUrl = BASE + "submitUrl";
    public static final String zixunList = BASE + "zixunList";

    // Intent extra: the user's power in a community, written by the home grid, the dismiss
    // screen, the member centres and the publish screens, read by the screens they open
    public static final String EXTRA_POWER = "power";
    /**
     * All thirteen names in this group hold the one key "power", so any of them reads what another
     * wrote. An Intent or Bundle holds one value per key, so putting two of these into the same
     * extras keeps only the last. As compile-time constants these strings are copied into each
     * class that uses them, so changing the value means rebuilding readers and writers together.
     */
    public static final String KEY_PERMISSION = "power";
    public static final String ROLE = "power";
    public static final String KEY_ROLE_TYPE = "power";
    public static final String KEY_AUTHORITY = "power";
    public static final String KEY_EXTRA_TYPE = "power";
    public static final String KEY_IS_VIP = "power";
    public static final String KEY_ROLE = "power";
    public static final String KEY_VIP_FLAG = "power";
    public static final String KEY_PERMISSION_LEVEL = "power";
    public static final String IS_ADMIN = "power";
    public static final String VIP_STATE = "power";
    public static final String unionFlagKey = "power";

    // Intent extras and bundle keys, paired writer and reader
    public static final String PUBLISH_PERSON_KEY = PUBLISH_PERSON;
    /**
     * KEY_JOIN_BEAN, JOIN_BEAN_EXTRA and EXTRA_BEAN are one key, as are the three join_info names
     * below; within each set the names are interchangeable, and one extras bundle keeps only the
     * last value put under any of them.
     */
    public static final String KEY_JOIN_BEAN = "join_bean";
    public static final String JOIN_BEAN_EXTRA = "join_bean";
    public static final String EXTRA_BEAN = "join_bean";
    public static final String JOIN_INFO_KEY = "join_info";
    public static final String KEY_JOIN_INFO = "join_info";
    public static final String EXTRA_JOIN_INFO = "join_info";
    public static final String SIGN_UP_BEAN_KEY = "bao_ming_bean";
    /**
     * Same key as SIGN_UP_BEAN_KEY, so either name reads what the other wrote.
     */
    public static final String EXTRA_BAO_MING_BEAN = "bao_ming_bean";
    public static final String EXTRA_INTRO_TYPE = "can_edit";
    /**
     * Same key as EXTRA_INTRO_TYPE, so a value written under one name is read under the other.
     */
    public static final String KEY_CAN_EDIT = "can_edit";
    public static final String FACE_FILE_KEY = "face_file";
    /**
     * REMARK holds "face_file", the same key as FACE_FILE_KEY, so a value put under either name is
     * what the other reads, and the two cannot be carried side by side in one extras bundle.
     */
    public static final String REMARK = "face_file";
    public static final String KEY_LOCAL_AREA = "local_area";
    /**
     * Same key as KEY_LOCAL_AREA; the two names are interchangeable.
     */
    public static final String AREA_ADDRESS = "local_area";
    public static final String SQ_DEPART_ARRAY = "depart_array";
    /**
     * Same key as SQ_DEPART_ARRAY; the two names are interchangeable.
     */
    public static final String DEPART_ARRAY = "depart_array";
    /**
     * Plain key "name"; any other extra stored under "name" in the same bundle replaces it.
     */
    public static final String KEY_NAME = "name";
    /**
     * Holds only the key name, not an image URL itself.
     */
    public static final String EXTRA_IMAGE_URL = "image_url";
    /**
     * A key shared with no other name in this class.
     */
    public static final String TRAN_TYPE_KEY = "tran_type";

    // Preference key
    public static final String SYS_MESSAGE_KEY = "sys_messages";

    // Crop output sizes in pixels (170:100 crops, and the square notice picture)
    public static final int CROP_WIDTH = 510;
    /**
     * 510 by 300 is the 170:100 shape scaled by 3 (170 × 3 = 510, 100 × 3 = 300), so changing one
     * side without the other breaks that ratio. cropWidth and cropHeight alias these, so edits to
     * CROP_WIDTH and CROP_HEIGHT carry through to both names.
     */
    public static final int CROP_HEIGHT = 300;
    public static final int cropWidth = CROP_WIDTH;
    public static final int cropHeight = CROP_HEIGHT;
    /**
     * Equal width and height give the square notice picture; like the other crop sizes these are
     * compile-time constants, copied into their users at build time.
     */
    public static final int cropOutputWidth = 300;
    public static final int cropOutputHeight = 300;

    // Express timelines: a log remark holding the keyword gets the keyword's title
    public static class KeywordIcons {
        /**
         * A LinkedHashMap, so iteration visits keys in the order of the put calls below. The map
         * is public, static and mutable with no synchronisation: anything may add to it, and every
         * reader sees the change. Two keywords share one title, so a title alone does not tell
         * which keyword matched.
         */
        public static final Map<String, String> icons = new LinkedHashMap<String, String>();

        static {
            // The static block runs once, when KeywordIcons is first initialised; a nested class
            // is initialised separately from ApiUrls, so the map is filled on first use of
            // KeywordIcons or TimeLineKeywords.
            icons.put("签收", "已签收");
            icons.put("派件", "派送中");
            icons.put("到达", "运输中");
            icons.put("发出", "运输中");
            icons.put("揽收", "已揽件");
        }
    }

    public static class TimeLineKeywords {
        /**
         * The very same map object as icons, not a copy: a put through either name shows up under
         * both, and touching keywordMap first initialises KeywordIcons, so the map is already
         * filled when read.
         */
        public static final Map<String, String> keywordMap = KeywordIcons.icons;
    }

    // Filled by MyApplication at start
    public static class AppInfo {
        /**
         * Null until set at start-up, so read it only after that.
         */
        public static String processName;
    }

    /**
     * Plain mutable statics that hold 0 until assigned; reads made before start-up sets them see 0
     * for every field.
     */
    public static class ScreenInfo {
        public static int screenWidth;
        public static int screenHeight;
        public static int statusBarHeight;
        public static int statusBarHeightOrZero;
    }
}
