/*
 * Holds one category, given by its id and name, and the products in it. Each product keeps its id,
 * name, three prices, two images and sale count as Strings.
 */
package com.example.administrator.comaigouwanga.mode;

import java.util.List;

public class Classificationdetailsinfo {
    public cateinfo cateinfo;
    public List<product>  product;
    public static class cateinfo{
        public String cat_id;
        public String cat_name;
    }
    public static class product{
        public String goods_id;
        public  String goods_name;
        public  String shop_price;
        public  String market_price;
        public  String goods_img;
        public  String goods_thumb;
        public  String sale_count;
        public String pifa_price;
    }
}
