/*
 * Wraps a list of search result goods. Each price is a separate String, so comparing or formatting
 * them requires parsing by the caller.
 */
package com.example.administrator.comaigouwanga.mode;

import java.util.List;

public class Searchinfo {

    public List<productrow> productrow;

    public static class productrow {

        public String goods_id;
        public String goods_name;
        public String shop_price;
        public String market_price;
        public String pifa_price;
        public String goods_img;
    }
}
