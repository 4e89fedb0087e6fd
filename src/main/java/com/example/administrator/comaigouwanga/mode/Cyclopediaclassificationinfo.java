/*
 * Flat record for one article, with its content, category id, images, author, location, contact
 * details and counters. All 31 fields are Strings, so flags such as is_hot or is_top and counters
 * such as viewcount arrive as text and must be parsed before any comparison or arithmetic.
 */
package com.example.administrator.comaigouwanga.mode;

/**
 * 文章分类
 */

public class Cyclopediaclassificationinfo {
    public String about;
    public String addtime;
    public String address;
    public String  article_id;
    public String  article_img;
    public String  article_logo;
    public String  article_title;
    public String  author;
    public String  cat_id;
    public String  city;
    public String  colorid;
    public String content;
    public String  dig_num;
    public String  district;
    public String  is_commend;
    public String  is_hot;
    public String  is_show;
    public String  is_top;
    public String  meta_desc;
    public String  meta_keys;
     public String  packet;
     public String  praise_num;
     public String  province;
     public String  s_ld;
     public String  show_in_nav;
     public String  uptime;
     public String  url;
     public String  viewcount;
     public String  vieworder;
     public String  wangwang;
     public String  weixin;
}
