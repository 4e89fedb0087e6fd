/*
 * Wraps one list of per-user entries. Every field is a public String, so counts and times must be
 * parsed by callers, and a null list means nothing was set.
 */
package com.example.administrator.comaigouwanga.mode;

import java.util.List;

public class MyinvitationInfo {

    public List<lists> lists;

    public static class lists {

        public String user_id;
        public String points_ucount;
        public String money_ucount;
        public String share_ucount;
        public String reg_time;
        public String nickname;
        public String headimgurl;
        public String is_subscribe;
    }
}
