/*
 * Holds a single order record with its line items: the top-level object wraps one order_info,
 * which in turn holds a list of goods. All values are public Strings, including amounts, statuses
 * and times, so callers must parse them and handle null or non-numeric text themselves. There are
 * no methods, so the objects are filled and read only through their fields.
 */
package com.example.administrator.comaigouwanga.mode;

import java.util.List;

public class OrderdetailsInfo {

    /**
     * This is a single object, not a list, and it stays null unless assigned. Readers should check
     * it before reaching into its fields or goods.
     */
    public order_info order_info;

    public static class order_info {

        public String order_id;
        public String order_sn;
        public String sn_id;
        public String group_sn;
        public String user_id;
        public String order_status;
        public String shipping_status;
        public String pay_status;
        public String address;
        public String consignee;
        public String country;
        public String province;
        public String city;
        public String district;
        public String town;
        public String village;
        public String peisong;
        public String tel;
        public String mobile;
        public String email;
        public String shipping_id;
        public String shipping_id_true;
        public String shipping_name;
        public String pay_id;
        public String pay_name;
        public String how_oos;
        public String integral_amount;
        public String inv_content;
        public String postscript;
        public String referer;
        public String discount;
        public String tax;
        public String shop_id;
        /**
         * order_amount, goods_amount and shipping_fee are separate Strings. Nothing here ties them
         * together, so any sum or comparison must be computed by the caller after parsing.
         */
        public String order_amount;
        public String agent_first;
        public String agent_second;
        public String agent_third;
        public String already_return_commission;
        public String bonus_id;
        public String best_time;
        public String sign_building;
        public String zipcode;
        public String confirm_time;
        public String offprice;
        public String v_coin_num;
        public String pledge;
        public String is_prints;
        public String pay_time;
        public String shipping_time;
        public String type;
        public String parent_uid;
        public String parent_uid2;
        public String parent_uid3;
        public String daili_uid;
        public String coupon_id;
        public String card_id;
        public String add_time;
        public String parent_id;
        public String shipping_fee;
        public String goods_amount;
        /**
         * These are the line items for this order. The list may be null or empty, and both cases
         * need handling before iterating.
         */
        public List<goods> goods;
    }

    /**
     * This goods type belongs to OrderdetailsInfo and differs from the goods class in
     * UserOrderInfo, which has fewer fields, so the two are not interchangeable.
     */
    public static class goods {

        public String rec_id;
        public String order_id;
        public String goods_id;
        public String goods_name;
        public String goods_sn;
        public String brand_id;
        public String parent_id;
        public String product_id;
        public String goods_attr;
        public String goods_attr_id;
        public String goods_number;
        public String goods_price;
        public String market_price;
        public String goods_unit;
        public String from_jifen;
        public String shop_price;
        public String is_gift;
        public String is_group_buy;
        public String goods_bianhao;
        public String takemoney1;
        public String takemoney2;
        public String takemoney3;
        public String status;
        public String remark;
        public String addtime;
        public String goods_thumb;
        public String is_comment;
        public String group_buy_id;
        public String buy_more_best;
        public String suppliers_id;
    }
}
