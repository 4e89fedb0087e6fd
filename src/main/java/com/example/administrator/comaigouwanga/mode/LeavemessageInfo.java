/*
 * Holds a list of messages left by users, each with its text, time, goods id and user id.
 */
package com.example.administrator.comaigouwanga.mode;

import java.util.List;

public class LeavemessageInfo {
    public List<glist> glist;
    public static class glist{
        public String addcontent;//用户给企业留言
        public String addtime;//时间
        public String gid;//商品id
        public String uid;//用户id
    }
}
