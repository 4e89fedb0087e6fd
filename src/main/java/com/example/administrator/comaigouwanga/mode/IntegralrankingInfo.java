/*
 * Holds one page of the points ranking in ulist, a page_count string, and, in userinfo, the
 * current user's own points and rank, kept apart from the ranked entries.
 */
package com.example.administrator.comaigouwanga.mode;

import java.util.List;

public class IntegralrankingInfo {
    public String page_count;
    public List<ulist> ulist;
    public userinfo userinfo;
    public static class userinfo{
        public String  mypoints;//用户当前的积分
        public String thisrank;//当前用户的排名
    }
    public static class ulist{
        public String headimgurl;//用户头
        public String is_subscribe;//是否关注是1已关注是0 未关注
        public String mymoney;//钱
        public String mypoints;//积分
        public String nickname;//用户昵称
        public String ranking;//名次
        public String ranking_img;//是否第一（第一有图标）
        public String reg_time;//注册时间
        public String subscribe_rank;
        public String user_id;
    }
}
