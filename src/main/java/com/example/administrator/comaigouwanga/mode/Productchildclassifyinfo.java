/*
 * Wraps a list of category entries, each with an id, a name and two image strings, all public and
 * unchecked.
 */
package com.example.administrator.comaigouwanga.mode;

import java.util.List;

public class Productchildclassifyinfo {

    public List<childrenrow> childrenrow;

    public static class childrenrow {

        public String cat_id;
        public String cat_name;
        public String cat_img;
        public String cat_pc_img;
    }
}
