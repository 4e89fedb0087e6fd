/*
 * Holds the points-mall cart: the goods in it, the user's points, freight, discount, a
 * customer-service QQ string and the user's delivery addresses. goodslist entries repeat every
 * product field of Goodsdataailsinfo.detailsrow and add four of their own: edit_time, excart_id,
 * number and user_id. They remain a separate type. Every value, including quantities, points and
 * money, is a String.
 */
package com.example.administrator.comaigouwanga.mode;

import java.util.List;

public class IntegralShoppingcartInfo {
    public  List<goodslist> goodslist;//购物车数据集合
    public String  mypoints;//购物车的积分
    public String freight;//邮费
    /**
     * userress holds all of the user's addresses. There is no default-address field at the top
     * level, so finding the default means scanning the entries for is_default.
     */
    public  List<userress>userress;
    public String custome_qq;
    public String discount;

    public static class goodslist{
        public String add_time;
        public String brand_id;
        public String buy_more_best;
        public String buy_quota;
        public String cat_id;
        public String click_count;
        public String edit_time;
        public String excart_id;
        public String freight_fee;
        public String freight_id;
        public String freight_type;
        public String goods_bianhao;
        public String goods_brief;
        public String goods_desc;
        public String goods_id;
        public String goods_img;
        public String goods_name;
        /**
         * goods_number is a separate field from number below, which is marked as the quantity in
         * the cart.
         */
        public String goods_number;
        public String goods_sn;
        public String goods_thumb;
        public String goods_unit;
        public String goods_weight;
        public String is_alone_sale;
        public String is_best;
        public String is_check;
        public String is_delete;
        public String is_hot;
        public String is_jifen;
        public String is_new;
        public String is_on_sale;
        public String is_presell;
        public String is_promote;
        public String is_qianggou;
        public String is_shipping;
        public String is_virtual;
        public String last_update;
        public String market_price;
        public String meta_desc;
        public String meta_keys;
        public String need_jifen;
        public String number;//购物车中的数量
        public String original_img;
        public String pifa_price;
        public String presell_delivery_date;
        public String promote_end_date;
        public String promote_price;
        public String promote_start_date;
        public String qianggou_end_date;
        public String qianggou_price;
        public String qianggou_start_date;
        public String sale_count;
        public String send_card_num;
        public String shop_price;
        public String sort_desc;
        public String sort_order;
        public String takemoney1;
        public String takemoney2;
        public String takemoney3;
        public String uid;
        public String user_id;
        public String warn_number;
    }
    /**
     * Each delivery address keeps the ids of province, city and district alongside the display
     * names provincename, cityname and districtname, all as Strings.
     */
    public static class userress{
        public String address_name;
        public String best_time;
        public String brand;
        public String company;
        public String country;
        public String email;
        public String is_default;//是否默认是1不默认是0
        public String license;
        public String mobile;
        public String peisong;
        public String province;
        public String sex;
        public String shop_id;
        public String sign_building;
        public String tel;
        public String town;
        public String uptime;
        public String user_id;
        public String zipcode;
        public String address;//详细地址
        public String address_id;//地址id
        public String city;
        public String cityname;
        public String consignee;//姓名
        public String district;
        public String districtname;
        public String provincename;
        public  String  about;
        public String shoppingtime;
        public String shoppingname;
        public String village;
        public String is_own;//是否自提是1不是0
    }
}
