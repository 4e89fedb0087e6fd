/*
 * Holds one page of hot goods, each with id, name, images and three price strings; page_num is a
 * String next to the list.
 */
package com.example.administrator.comaigouwanga.mode;

import java.util.List;

public class HotgoodsInfo {
    public String page_num;
    public List<hot_list> hot_list;
    public static class hot_list{
        public String  goods_img;
        public String goods_id;
        public String  goods_name;
        public String  goods_thumb;
        public String  market_price;
        public String  promote_price;
        public  String shop_price;
    }
}
