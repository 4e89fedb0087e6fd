/*
 * Wraps one list of goods entries alongside page_num. Both are public and unchecked, and page_num
 * is a String that callers must parse before using it as a number.
 */
package com.example.administrator.comaigouwanga.mode;

import java.util.List;

public class RecommendedInfo {

    public String page_num;
    public List<best_list> best_list;

    public static class best_list {

        public String goods_id;
        public String goods_name;
        public String goods_thumb;
        public String goods_img;
        public String shop_price;
        public String market_price;
        public String promote_price;
    }
}
