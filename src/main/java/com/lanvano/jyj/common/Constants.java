/*
 * Holds the app's fixed settings as static fields: keys for third-party login, the server host and
 * the endpoint URLs built from it, numeric and string codes, and folder paths on the device.
 * Nearly every endpoint joins PROTOCOL, HOST, APP and an index.php query naming an act and usually
 * an op, so changing HOST or APP moves all of them together. Those URLs are compile-time constants
 * that javac copies into the classes that use them, so editing one means recompiling its callers.
 * The cache paths and PAGESIZE are ordinary static fields, and the cache paths are set once by the
 * static block when the class is first initialised.
 */
package com.lanvano.jyj.common;

import android.os.Environment;

/**
 * 常量
 * 
 */
public final class Constants {

    /**
     * The private constructor stops any instance from being created, so every member is reached
     * through the class name. With the class also final, no subclass can add a constructor of its
     * own.
     */
    private Constants() {
    }

    /**
     * Not final, so other code may reassign it. The four CACHE_DIR_* paths below are copied from
     * it only once, inside the static block, so a later reassignment leaves them pointing at the
     * old folder.
     */
    public static String CACHE_DIR;
    /**
     * Blank final: it has no initialiser here. Java requires the static block to assign it exactly
     * once, on every path through that block, or the class will not compile.
     */
    public static final String CACHE_DIR_LOG;
    /**
     * Blank final like CACHE_DIR_LOG, filled from CACHE_DIR once during class initialisation and
     * never changed after that.
     */
    public static final String CACHE_DIR_IMAGE;
    /**
     * Blank final filled in the static block. It names its own subfolder, so files kept here stay
     * apart from the general image cache.
     */
    public static final String CACHE_DIR_UPLOAD_IMG;
    /**
     * Blank final filled in the static block with its own subfolder, separate from the general
     * picture cache.
     */
    public static final String CACHE_DIR_AD_IMAGE;
    
    /**
     * QQ APP ID
     */
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    
    /**
     * WeiXin APP ID
     */
    public static final String APP_ID = "YOUR_WX_APP_ID";

    /**
     * 微博
     */
    public static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    /**
     * OAuth redirect address passed along with WEIBO_APP_KEY. In OAuth the redirect has to match
     * the one registered for that key, so changing it here alone breaks sign-in.
     */
    public static final String WEIBO_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    /**
     * A comma-separated list of permission scopes asked for during authorisation. It is one
     * literal, so scopes are added or removed by editing the list itself, with no spaces between
     * entries.
     */
    public static final String WEIBO_SCOPE = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";

    public static final String PROTOCOL = "https://";

     /**
      * A bare host name with no scheme and no trailing slash. APP and the wap paths each begin
      * with a slash, so a trailing slash here would double it in every URL. WAP_URL, WAP_GOODS_URL
      * and WAP_BRAND_ICON join HOST without PROTOCOL, so those three strings begin with the host
      * name and carry no scheme.
      */
     public static final String HOST = "shop.example";

    /**
     * Kept as a string like the other parts. The https URLs built below name no port, so the
     * default port of their scheme applies when they are requested.
     */
    public static final String PORT = "80";
    // 接口根路径
    public static final String URL_CONTEXTPATH = "https://" + HOST
            + "/mobile/index.php?";
    /**
     * Unlike the API URLs, this one spells out the http scheme and port 8090, so it addresses a
     * different endpoint on the same host. Changing PROTOCOL does not affect it.
     */
    public static final String IM_HOST = "http://" + HOST + ":8090";

    /**
     * WEB访问路径
     */
    public static final String APP = "/mobile";
    /**
     * wap路径
     */
    public static final String WAP_URL = HOST + "/wap/";
    /**
     * wap商品详情路径
     */
    public static final String WAP_GOODS_URL = HOST
            + "/wap/tmpl/product_detail.html?goods_id=";

    /**
     * Points at one static image under the wap images folder. Like WAP_URL it starts from HOST
     * rather than PROTOCOL, so its value is host-relative text such as shop.example/wap/images/
     * followed by the file name.
     */
    public static final String WAP_BRAND_ICON = HOST
            + "/wap/images/degault.png";

    /*
     * 微信类型
     */
    public static final String LOGIN_SUCCESS_URL = "2";
    /**
     * The string codes in this class so far are 2, 3, 7, 8, 9, 10, 11, 33 and 133, and no two of
     * them are equal. A new code in this group should keep that true.
     */
    public static final String SHOW_CART_URL = "3";
    /**
     * Jumps from "3" to "9" because "7" and "8" are already taken by PAYMENT_SUCCESS and
     * VPAYMENT_SUCCESS below.
     */
    public static final String SHOW_HOME_URL = "9";

    /*
     * IM更新状态
     */
    public static final String IM_UPDATA_UI = "10";
    /**
     * Follows IM_UPDATA_UI ("10") with "11". Both are strings, so they are compared as text, not
     * as numbers.
     */
    public static final String IM_FRIENDS_LIST_UPDATA_UI = "11";

    // 手机号码修改(签约)获取短信验证码
    public static final String URL_PAY_GET_CODE = PROTOCOL + HOST + APP
            + "/index.php?act=member_contracts&op=send_modify_mobile";

    /**
     * The int codes in this class are 4, 5, 6, 90 and 91, and all of them are distinct. These are
     * ints, while codes such as PAYMENT_SUCCESS are strings, so a matching digit in the other
     * group does not make the two equal.
     */
    public static final int SELECT_INVOICE = 4;
    /**
     * Sits between SELECT_INVOICE (4) and SELECT_ADDRESS (6). Renumbering any of the three would
     * require checking the others for clashes.
     */
    public static final int ADD_ADDRESS_SUCC = 5;
    /**
     * The last of the small int codes. The next int codes start at 90 with
     * RESULT_FLAG_BIND_MOBILE.
     */
    public static final int SELECT_ADDRESS = 6;

    /**
     * 支付成功
     */
    public static final String PAYMENT_SUCCESS = "7";

    /**
     * 虚拟订单支付成功
     */
    public static final String VPAYMENT_SUCCESS = "8";

    /**
     * 实名认证url
     */
    public static final String URL_UPLOAD_PIC = PROTOCOL + HOST + APP
            + "/index.php?act=seller_contracts&op=upload_pic";

    /**
     * 同步返回结果处理公共Flag(绑手机)
     */
    public static final int RESULT_FLAG_BIND_MOBILE = 90;

    /**
     * 同步返回结果处理公共Flag(设置支付密码)
     */
    public static final int RESULT_FLAG_SET_PAYPWD = 91;

    /**
     * 签约列表
     */
    public static final String URL_RECHARGE_LIST_INFO = PROTOCOL + HOST 
            + APP + "/index.php?act=seller_contracts&op=recharge_list_info";

    /**
     * 签约类型区分
     */
    public static final String URL_RECHARGE_TYPE_LIST = PROTOCOL + HOST + APP
            + "/index.php?act=seller_contracts&op=recharge_type_list";

    /**
     * 签约对应关系请求
     */
    public static final String URL_ASSURED = PROTOCOL + HOST + APP
            + "/index.php?act=member_contracts&op=assured";

    /**
     * 担保人拒绝
     */
    public static final String URL_ONCLICK_REFUSE = PROTOCOL + HOST + APP
            + "/index.php?act=member_contracts&op=onclick_refuse";

    /**
     * 签约记录详细内容
     */
    public static final String URL_REC_DETAIL = PROTOCOL + HOST + APP
            + "/index.php?act=member_contracts&op=rec_detail";

    /**
     * 担保人确认担保
     */
    public static final String URL_ONCLICK_ASSURE = PROTOCOL + HOST + APP
            + "/index.php?act=member_contracts&op=onclick_assure";

    /**
     * 签约非对应关系请求
     */
    public static final String URL_UNASSURE = PROTOCOL + HOST + APP
            + "/index.php?act=member_contracts&op=unassure";

    /**
     * 签约订单付款跳转页
     */
    public static final String URL_GETCONTRACT_ORDERINFO = PROTOCOL + HOST
            + APP
            + "/index.php?act=member_recharges&op=getContractOrderInfo";

    /**
     * 签约关注列表
     */
    public static final String URL_CONTRACTS_FAVORITES = PROTOCOL + HOST + APP
            + "/index.php?act=member_favorites_contracts&op=favorites_list";
    
    /**
     * 签约加关注
     */
    public static final String URL_FAVORITES_ADD = PROTOCOL + HOST + APP
            + "/index.php?act=member_favorites_contracts&op=favorites_add";

    /**
     * 签约取关注
     */
    public static final String URL_FAVORITES_DEL = PROTOCOL + HOST + APP
            + "/index.php?act=member_favorites_contracts&op=favorites_del";

    /**
     * 个人资料
     */
    public static final String URL_MEMBER = PROTOCOL + HOST + APP
            + "/index.php?act=member_information&op=member";

    // 保存个人资料
    public static final String URL_MEMBERSAVE = PROTOCOL + HOST + APP
            + "/index.php?act=member_information&op=memberSave";

    // 上传头像
    public static final String URL_AVATAR = PROTOCOL + HOST + APP
            + "/index.php?act=member_information&op=avatar";

    // 一键咨询接口
    public static final String URL_GETSERVICELIST = PROTOCOL + HOST + APP
            + "/index.php?act=custom_service&op=getServiceList";

    // 签约充值获得签约列表
    public static final String URL_RECHARGE_LIST = PROTOCOL + HOST + APP
            + "/index.php?act=member_recharges&op=recharge_list";

    // 签约充值个人信息
    public static final String URL_RECHARGE_DETAIL = PROTOCOL + HOST + APP
            + "/index.php?act=member_recharges&op=recharge_detail";

    // 签约充值(充值订单确认)
    public static final String URL_RRECHARGE_SUB = PROTOCOL + HOST + APP
            + "/index.php?act=member_recharges&op=recharge_sub";

    // 签约充值添加
    public static final String URL_RECHARGE_ADD = PROTOCOL + HOST + APP
            + "/index.php?act=member_recharges&op=recharge_add";

    // 签约充值删除
    public static final String URL_RECHARGE_DEL = PROTOCOL + HOST + APP
            + "/index.php?act=member_recharges&op=recharge_del";

    /**
     * 商品详细
     */

    public static final String URL_GOODSLIST = PROTOCOL + HOST + APP
            + "/index.php?act=goods&op=goods_list"; // 获取商品列表

    /**
     * Built the same way as the other member_order endpoints: the scheme, HOST and APP, then
     * index.php with act and op. The op value has to match the server's name exactly, character
     * for character.
     */
    public static final String URL_CHANGE_ATTR = PROTOCOL + HOST + APP
            + "/index.php?act=member_order&op=change_attr"; // 商品退换货申请页得到接口

    /**
     * Uses the same act as URL_CHANGE_ATTR with a different op. The trailing comment pairs the two
     * as the page fetch and the submit call.
     */
    public static final String URL_APPLY_ATTR = PROTOCOL + HOST + APP
            + "/index.php?act=member_order&op=apply_change_attr"; // 商品退换货提交接口

    /**
     * The op text is matched literally by the server, so it must be kept exactly as written here
     * even where it differs from similar names nearby.
     */
    public static final String URL_CHAGE_ATTR_SAVE = PROTOCOL + HOST + APP
            + "/index.php?act=member_order&op=chage_attr_save"; // 退换货保存接口

    /**
     * This op is camelCase while most ops here use underscores. The server compares names
     * literally, so the casing must stay as it is.
     */
    public static final String URL_UPDATESTATUS = PROTOCOL + HOST + APP
            + "/index.php?act=member_order&op=updateStatus"; // 订单退货

    /**
     * 登录和注册
     */

    // QQ登录
    public static final String URL_CONNECT_QQ = PROTOCOL + HOST + APP
            + "/index.php?act=connect&op=get_qq_info";

    // 微博登录
    public static final String URL_CONNECT_WEIBO = PROTOCOL + HOST + APP
            + "/index.php?act=connect&op=get_sina_info";

    // 微信登录
    public static final String URL_CONNECT_WX = PROTOCOL + HOST + APP
            + "/index.php?act=connect&op=get_wx_info";

    // 获取验证码
    public static final String URL_CONNECT_GET_SMS_CAPTCHA = PROTOCOL + HOST
            + APP + "/index.php?act=connect&op=get_sms_captcha";

    // 获取是否授权
    public static final String URL_CONNECT_STATE = PROTOCOL + HOST + APP
            + "/index.php?act=connect&op=get_state";

    // 绑定登录
     public static final String URL_CONNECT_CHECK_SMS_CAPTCHA = PROTOCOL + HOST + APP + "/index.php?act=connect&op=check_sms_captcha";
    // 注册绑定登录
     public static final String URL_CONNECT_SMS_REGISTER = PROTOCOL + HOST + APP + "/index.php?act=connect&op=sms_register";

    /**
     * 在线支付时有关法律文件
     */
    public static final String WAP_MEMBER_DOCUMENT = PROTOCOL + HOST
            + "/wap/tmpl/member/document.html";

    /**
     * 找回密码
     */
    public static final String WAP_FIND_PASSWORD = PROTOCOL + HOST
            + "/wap/tmpl/member/find_password.html";

    /**
     * 关于相关咨询接口开始
     */

    /***
     * 关于信息内容 Get
     */
    public static final String URL_ABOUT_US = PROTOCOL
            + HOST
            + APP
            + "/index.php?act=about_us&op=about_us";

    /***
     * " 意见反馈接口 " post
     */
    public static final String URL_FEEDBACK_ADD = PROTOCOL
            + HOST
            + APP
            + "/index.php?act=member_feedback&op=feedback_add";

    /**
     * web帮助页面
     */
    public static final String URL_HELP = PROTOCOL + HOST
            + "/mobile/help.html";

    // 帮助列表
    public static final String URL_MB_HELP_LIST = PROTOCOL + HOST + APP
            + "/index.php?act=mb_help&op=mb_help_list";

    // 帮助内容
    public static final String URL_MB_HELP_CONTENT = PROTOCOL + HOST + APP
            + "/index.php?act=mb_help&op=mb_help_content";

    // 地址列表展示接口
	 public static final String URL_ADDRESS_LIST = PROTOCOL + HOST + APP +
	 "/index.php?act=member_address&op=address_list";
    
    // 地址：增加接口
     public static final String URL_ADDRESS_ADD = PROTOCOL + HOST + APP +
     "/index.php?act=member_address&op=address_add";

    // 地址：更新接口
    public static final String URL_ADDRESS_EDIT = PROTOCOL + HOST + APP +
    "/index.php?act=member_address&op=address_edit";

    // 地址：地址对应城市接口(包含四级..)
    public static final String URL_GET_CITY = PROTOCOL + HOST + APP +
                                              "/index.php?act=area&op=area_list";

    // 删除地址
    public static final String URL_ADDRESS_DETELE = PROTOCOL + HOST + APP +
                                                "/index.php?act=member_address&op=address_del";

    // 地址信息
    public static final String URL_ADDRESS_DETAILS = PROTOCOL + HOST + APP +
                                                "/index.php?act=member_address&op=address_info";

    /**
     * 首页
     */
    public final static String URL_HOME = PROTOCOL + HOST + APP
            + "/index.php?act=index&op=index";

    // 首页版本
    public final static String URL_VERSION_UPDATE = PROTOCOL + HOST + APP
            + "/index.php?act=index&op=apk_version";

    /**
     * 首页推荐品牌请求url
     */
    public final static String URL_BRAND = PROTOCOL + HOST + APP
            + "/index.php?act=brand&op=recommend_list";

    /**
     * 首页广告相关中间处理页面(特卖广告,品牌下商品分类列表,搜索接口,促销列表,商品列表页)
     */
    public final static String URL_SPECIAL = PROTOCOL + HOST + APP
            + "/index.php?act=index&op=special";

    /**
     * 营销辅助数据
     */
    public final static String URL_COUNT = PROTOCOL + HOST + APP
            + "/index.php?act=index&op=count";

    /**
     * 商品相关 默认搜索关键词，热门搜索关键词，自动补全
     */
    // 搜索广告位
    public final static String URL_SEARCH_ADV = PROTOCOL + HOST + APP
            + "/index.php?act=index&op=search_adv";

    // 热门搜索关键词
    public final static String URL_SEARCH_HOT = PROTOCOL + HOST + APP
            + "/index.php?act=index&op=search_hot_info";
	
	//消息角标
	 public static final String URL_CORNER = PROTOCOL +HOST+ APP +
	 "/index.php?act=member_tips&op=index";

    // 关键词自动补全
    public final static String URL_SEARCH_KEY_LIST = PROTOCOL + HOST + APP
            + "/index.php?act=index&op=search_key_list";

    // 获取商品详情
    public final static String URL_GOODSDETAILS = PROTOCOL + HOST + APP
            + "/index.php?act=goods&op=goods_detail";

    // 商品选项列表接口（颜色和套餐）
    public final static String URL_GOODS_BODY = PROTOCOL + HOST + APP
            + "/index.php?act=goods&op=goods_body";

    // 商品评价列表
    public final static String URL_GOODS_EVALUATE = PROTOCOL + HOST + APP
            + "/index.php?act=goods&op=goods_evaluate";

    // 物流运费计算
    public final static String URL_GOODS_CALC = PROTOCOL + HOST + APP
            + "/index.php?act=goods&op=calc";

    // 取地址店铺列表:
    public final static String URL_GOODS_STORE_O2O_ADDR = PROTOCOL + HOST
            + APP
            + "/index.php?act=goods&op=store_o2o_addr";

    // 获取门市地址
    public final static String URL_SHOW_CHAIN = PROTOCOL + HOST + APP
            + "/index.php?act=goods&op=show_chain";

    // 根据分类ID查询子分类（包括级联子分类）
    
    public final static String URL_GOODS_CLASS_CHILD_ALL = PROTOCOL + HOST+ APP+ "/index.php?act=goods_class&op=get_child_all";

    /**
     * 商品分类信息
     */
    public static final String URL_GOODSCLASS = PROTOCOL + HOST + APP
            + "/index.php?act=goods_class";
    /**
     * 商品详情，图文详情
     */
    public static final String URL_GOODS_DETAILS_WEB = PROTOCOL + HOST
            + APP
            + "/index.php?act=goods&op=goods_body";

    /********
     * 签到接口宏定义开始
     **********/
    // 检测是否签到接口
    public static final String URL_MEMBER_SIGNIN_CHECK = PROTOCOL + HOST + APP
            + "/index.php?act=member_signin&op=checksignin";

    // 签到接口
    public static final String URL_MEMBER_SIGNIN_ADD = PROTOCOL + HOST + APP
            + "/index.php?act=member_signin&op=signin_add";

    // 签到列表接口
    public static final String URL_MEMBER_SIGNIN_LIST = PROTOCOL + HOST + APP
            + "/index.php?act=member_signin&op=signin_list";

    /********** 签到接口宏定义结束 **********/

    /********
     * 充值卡、代金卡、绑定卡号接口宏定义开始
     **********/
    // 充值卡列表
    public static final String URL_MEMBER_FUND_RECHARGECARDLOG = PROTOCOL
            + HOST + APP
            + "/index.php?act=member_fund&op=rcblog";

    // 添加充值卡
    public static final String URL_MEMBER_FUND_RECHARGECARDADD = PROTOCOL
            + HOST + APP
            + "/index.php?act=member_fund&op=rechargecard_add";

    // 代金卡列表
    public static final String URL_MEMBER_VOUCHER_LIST = PROTOCOL + HOST + APP
            + "/index.php?act=member_voucher&op=voucher_list";

    // 绑定卡号
    public static final String URL_MEMBER_VOUCHER_PASSWORD_ADD = PROTOCOL
            + HOST + APP
            + "/index.php?act=member_voucher&op=voucher_pwex";

    // 免费领代金卡券activity_id
    public static final String URL_MEMBER_VOUCHER_FREE_ADD = PROTOCOL + HOST
            + APP
            + "/index.php?act=member_voucher&op=voucher_freeex";

    // 可用马上币列表
    public static final String URL_MEMBER_REDPACKET_LIST = PROTOCOL + HOST
            + APP
            + "/index.php?act=member_redpacket&op=redpacket_list";

    // 绑定马上币卡号
    public static final String URL_MEMBER_REDPACKET_ADD = PROTOCOL + HOST
            + APP + "/index.php?act=member_redpacket&op=rp_pwex";
    /********** 充值卡、代金卡接口宏定义结束 **********/

    /********
     * Wx支付接口宏定义开始
     **********/
    // 虚拟订单支付接口
    public static final String URL_MEMBER_WX_VPAYMENT = PROTOCOL + HOST + APP
            + "/index.php?act=member_payment&op=wx_app_vr_pay3";

    // 有形订单支付接口
    public static final String URL_MEMBER_WX_PAYMENT = PROTOCOL + HOST + APP
            + "/index.php?act=member_payment&op=wx_app_pay3";

    // 个人中心资产
    public static final String URL_MEMBER_MY_ASSET = PROTOCOL + HOST + APP
            + "/index.php?act=member_index&op=my_asset";

    // 校验支付密码
    public static final String URL_CHECK_PASSWORD = PROTOCOL + HOST + APP
            + "/index.php?act=member_buy&op=check_password";

    // 积分接口
    public static final String URL_MEMBER_POINT_LOG = PROTOCOL + HOST + APP
            + "/index.php?act=member_points&op=pointslog";
    /********** Wx支付接口宏定义结束 **********/

	

    /**
     * 退出登录
     */
     public static final String URL_LOGIN_OUT = PROTOCOL
     +HOST+ APP
     + "/index.php?act=logout";
    // 登录 POST
     public static final String URL_LOGIN = PROTOCOL +HOST +
     APP +"/index.php?act=login";
	//收藏夹列表
	public static final String URL_FAVORITES_LIST = PROTOCOL+HOST+APP+"/index.php?act=member_favorites&op=favorites_list";
	//添加商品收藏
	public static final String URL_ADD_FAVORITES = PROTOCOL+HOST+APP+"/index.php?act=member_favorites&op=favorites_add";
	//删除商品收藏
	public static final String URL_FAVORITES_DELETE = PROTOCOL+HOST+APP+"/index.php?act=member_favorites&op=favorites_del";
	//去收藏
	public static final String URL_ADD_FAV = PROTOCOL+HOST+APP+"/index.php?act=member_favorites&op=favorites_add";
	//取消收藏
	public static final String URL_DELETE_FAV = PROTOCOL+HOST+APP+"/index.php?act=member_favorites&op=favorites_del";
    // 注册POST
     public static final String URL_REGISTER = PROTOCOL+HOST+ APP +"/index.php?act=login&op=register";

    /**
     * Not final, so it is not a compile-time constant. Every read goes through the field, and any
     * assignment at runtime is seen by all code that reads it afterwards. Reading it also triggers
     * class initialisation and therefore the static block, which the inlined URL constants do not.
     */
    public static int PAGESIZE = 10;

    /**
     * Like URL_LOGIN, URL_LOGIN_OUT and URL_GOODSCLASS, it carries only an act parameter and no
     * op, so whatever the server does for a missing op applies.
     */
    public static final String URL_MYSTOIRE = PROTOCOL
            + HOST
            + APP
            + "/index.php?act=member_index";

    static {
        // The constant is placed first in the equals call, so a null storage state gives false
        // instead of throwing. Any state other than fully mounted, including read-only, falls
        // through to the else branch.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // The folder sits under the shared external storage root and ends in a slash, so the
            // subfolder paths below can be appended straight after it.
            CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ShopApp/";
        } else {
            // Falls back to the system root directory reported by Environment, with the same
            // ShopApp folder name. This keeps CACHE_DIR non-null when external storage is not
            // mounted.
            CACHE_DIR = Environment.getRootDirectory().getAbsolutePath() + "/ShopApp/";
        }
        // Runs after either branch, so each blank final path is assigned exactly once whichever
        // branch ran. Each of the four adds its own subfolder name, with slashes at both ends, to
        // CACHE_DIR as it stands at that moment.
        CACHE_DIR_LOG = CACHE_DIR + "/log/";
        // The general image cache. Its folder name differs from CACHE_DIR_AD_IMAGE's, so the two
        // caches do not share a directory.
        CACHE_DIR_IMAGE = CACHE_DIR + "/pic/";
        // Has its own subfolder, so files in it stay apart from the log and picture caches.
        CACHE_DIR_UPLOAD_IMG = CACHE_DIR + "/upload_img/";
        // Assigned last. By this point all four blank finals have been set, as the compiler
        // requires before the static block ends.
        CACHE_DIR_AD_IMAGE = CACHE_DIR + "/pic_ad/";
    }

    /**
     * A bare name with no folder and no extension; it is not joined to CACHE_DIR or any other path
     * here. As a compile-time constant it is copied into each caller.
     */
    public static final String SYSTEM_INIT_FILE_NAME = "sysini";

    //带有消息角标的我们公司的联系方式
	public static final String SHOW_MINE_URL = "33";
	//点击公司的联系方式 通知动态展示角标的图标请求类型
	public static final String SHOW_MINE_TYPE = "133";


    // 购物车列表
    public static final String URL_CART_LIST = PROTOCOL + HOST + APP
            + "/index.php?act=member_cart&op=cart_list";
	//境内
	public static final String URL_INDEX = PROTOCOL + HOST + APP
	+ "/index.php?act=consume&op=index";
    // 购物车旧列表
    public static final String URL_CART_LIST_OLD = PROTOCOL + HOST + APP
            + "/index.php?act=member_cart&op=cart_list_old";

    // 添加购物车
    public static final String URL_ADD_CART = PROTOCOL + HOST + APP
            + "/index.php?act=member_cart&op=cart_add";

    // 添加组合购物车
    public static final String URL_COMBO_ADD_CART = PROTOCOL + HOST + APP
            + "/index.php?act=member_cart&op=add_comb";

    // 购物车数量修改
    public static final String URL_CART_EDIT_QUANTITY = PROTOCOL + HOST + APP
            + "/index.php?act=member_cart&op=cart_edit_quantity";

    // 购物车商品刪除
    public static final String URL_CART_DETELE = PROTOCOL + HOST + APP
            + "/index.php?act=member_cart&op=cart_del";

    // 登录密码：获取输入密码验证码
    public static final String URL_MEMBER_ACCOUNT_MODIFY_PASSWORD_STEP2 = PROTOCOL + HOST
            + APP
            + "/index.php?act=member_account&op=modify_password_step2";

    // 登录密码：重设密码验证
    public static final String URL_MEMBER_ACCOUNT_MODIFY_PASSWORD_STEP3 = PROTOCOL + HOST
            + APP
            + "/index.php?act=member_account&op=modify_password_step3";

    // 登录密码：确定修改
    public static final String URL_MEMBER_ACCOUNT_MODIFY_PASSWORD_STEP5 = PROTOCOL + HOST
            + APP
            + "/index.php?act=member_account&op=modify_password_step5";

    // 更改或解绑手机：获取验证码
    public static final String URL_MEMBER_ACCOUNT_UNBIND_MOBILE_STEP2 = PROTOCOL + HOST + APP
            + "/index.php?act=member_account&op=modify_mobile_step2";

    // 更改手机：确定更改更换手机
    public static final String URL_MEMBER_ACCOUNT_UNBIND_MOBILE_STEP3 = PROTOCOL + HOST + APP
            + "/index.php?act=member_account&op=modify_mobile_step3";

    // 支付密码：获取验证码
    public static final String URL_MEMBER_ACCOUNT_MODIFY_PAYPWD_STEP2 = PROTOCOL + HOST + APP
            + "/index.php?act=member_account&op=modify_paypwd_step2";

    // 支付密码：验证三项身份信息
    public static final String URL_MEMBER_ACCOUNT_MODIFY_PAYPWD_STEP3 = PROTOCOL + HOST + APP
            + "/index.php?act=member_account&op=modify_paypwd_step3";

    // 支付密码：编辑修改资金密码
    public static final String URL_MEMBER_ACCOUNT_MODIFY_PAYPWD_STEP5 = PROTOCOL + HOST + APP
            + "/index.php?act=member_account&op=modify_paypwd_step5";

    // 绑定邮箱：获取验证码
    public static final String URL_BIND_EMAIL_STEP1 = PROTOCOL + HOST + APP
            + "/index.php?act=member_email&op=bind_email_step1";

    // 绑定邮箱：确认绑定
    public static final String URL_BIND_EMAIL_STEP2 = PROTOCOL + HOST + APP
            + "/index.php?act=member_email&op=bind_email_step2";

    // 修改邮箱：获取验证码
    public static final String URL_MODIFY_EMAIL_STEP2 = PROTOCOL + HOST + APP
            + "/index.php?act=member_email&op=modify_email_step2";

    // 修改邮箱：确认绑定
    public static final String URL_MODIFY_EMAIL_STEP3 = PROTOCOL + HOST + APP
            + "/index.php?act=member_email&op=modify_email_step3";

    // 绑定邮箱：判断邮箱绑定状态
    public static final String URL_GET_EMAIL_INFO = PROTOCOL + HOST + APP
            + "/index.php?act=member_email&op=get_email_info";

    // 绑定手机：判断手机绑定状态
    public static final String URL_MEMBER_ACCOUNT_GET_MOBILE_INFO = PROTOCOL
            + HOST + APP
            + "/index.php?act=member_account&op=get_mobile_info";

    // 绑定手机：判断支付密码
    public static final String URL_MEMBER_ACCOUNT_GET_PAYPWD_INFO = PROTOCOL
            + HOST + APP
            + "/index.php?act=member_account&op=get_paypwd_info";

    // 绑定手机：绑定手机号码获取验证码
    public static final String URL_MEMBER_ACCOUNT_BIND_MOBILE_STEP1 = PROTOCOL
            + HOST + APP
            + "/index.php?act=member_account&op=bind_mobile_step1";

    // 绑定手机：绑定手机验证
    public static final String URL_MEMBER_ACCOUNT_BIND_MOBILE_STEP2 = PROTOCOL
            + HOST + APP
            + "/index.php?act=member_account&op=bind_mobile_step2";

    // 验证码key
    public static final String URL_SECCODE_MAKECODEKEY = PROTOCOL + HOST + APP
            + "/index.php?act=seccode&op=makecodekey";

    // 验证码图片
    public static final String URL_SECCODE_MAKECODE = PROTOCOL + HOST + APP
            + "/index.php?act=seccode&op=makecode";

    /**
     * 修改收货人地址
     */
    public static final String URL_UPDATE_ADDRESS = PROTOCOL + HOST + APP
            + "/index.php?act=member_buy&op=change_address";

    // 购买第一步
    public static final String URL_BUY_STEP1 = PROTOCOL + HOST + APP
            + "/index.php?act=member_buy&op=buy_step1";

    // 购买第二步
    public static final String URL_BUY_STEP2 = PROTOCOL + HOST + APP
            + "/index.php?act=member_buy&op=buy_step2";

    /********
     * 订单接口宏定义开始
     **********/
    // 已购买的商品
    public static final String URL_ORDER_LIST = PROTOCOL + HOST + APP
            + "/index.php?act=member_order&op=order_list";

    // 已购买的商品(虚拟货币)
    public static final String URL_MEMBER_VR_ORDER = PROTOCOL + HOST + APP
            + "/index.php?act=member_vr_order&op=order_list";

    // 已购买的商品明细(虚拟货币)
    public static final String URL_MEMBER_VR_ORDER_INFO = PROTOCOL + HOST + APP
            + "/index.php?act=member_vr_order&op=order_info";

    // 未付款订单自动取消接口：
    public static final String URL_ORDER_CANCEL = PROTOCOL + HOST + APP
            + "/index.php?act=member_order&op=order_cancel";

    // 物流查询接口
    public static final String URL_QUERY_DELIVER = PROTOCOL + HOST + APP
            + "/index.php?act=member_order&op=search_deliver";

    // 确认收货
    public static final String URL_ORDER_RECEIVE = PROTOCOL + HOST + APP
            + "/index.php?act=member_order&op=order_receive";

    // 删除订单，待付款、以完成、已取消、待收货
    public static final String URL_ORDER_DELETE = PROTOCOL + HOST + APP
            + "/index.php?act=member_order&op=order_delete";

    // 订单第二步保存
    public static final String URL_STEP2_SAVE = PROTOCOL + HOST + APP
            + "/index.php?act=member_order&op=step2_save";

    // 可收货数量
    public static final String URL_SHIPMENT_LIST = PROTOCOL + HOST + APP
            + "/index.php?act=member_order&op=shipment_list";

    // 收货清单
    public static final String URL_SHIPMENT_SHOW_SHIPMENT = PROTOCOL + HOST
            + APP
            + "/index.php?act=member_order&op=show_shipment";

    // 在线支付
    public static final String URL_ORDER_PAYMENT = PROTOCOL + HOST + APP
            + "/index.php?act=member_payment&op=pay";

    // 虚拟订单支付
    public static final String URL_VIRTUAL_ORDER_PAYMENT = PROTOCOL + HOST
            + APP
            + "/index.php?act=member_payment&op=vr_pay";

    // 订单支付获取短信验证码
    public static final String URL_CONPAY_GET_CODE = PROTOCOL + HOST + APP
            + "/index.php?act=member_buy&op=send_con_phone";

    // 订单支付短信密码正确性验证(停用支付密码)
    public static final String URL_CONPAY_CHECK_CODE = PROTOCOL + HOST + APP
            + "/index.php?act=member_buy&op=vcode";

    // 订单详情
    public static final String URL_ORDER_INFO = PROTOCOL + HOST + APP
            + "/index.php?act=member_order&op=order_info";

    // 支付方式列表
    public static final String URL_ORDER_PAYMENT_LIST = PROTOCOL + HOST + APP
            + "/index.php?act=member_payment&op=payment_list";

    // 放入我的收藏夹
    public static final String URL_ORDER_ADDFAV = PROTOCOL + HOST + APP
            + "/index.php?act=member_favorites_order&op=addfav";

    // 从我的收藏夹删除商品
    public static final String URL_ORDER_DELFAV = PROTOCOL + HOST + APP
            + "/index.php?act=member_favorites_order&op=delfav";

    // 查询已收藏的商品列表
    public static final String URL_ORDER_INDEX = PROTOCOL + HOST + APP
            + "/index.php?act=member_favorites_order&op=index";

    // 虚拟订单取消
    public static final String URL_MEMBER_VR_ORDER_CANCEL = PROTOCOL + HOST
            + APP + "/index.php?act=member_vr_order&op=order_cancel";

    // 虚拟订单选择商品购买(buy_step2)
    public static final String URL_MEMBER_VR_BUY = PROTOCOL + HOST + APP
            +"/index.php?act=member_vr_buy&op=buy_step2";
    // 虚拟订单选择商品购买(buy_step3)
    public static final String URL_MEMBER_VR_BUY3 = PROTOCOL + HOST + APP
            +"/index.php?act=member_vr_buy&op=buy_step3";
    // 虚拟订单选择商品的消费码List(indate_code_list)
    public static final String URL_MEMBER_VR_ODER = PROTOCOL + HOST + APP
            +"/index.php?act=member_vr_order&op=indate_code_list";



    /********** 订单接口宏定义结束 **********/

    /********
     * 发票管理接口宏定义开始
     **********/
    // 发票列表:member_invoice&op=invoice_list
    public static final String URL_INVOICE_LIST = PROTOCOL + HOST + APP
            + "/index.php?act=member_invoice&op=invoice_list";

    // 删除发票:member_invoice&op=invoice_del
    public static final String URL_INVOICE_DELETE = PROTOCOL + HOST + APP
            + "/index.php?act=member_invoice&op=invoice_del";

    // 添加发票:member_invoice&op=invoice_add
    public static final String URL_INVOICE_ADD = PROTOCOL + HOST + APP
            + "/index.php?act=member_invoice&op=invoice_add";

    // 发票内容列表:member_invoice&op=invoice_content_list
    public static final String URL_INVOICE_CONTEXT_LIST = PROTOCOL + HOST + APP
            + "/index.php?act=member_invoice&op=invoice_content_list";

    // 修改发票为默认发票接口:/index.php?act=member_invoice&op=setIsdefault
    public static final String URL_SETISDEFAULT = PROTOCOL + HOST + APP
            + "/index.php?act=member_invoice&op=setIsdefault";

    /********** 发票管理接口宏定义结束 **********/

    /********
     * 收藏、浏览、关注、评论接口宏定义开始
     **********/
    // 关注店铺列表
    public static final String URL_STORE_FAV_LIST = PROTOCOL + HOST + APP
            + "/index.php?act=member_favorites_store&op=favorites_list";
    

    // 分享购物心德添加:kp_add_save
    public static final String URL_KP_ADD_SAVE = PROTOCOL + HOST + APP
            + "/index.php?act=member_kp&op=kp_add_save";

    // 购物心德修改列表：kp_edit_list
    public static final String URL_KP_EDIT_LIST = PROTOCOL + HOST + APP
            + "/index.php?act=member_kp&op=kp_edit_list";

    // 购物心德修改提交：kp_edit_save
    public static final String URL_KP_EDIT_SAVE = PROTOCOL + HOST + APP
            + "/index.php?act=member_kp&op=kp_edit_save";

    // 删除购物心德：kp_del
    public static final String URL_KP_DEL = PROTOCOL + HOST + APP
            + "/index.php?act=member_kp&op=kp_del";

    // 我成功晒单的商品：order_list
    public static final String URL_KP_ORDER_LIST = PROTOCOL + HOST + APP
            + "/index.php?act=member_kp&op=order_list";

    // 申请晒单
    public static final String URL_KP_APPLY = PROTOCOL + HOST + APP
            + "/index.php?act=member_kp&op=apply";

    // 商品购物心德列表 kp_list
    public static final String URL_KP_LIST = PROTOCOL + HOST + APP
            + "/index.php?act=member_kp&op=kp_list";

    // 发表心德的列表 kp_add_list
    public static final String URL_KP_ADD_LIST = PROTOCOL + HOST + APP
            + "/index.php?act=member_kp&op=kp_add_list";

    // 添加购物心得的选择商品列表 add_order_list:
    public static final String URL_KP_ADD_ORDER_LIST = PROTOCOL + HOST + APP
            + "/index.php?act=member_kp&op=add_order_list";

    // 浏览历史列表
    public static final String URL_GOODS_BROWSE = PROTOCOL + HOST + APP
            + "/index.php?act=member_goodsbrowse&op=browse_list";

    // 清空浏览历史goodsbrowse&op=browse_clearall
    public static final String URL_GOODS_BROWSE_CLEAR = PROTOCOL + HOST + APP
            + "/index.php?act=member_goodsbrowse&op=browse_clearall";

    // 店铺信息
    public static final String URL_STORE_INFO = PROTOCOL + HOST + APP
            + "/index.php?act=store&op=store_info";

    // 店铺商品：store&op=store_goods
    public static final String URL_STORE_GOODS_LIST = PROTOCOL + HOST + APP
            + "/index.php?act=store&op=store_goods";

    // （店铺信用）：store&op=store_credit
    public static final String URL_STORE_CREDIT = PROTOCOL + HOST + APP
            + "/index.php?act=store&op=store_credit";

    // 店铺商品分类：store&op=store_goods_class
    public static final String URL_STORE_GOODS_CLASS = PROTOCOL + HOST + APP
            + "/index.php?act=store&op=store_goods_class";

    // 评论
    public static final String URL_SAVE = PROTOCOL + HOST + APP
            + "/index.php?act=member_evaluate&op=save";

    // 虚拟订单评论
    public static final String URL_SAVE_VR = PROTOCOL + HOST + APP
            + "/index.php?act=member_evaluate&op=save_vr";

    // 追加评论
    public static final String URL_SAVE_AGAIN = PROTOCOL + HOST + APP
            + "/index.php?act=member_evaluate&op=save_again";

    // 再次购买
    public static final String URL_AGAIN = PROTOCOL + HOST + APP
            + "/index.php?act=member_evaluate&op=again";

    // 店铺关注
    public static final String URL_STORE_ADD_FAVORITES = PROTOCOL + HOST + APP
            + "/index.php?act=member_favorites_store&op=favorites_add";

    // 店铺取关注
    public static final String URL_STORE_DELETE = PROTOCOL + HOST + APP
            + "/index.php?act=member_favorites_store&op=favorites_del";
    /********** 收藏、浏览、关注、评论接口宏定义结束 **********/

    /**
     * IM
     */
    public static final String URL_IM_MEMBER_INFO = PROTOCOL + HOST + APP
            + "/index.php?act=member_chat&op=get_info";

    /**
     * Uses the member_snsfriend act, while the chat endpoints around it use member_chat. A change
     * to the IM paths therefore has to cover both acts.
     */
    public static final String URL_IM_FRIENDS_DELETE = PROTOCOL + HOST + APP
            + "/index.php?act=member_snsfriend&op=friend_del";

    // 聊天节点信息
    public static final String URL_MEMBER_CHAT = PROTOCOL + HOST + APP
            + "/index.php?act=member_chat&op=get_node_info&key=";

    // 聊天记录
    public static final String URL_MEMBER_CHAT_GET_LOG_INFO = PROTOCOL + HOST + APP
            + "/index.php?act=member_chat&op=get_chat_log";

    // 聊天用户信息
    public static final String URL_MEMBER_CHAT_GET_USER_INFO = PROTOCOL + HOST + APP
            + "/index.php?act=member_chat&op=get_info";

    // 聊天用户列表
    public static final String URL_MEMBER_CHAT_GET_USER_LIST = PROTOCOL + HOST + APP
            + "/index.php?act=member_chat&op=get_user_list";

    // 发送消息
    public static final String URL_MEMBER_CHAT_SEND_MSG = PROTOCOL + HOST + APP
            + "/index.php?act=member_chat&op=send_msg";

    // 资金管理-》我的资金
    // 预存款变更日志：/member_fund/op=predepositlog
    public static final String URL_MEMBER_FUND_PREDEPOSITLOG = PROTOCOL + HOST
            + APP
            + "/index.php?act=member_fund&op=predepositlog";

    // 充值卡充值记录：/member_fund/op=pdrechargelist
    public static final String URL_MEMBER_FUND_PDRECHARGELIST = PROTOCOL + HOST
            + APP + "/index.php?act=member_fund&op=pdrechargelist";

    // 申请记录：member_fund&op=pdcashlist
    public static final String URL_MEMBER_FUND_PDCASHLIST = PROTOCOL + HOST
            + APP + "/index.php?act=member_fund&op=pdcashlist";

    // 查看明细：member_fund&op=pdcashinfo
    public static final String URL_MEMBER_FUND_PDCASHINFO = PROTOCOL + HOST
            + APP + "/index.php?act=member_fund&op=pdcashinfo";

    // 资金管理-》统计
    // 统计：/member_statistics&op=statistics_list
    public static final String URL_STATISTICS = PROTOCOL + HOST + APP
            + "/index.php?act=member_statistics&op=statistics_list";

    /**
     * A bare file name with a .jpg extension and no folder part; nothing in this class joins it to
     * one of the cache directories.
     */
    public final static String ADVERTISING_IMAGE = "advertising_image.jpg";

}
