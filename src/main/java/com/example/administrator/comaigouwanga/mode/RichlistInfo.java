/*
 * Pairs the current user's own figures in userinfo with a list of ranked users in ulist. The two
 * are independent fields, so either may be null while the other is set, and ranking values are
 * Strings that need parsing before numeric sorting.
 */
package com.example.administrator.comaigouwanga.mode;

import java.util.List;

public class RichlistInfo {

    public userinfo userinfo;
    public List<ulist> ulist;

    public static class userinfo {

        public String money_ucount;
        public String thisrank;
    }

    public static class ulist {

        public String ranking;
        public String nickname;
        public String headimgurl;
        public String ranking_img;
        public String is_subscribe;
        public String reg_time;
        public String money_ucount;
        public String share_ucount;
    }
}
