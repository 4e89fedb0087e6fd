/*
 * Holds a user's distribution summary and the list of distribution levels. userinfo keeps counts,
 * points and money as Strings. Each wx_level keeps reward and rebate ratios for three tiers as
 * Strings, so any percentage math must parse them first.
 */
package com.example.administrator.comaigouwanga.mode;

import java.util.List;

/**
 * 分销中心
 */

public class DistributioncenterInfo {
    public List<wx_level> wx_level;
    public userinfo userinfo;
    public static class userinfo{
        public String fxcount;
        public String guanzhu_ucount;
        public String headimgurl;
        public String is_subscribe;
        public String level_name;
        public String money_ucount;
        public String mymoney;//已转入积分
        public String mypoints;//可转入积分
        public String nickname;
        public String ordercount;
        public String reg_time;
        public String share_ucount;
        public String subscribe_time;
    }
    /**
     * The only difference from Distributionmemberdetailsinfo.wx_level is that zcount_pay is
     * missing here.
     */
    public static   class wx_level{
        public String id;
        public String level_name;
        public String ordinary_comm;//普通分销奖励比例
        public String ordinary_rebate;//普通分销返点比例
        public String privilege_comm;//特权分销奖励比例
        public String privilege_rebate;//特权分销返点比例
        public String senior_comm;//高级分销奖励比例
        public String senior_rebate;//高级分销返点比例
        public String status;
        public String zcount;//关注数
    }
}
