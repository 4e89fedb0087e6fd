/*
 * Holds two category lists, cate_list and most_cate. Their nested types declare the same 17 String
 * fields but are separate classes. cat_list in Cyclopediainfo uses the same set of fields, so code
 * shared by these types must either copy values field by field or be written once per type.
 */
package com.example.administrator.comaigouwanga.mode;

import java.util.List;

//爱购圈下面的分类一的部分
public class Cyclopediaoneinfo {
public List<cate_list> cate_list;
public  List<most_cate> most_cate;

public static class cate_list{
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
     * Same fields as cate_list, used for the second list.
     */
    public static class most_cate{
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

}
