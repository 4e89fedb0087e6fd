/*
 * Bundles three scalar Strings with lists of addresses, payment names and cart goods. Each list is
 * independent and may be null or empty. No field is derived from another, so productall is not
 * recomputed from goodslist.
 */
package com.example.administrator.comaigouwanga.mode;

import java.util.List;

public class ShoppingcartInfo {

    public String productall;
    public String pess;
    public String custome_qq;
    public List<userress> userress;
    public List<paymentlist> paymentlist;
    public List<goodslist> goodslist;

    /**
     * This is a smaller type than MyAddressInfo.userress and shares only its name, so values of
     * one cannot be assigned to the other.
     */
    public static class userress {

        public String address_id;
        public String consignee;
        public String address;
        public String cityname;
        public String provincename;
        public String districtname;
        public String mobile;
    }

    public static class paymentlist {

        public String pay_name;
    }

    public static class goodslist {

        public String cart_id;
        public String goods_id;
        public String goods_name;
        public String shop_price;
        public String goods_thumb;
        public String goods_img;
        public String goods_number;
        public String goods_acount;
        public String pifa_price;
    }
}
