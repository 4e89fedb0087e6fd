/*
 * Groups the data for an article home page: category entries, one advertisement, and four article
 * lists named hot, click, commend and newest. The four article types declare the same 31 String
 * fields as Cyclopediaclassificationinfo. cat_list declares the same 17 fields as both category
 * types in Cyclopediaoneinfo. They are still separate classes, so an entry of one type can only be
 * used as another by copying it field by field. All nested types are static, so they can be
 * created without an enclosing Cyclopediainfo.
 */
package com.example.administrator.comaigouwanga.mode;

import java.util.List;

public class Cyclopediainfo {

    public List<cat_list> cat_list;
    /**
     * ad_list is a single object, not a List like the other five members, so each result holds at
     * most one advertisement.
     */
    public ad_list ad_list;
    public List<hot_list> hot_list;
    public List<click_list> click_list;
    public List<commend_list> commend_list;
    public List<newest_list> newest_list;

    /**
     * Every advertisement field is a String, including the ids, the show flag, the order and the
     * times.
     */
    public static class ad_list{
        public String ad_file;
        public String ad_img;
        public String ad_name;
        public String ad_url;
        public String addtime;
        public String cat_id;
        public String is_show;
        public String pid;
        public String remark;
        public String tid;
        public String type;
        public String uid;
        public String uptime;
        public String vieworder;
    }
    /**
     * parent_id and grade are Strings, so building a category tree means matching or parsing these
     * text values.
     */
    public static class cat_list{
        public String addtime;
        public String cat_about;
        public String cat_id;
        public String cat_img;
        public String cat_name;
        public String cat_title;
        public String cat_title2;
        public String cat_title_small;
        public String grade;
        public String is_show;
        public String meta_desc;
        public String meta_keys;
        public String parent_id;
        public String show_in_nav;
        public String type;
        public String uptime;
        public String vieworder;
    }
    /**
     * Article entry for the hot list, with exactly the fields of Cyclopediaclassificationinfo.
     */
    public static class hot_list{
        public String about;
        public String address;
        public String addtime;
        /**
         * article_id is text here, so the same article in two lists must be matched with String
         * equality.
         */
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
    /**
     * Same fields as hot_list, but a separate type used for the click list.
     */
    public static class click_list{
        public String about;
        public String address;
        public String addtime;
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
    /**
     * Same fields as hot_list, used for the commend list.
     */
    public static class commend_list{
        public String about;
        public String address;
        public String addtime;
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
    /**
     * Same fields as hot_list, used for the newest list.
     */
    public static class newest_list{
        public String about;
        public String address;
        public String addtime;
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
}
