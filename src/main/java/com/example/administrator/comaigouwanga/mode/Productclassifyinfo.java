/*
 * Has the same entry layout as Productchildclassifyinfo but is a distinct type, holding its
 * entries under mentrow instead.
 */
package com.example.administrator.comaigouwanga.mode;

import java.util.List;

public class Productclassifyinfo {

    public List<mentrow> mentrow;

    public static class mentrow {

        public String cat_id;
        public String cat_name;
        public String cat_img;
        public String cat_pc_img;
    }
}
