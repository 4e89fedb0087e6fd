/*
 * Holds one page of a user's orders: order_count and page_count sit beside orderlist, and each
 * order carries its goods and a passsn list. Every scalar is a public String and nothing is
 * validated or derived, so counts, flags and amounts must be parsed by callers, and any list may
 * be null.
 */
package com.example.administrator.comaigouwanga.mode;

import java.util.List;

public class UserOrderInfo {

    /**
     * These counts are set independently of orderlist, so orderlist.size() need not equal
     * order_count. Use the list itself when iterating.
     */
    public String order_count;
    public String page_count;
    public List<orderlist> orderlist;

    public static class orderlist {

        public String user_id;
        public String order_id;
        public String order_sn;
        public String add_time;
        public String order_status;
        public String op;
        public String order_count_num;
        public String sn_id;
        public String group_sn;
        public String goods_amount;
        public String order_amount;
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
        public String pay_id;
        public String shipping_name;
        public String shipping_code;
        public String pay_name;
        public String how_oos;
        public String shipping_fee;
        public String integral_amount;
        public String coupon_id;
        public String coupon_info;
        public String card_id;
        public String discount;
        public String tax;
        public String inv_content;
        public String postscript;
        public String referer;
        public String best_time;
        public String sign_building;
        public String zipcode;
        public String shipping_time;
        public String pay_time;
        public String shop_id;
        public String pay_status;
        public String shipping_status;
        public String status;
        public String agent_first;
        public String agent_second;
        public String agent_third;
        public String passsn_tips;
        public String v_coin_num;
        /**
         * The if_ fields are separate String flags with no shared type or enum. Code acting on
         * them must compare each string itself, and a missing value arrives as null rather than a
         * default.
         */
        public String if_qxdd;
        public String if_qr;
        public String if_tk;
        public String if_ytk;
        public String if_yth;
        public String if_sh;
        public String if_wl;
        public String if_th;
        public String if_thi;
        public String if_qx;
        public String if_pj;
        public String if_zf;
        public String if_wc;
        public String if_tki;
        public String is_allow_evaluate;
        /**
         * total_fee is stored alongside goods_amount, order_amount and shipping_fee with no link
         * between them, so none is kept consistent with the others here.
         */
        public String total_fee;
        public String daili_uid;
        public String parent_uid;
        public String parent_uid2;
        public String parent_uid3;
        public String type;
        public String pledge;
        public String is_prints;
        public String confirm_time;
        public String already_return_commission;
        public String bonus_id;
        public String parent_id;
        public String offprice;
        /**
         * Each order holds its own goods list. This goods type is declared below in this class and
         * has fewer fields than OrderdetailsInfo.goods.
         */
        public List<goods> goods;
        public List<passsn> passsn;

    }

    public static class goods {

        public String goods_bianhao;
        public String goods_id;
        public String goods_name;
        public String market_price;
        public String goods_number;
        public String goods_price;
        public String from_jifen;
        public String goods_thumb;
    }

    public static class passsn {
    }
}
