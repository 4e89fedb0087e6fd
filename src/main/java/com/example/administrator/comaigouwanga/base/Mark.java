/*
 * Holds the app's shared constants. Each server endpoint URL is one base address plus a PHP script
 * and an act query parameter, and the integer codes are grouped per endpoint into _id, _err and
 * _start values. Activities get all of them by implementing the interface, as BaseActivity does,
 * so subclasses use the names without qualification. The nested State class keeps User and UserKey
 * in static fields that any code in the process can read and change.
 */
package com.example.administrator.comaigouwanga.base;

/**
 * Every field here is implicitly public static final and each value is a compile-time constant, so
 * classes that use one have it copied in when compiled and must be rebuilt after it changes.
 */
public interface Mark {//整个项目的状态标示及接口

    //接口地址
    String AppUrl = "https://shop-api.example/api/";//应用接口
    /**
     * Each URL is AppUrl plus a script and an act parameter; since the query string has already
     * begun, any further parameter a caller adds must start with & rather than ?.
     */
    String shop_home=AppUrl+"aitew.php?act=mall";//商城首页内容接口
    /**
     * Carries a second fixed parameter besides act, so this is the one endpoint whose query string
     * already holds two values.
     */
    String product_classify=AppUrl+"aitew.php?act=malllist&parented=616";//商品分类接口
    String product_search=AppUrl+"aitew.php?act=mallsearch";//商品搜索的接口
    String shopping_cart=AppUrl+"aorder.php?act=cartlist";//购物车内容接口
    /**
     * Same script as shopping_cart with a different act; its codes are the
     * integral_shoppingcarlist group, and its delete request is deleteintegral_shoppingcartlist.
     */
    String integral_shoppingcarlist = AppUrl+"aorder.php?act=excartlist";

    //订单详情的接口
    String order_info=AppUrl+"aorder.php?act=evaluate";
    //结算内容接口
    String car_settlement=AppUrl+"aorder.php?act=addorder";
    //设置购物车商品数量加减的接口地址
    String set_caramount=AppUrl+"aorder.php?act=change_price";
    //清空购物车接口
    String empty_carr=AppUrl+"aorder.php?act=emptycart";
    //删除购物车内某一件商品的接口
    String detete_goods=AppUrl+"aorder.php?act=delcart";
    //修改收货地址的接口
    String add_update_address=AppUrl+"aorder.php?act=xiugaiaddress";
    //添加商品到购物车里面的接口
    String add_shopping_cart=AppUrl+"aorder.php?act=addcart";
    //百科实体的地址
    String cyclopedia=AppUrl+"aitew.php?act=baike";
    //百科类别里面的json地址
    String classificationdatas=AppUrl+"aitew.php?act=baike_class";
    //百科类别里面搜索的接口
    String cyclopediasearchh=AppUrl+"aitew.php?act=baike_search";
    //百科子类（第二级）
    String cyclopediaone=AppUrl+"aitew.php?act=baikelist";
    //商店分类
    String classificationdetails=AppUrl+"aitew.php?act=mall_class";
    //会员中心
    String members_center=AppUrl+"aorder.php?act=user";
    //登录的接口
    String loginn=AppUrl+"aitew.php?act=usersign";
    //商品详情接口
    String goods_details=AppUrl+"aitew.php?act=malldetails";
    //申请分销商接口
    String applyfor_distribution = AppUrl+"aorder.php?act=applyfx";


    /**
     * Its codes are withdrawal_application_id 1049, _err 1050 and _start 1051, declared further
     * down.
     */
    String withdrawal_application=AppUrl+"aorder.php?act=subwithdrawals";
    //富翁榜接口
    String rich_list=AppUrl+"aorder.php?act=regalranking";
    String income_data=AppUrl+"aorder.php?act=monrydeial";
    /**
     * Uses act=withdrawals, so it differs from withdrawal_application only in the act value; its
     * codes are the bankcard_info group.
     */
    String bankcard_info=AppUrl+"aorder.php?act=withdrawals";
    String address_info=AppUrl+"aorder.php?act=regions";
    /**
     * Its codes are named addbankcard_id, _err and _start, without the _info part of this field's
     * name.
     */
    String addbankcard_info=AppUrl+"aorder.php?act=xiugaibank";
    //我的好友
    String my_friends=AppUrl+"aorder.php?act=my_users";
    //我的邀请
    String my_invitation=AppUrl+"aorder.php?act=myshare";
    String my_qrcode=AppUrl+"aorder.php?act=erweima";
    String becomedistribution=AppUrl+"aorder.php?act=my_fxren";
    // 删除购物车里面的商品积分
    String deleteintegral_shoppingcartlist = AppUrl+"aorder.php?act=delexcart";
    /**
     * Declared apart from its codes, distribution_center_id 1037 to _start 1039, which sit just
     * after the login group.
     */
    String distribution_center=AppUrl+"aorder.php?act=dailicenter";
    //提现记录接口
    String withdrawalsre_cords=AppUrl+"aorder.php?act=listwithdrawals";
    //小伙伴的接口
    String small_partner=AppUrl+"aorder.php?act=myuser";
    //积分记录
    String Integral_record=AppUrl+"aorder.php?act=jifen_jilulist";
    //积分排名
    String Integral_ranking=AppUrl+"aorder.php?act=zpoints";
    /**
     * Posts through act=addguestbook, while huiyuan_liuyan reads through act=guestbook_list on the
     * same script.
     */
    String Leavea_message=AppUrl+"aorder.php?act=addguestbook";
    //修改用户信息的接口
    String modifytheuserinformation=AppUrl+"aorder.php?act=edituser";
    // 积分会员中心
    String integralmemberscenter = AppUrl+"aorder.php?act=jifen_orderlist";
    //推荐商品接口
    String hot_goods = AppUrl+"aitew.php?act=mallishot";
    /**
     * Same script as hot_goods, told apart only by act=mallisbest.
     */
    String jprecommended = AppUrl+"aitew.php?act=mallisbest";

    // 收货地址接口
    String shipping_address = AppUrl+"aorder.php?act=myaddress";
    /**
     * Same script as shipping_address with act=deladdress; its codes are the delete_address group,
     * starting at 1128.
     */
    String delete_address = AppUrl+"aorder.php?act=deladdress";
// 用户订单

    String user_order = AppUrl+"aorder.php?act=myorder";
    //取消订单接口
    String cancel_order = AppUrl + "aorder.php?act=handleorder";
    //积分加入自己的购物车
    String addint_egral = AppUrl + "aorder.php?act=addexcart";
    // 提交积分订单
    String submit_integral = AppUrl+"aorder.php?act=addexorder";
    // 积分兑换钱的接口
    String changethe_number = AppUrl+"aorder.php?act=exchange_price";

    //添加商品评价接口
    String add_shop_evaluate=AppUrl+"aorder.php?act=addevaluate";
    //会员留言列表接口
    String huiyuan_liuyan=AppUrl+"aorder.php?act=guestbook_list";
    //微信预支付
    String wxadvancepay=AppUrl+"wxpay.php?act=orderwx";
    //注册接口
    String registered=AppUrl+"aitew.php?act=register";
    // 会员详细
    String  distributionmemberdetails = AppUrl+"aorder.php?act=myuserinfo";
    //积分删除
    String delete_Integral = AppUrl+"aorder.php?act=deljifen_jilulist";
    // 收藏接口地址
    String collectionn = AppUrl+"aorder.php?act=collection";
    /**
     * A second request beside collectionn, on the same script with act=ck_colle, with its own
     * codes 1173 to 1175.
     */
    String iscollectionn =AppUrl+"aorder.php?act=ck_colle";



    /**
     * Codes come in groups of id, err and start: here id is 1001, err the next number 1002 and
     * start 1003, so err sits between the other two though it is declared last.
     */
    int home_ad_id=1001;
    int home_ad_start=1003;
    int home_ad_err=1002;

    int search_id=1004;
    int search_start=1006;
    int search_err=1005;

    int cyclopedia_id=1007;
    int cyclopedia_start=1009;
    int cyclopedia_err=1008;

    /**
     * Numbers do not follow declaration order: this group takes 1013 to 1015 while
     * cyclopediaclassify below holds 1010 to 1012, so read the values rather than infer them from
     * position.
     */
    int classificationdatas_id=1013;
    int classificationdatas_start=1015;
    int classificationdatas_err=1014;

    int cyclopediasearchh_id=1016;
    int cyclopediasearchh_start=1018;
    int cyclopediasearchh_err=1017;

    int cyclopediaclassify_id = 1010;
    int cyclopediaclassify_start = 1012;
    int cyclopediaclassify_err = 1011;
    /**
     * The second classify level has only an id and an err code, with no start code.
     */
    int cyclopediaclassify2_id = 10101;
    int cyclopediaclassif2_err=10111;

    int cyclopediaone_id = 1019;
    int cyclopediaone_start = 1021;
    int cyclopediaone_err = 1020;

    // 商品分类
    int product_classify_id = 1019;
    int product_classify_start = 1021;
    int product_classify_err = 1020;

  /**
   * Child-category codes continue right after product_classify's group, taking 1022 to 1024.
   */
  int product_childclassify_id = 1022;
    int product_childclassify_start = 1024;
    int product_childclassify_err = 1023;

    int goods_details_id =1025;
    int goods_details_start = 1027;
    int goods_details_err = 1026;

    int classificationdetails_id = 1028;
    int classificationdetails_start = 1030;
    int classificationdetails_err = 1029;

    int members_center_id = 1031;
    int members_center_start = 1033;
    int members_center_err = 1032;

//    登录
    int loginn_id = 1034;
    int loginn_start = 1036;
    int loginn_err = 1035;

    // 分销中心
    int distribution_center_id = 1037;
    int distribution_center_start = 1039;
    int distribution_center_err = 1038;

    // 申请分销商(一级和二级)
    int applyfor_distribution_id = 1040;
    int applyfor_distribution_start = 1042;
    int applyfor_distribution_err = 1041;
    // 富翁榜
    int rich_list_id = 1043;
    int rich_list_start = 1045;
    int rich_list_err = 1044;

    // 小伙伴
    int small_partner_id = 1046;
    int small_partner_start = 1048;
    int small_partner_err = 1047;

    // 提现申请
    int withdrawal_application_id = 1049;
    int withdrawal_application_start = 1051;
    int withdrawal_application_err = 1050;

    // 佣金收入数据
    int income_data_id = 1052;
    int income_data_start = 1054;
    int income_data_err = 1053;

    // 银行卡信息
    int bankcard_info_id = 1055;
    int bankcard_info_start = 1057;
    int bankcard_info_err = 1056;

    //添加银行卡
    int addbankcard_id =  1058;
    int addbankcard_start = 1060;
    int addbankcard_err = 1059;


    //地区地址
    int address_info_id = 1061;
    int address_info_start = 1063;
    int address_info_err = 1062;

    //提现记录
    int withdrawalsre_cords_id = 1064;
    int withdrawalsre_cords_start = 1066;
    int withdrawalsre_cords_err = 1065;

    //我的邀请接口
    int  my_invitation_id = 1067;
    int  my_invitation_start = 1069;
    int  my_invitation_err = 1068;
    // 我的好友接口
    int  my_friends_id = 1070;
    int  my_friends_start = 1072;
    int  my_friends_err = 1071;
    //  成为分销商
    int  becomedistribution_id = 1073;
    int  becomedistribution_start = 1075;
    int  becomedistribution_err = 1074;
    //我的二维码
    int  my_qrcode_id = 1076;
    int  my_qrcode_start = 1078;
    int  my_qrcode_err = 1077;
    //添加商品到购物车
    int add_shopping_cart_id = 1079;
    int add_shopping_cart_start = 1081;
    int add_shopping_cart_err = 1080;
    //购物车
    int shopping_cart_id = 1082;
    int shopping_cart_start = 1084;
    int shopping_cart_err = 1083;
//修改地址
    int add_update_address_id = 1085;
    int add_update_address_start = 1087;
    int add_update_address_err = 1086;

    int detete_goods_id = 1088;
    int detete_goods_start = 1090;
    int detete_goods_err = 1089;
    //清空购物车
    int empty_carr_id = 1091;
    int empty_carr_start = 1093;
    int empty_carr_err = 1092;
    //设置购物车数量
    int set_caramount_id = 1094;
    int set_caramount_start = 1096;
    int set_caramount_err = 1095;
    //购物车结算
    int car_settlement_id = 1097;
    int car_settlement_start = 1099;
    int car_settlement_err = 1098;
    //订单详情
    int order_info_id = 1100;
    int order_info_start = 1102;
    int order_info_err = 1101;
    // 我的订单接口
    int user_order_id = 1103;
    int user_order_start = 1105;
    int user_order_err = 1104;
    //取消订单
    int cancel_order_id = 1106;
    int cancel_order_start = 1108;
    int cancel_order_err = 1107;
    //积分兑换
    int addint_egral_id = 1109;
    int addint_egral_start = 1112;
    int addint_egral_err = 1110;
    //热卖
    int hot_goods_id = 1113;
    int hot_goods_start = 1115;
    int hot_goods_err = 1114;
    //精品推荐
    int jprecommended_id = 1116;
    int jprecommended_start = 1118;
    int jprecommended_err = 1117;
    //积分中心
    int integralmemberscenter_id = 1119;
    int integralmemberscenter_start = 11121;
    int integralmemberscenter_err = 1120;
    //个人信息接口
    int modifytheuserinformation_id = 1122;
    int modifytheuserinformation_start = 11124;
    int modifytheuserinformation_err = 1123;
    //收货地址
    int shipping_address_id = 1125;
    int shipping_address_start = 11127;
    int shipping_address_err = 1126;
    //删除地址
    int delete_address_id = 1128;
    int delete_address_start = 11130;
    int delete_address_err = 1129;
    //积分排名
    int Integral_ranking_id = 1131;
    int Integral_ranking_start = 11133;
    int Integral_ranking_err = 1132;
    //留言
    int Leavea_message_id = 1134;
    int Leavea_message_start = 11136;
    int Leavea_message_err = 1135;
    //积分记录
    int Integral_record_id = 1137;
    int Integral_record_start = 11139;
    int Integral_record_err = 1138;
    //积分删除
    int delete_Integral_id = 1140;
    int delete_Integral_start = 11142;
    int delete_Integral_err = 1141;
     //积分商城购物车列表
    int integral_shoppingcarlist_id = 1143;
    int integral_shoppingcarlist_start = 11145;
    int integral_shoppingcarlist_err = 1144;
    // 删除购物车积分产品
    int deleteintegral_shoppingcartlist_id = 1146;
    int deleteintegral_shoppingcartlist_start = 11148;
    int deleteintegral_shoppingcartlist_err = 1147;
    //积分兑换价格
    int changethe_number_id = 1149;
    int changethe_number_start = 1151;
    int changethe_number_err = 1150;
    //积分订单提交
    int submit_integral_id = 1152;
    /**
     * Codes for submit_integral, which posts to act=addexorder, the points counterpart of
     * car_settlement's act=addorder.
     */
    int submit_integral_start =1154;
    int submit_integral_err = 1153;
    //添加商品评价
    int add_shop_evaluate_id = 1155;
    int add_shop_evaluate_start =1157;
    int add_shop_evaluate_err = 1156;
    //注册
    int registered_id = 1158;
    int registered_start =1160;
    int registered_err = 1159;
    //注册会员详细
    int distributionmemberdetails_id = 1161;
    int distributionmemberdetails_start =1163;
    int distributionmemberdetails_err = 1162;

    //微信预订单
    int wxadvancepay_id = 1164;
    int wxadvancepay_start =1166;
    int wxadvancepay_err = 1165;
 // 会员留言
    int huiyuan_liuyan_id = 1167;
    int huiyuan_liuyan_start =1169;
    int huiyuan_liuyan_err = 1168;
// 收藏
    int collectionn_id = 1170;
    int collectionn_start =1172;
    int collectionn_err = 1171;
    // 是否收藏
    int iscollectionn_id = 1173;
    int iscollectionn_start =1175;
    int iscollectionn_err = 1174;
    //登录状态
    class State{
        /**
         * State is implicitly public and static inside the interface; User is null until some code
         * assigns it, and as a plain static field it is shared by every activity and lost when the
         * process ends.
         */
        public static String User = null;
        /**
         * Assigned separately from User, so code must check each of the two for null on its own.
         */
        public static String UserKey = null;
    }

}
