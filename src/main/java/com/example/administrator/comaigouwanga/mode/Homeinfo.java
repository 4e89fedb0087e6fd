/*
 * Holds home-page data: the site logo, advertisement images, top entries with links, categories
 * that each carry their own product list, and points-exchange goods in jifenrow. All values are
 * Strings.
 */
package com.example.administrator.comaigouwanga.mode;

import java.util.List;

public class Homeinfo {
public String site_logo;
public List<mall_ad> mall_ad;
public List<top_list> top_list;
public List<mall_ment> mall_ment;
public List<jifenrow> jifenrow;
    public static  class mall_ad{
        public  String ad_img;
        public String pid;
    }
    public static class top_list{
        public String id;
        public String  img;
        public String  is_show;
        public String  name;
        public String  type;
        public String  url;
        public String  vieworder;
    }
    public static class mall_ment{
        public String cat_id;
        public String cat_img;
        public String cat_name;
        public String cat_pc_img;
        public String cat_url;
        /**
         * Each category holds its own products, so products are reached category by category
         * rather than from one flat list.
         */
        public List<product> product;
    }
    public static class product{
        public String goods_id;
        public String goods_name;
        public String shop_price;
        public String goods_img;
        public String goods_thumb;
        public String sale_count;
        public String pifa_price;
    }
    public static class jifenrow{
        public String cat_img;
        public  String  cat_pc_img;
        public  String  goods_id;
        public  String  goods_img;
        public  String  goods_name;
        public  String  goods_thumb;
        public  String  market_price;
        public  String  need_jifen;
        public  String  promote_price;
        public  String  shop_price;

    }
}
