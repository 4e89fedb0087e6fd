/*
 * Pairs a single myuser_ts String with a list of user entries. The nested lists type matches
 * MyinvitationInfo.lists plus subscribe_time, but it is a separate class, so the two cannot be
 * mixed.
 */
package com.example.administrator.comaigouwanga.mode;

import java.util.List;

public class SmallpartnerInfo {

    public String myuser_ts;
    public List<lists> lists;

    public static class lists {

        public String user_id;
        public String subscribe_time;
        public String points_ucount;
        public String money_ucount;
        public String share_ucount;
        public String reg_time;
        public String nickname;
        public String headimgurl;
        public String is_subscribe;
    }
}
