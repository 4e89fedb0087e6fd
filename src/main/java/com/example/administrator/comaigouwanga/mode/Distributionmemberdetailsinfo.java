/*
 * Holds one member's details and the level list. userinfo declares the same 13 fields as
 * DistributioncenterInfo.userinfo, and wx_level adds zcount_pay. These types are separate from
 * those in DistributioncenterInfo, so values move between them only by copying.
 */
package com.example.administrator.comaigouwanga.mode;

import java.util.List;

public class Distributionmemberdetailsinfo {
    public List<wx_level> wx_level;
    public userinfo userinfo;
    public static class userinfo{
        public String fxcount;
        public String guanzhu_ucount;
        public String headimgurl;
        public String is_subscribe;
        public String level_name;
        public String money_ucount;
        public String mymoney;//用户可以消费的
        public String mypoints;//用户的积分
        public String nickname;//用户名
        public String ordercount;
        public String reg_time;
        public String share_ucount;
        public String subscribe_time;
    }
    public static class wx_level{
        public String id;
        public String level_name;
        public String ordinary_comm;
        public String ordinary_rebate;
        public String privilege_comm;
        public String privilege_rebate;
        public String senior_comm;
        public String senior_rebate;
        public String status;
        public String zcount;
        public String zcount_pay;
    }
}
