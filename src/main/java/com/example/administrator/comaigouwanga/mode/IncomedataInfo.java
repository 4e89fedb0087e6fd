/*
 * Holds a user's total and unreleased income, plus a list of money adjustments, each with amount,
 * remark, time, user id and admin name as Strings.
 */
package com.example.administrator.comaigouwanga.mode;

import java.util.List;

public class IncomedataInfo {
    public user_info  user_info;
    public List<lists> lists;
    public static class user_info{
        public String mymoney;//累计收益
        public String unusable_money;//未释放收益
    }
    public static class lists{
        public String adminname;
        public String  money;//调金额
        public String  run_remark;//打款的名字
        public String   run_time;
        public String  user_id;
    }
}
