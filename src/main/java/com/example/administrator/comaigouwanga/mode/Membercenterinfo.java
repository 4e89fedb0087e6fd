/*
 * Holds member-centre data: the user's profile, money and points in userinfo, with the follow
 * count and referrer kept at the top level.
 */
package com.example.administrator.comaigouwanga.mode;

/**
 * 会员中心
 */

public class Membercenterinfo {
    public userinfo userinfo;
    public String gzcount;//关注数
    public String  tjren;//推荐人
public static class userinfo{
    public String headimgurl;
    public String level_name;
    public String mymoney;//累计收益
    public String mypoints;//可转入积分
    public String nickname;
    public String reg_time;
    public String subscribe_rank;//会员类型
    public String user_id;//会员账号

}
}
