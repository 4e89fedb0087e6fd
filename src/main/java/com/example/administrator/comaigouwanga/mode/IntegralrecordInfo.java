/*
 * Holds one page of points history, each entry with description, points, time and display color,
 * plus the page and zpoints strings.
 */
package com.example.administrator.comaigouwanga.mode;

import java.util.List;

public class IntegralrecordInfo {
    public String page;
    public List<lists> lists;
    public String zpoints;
    public static class lists{
        public String   changedesc;//交易失败信息
        public String cid;
        public String color;//交易颜色
        public String points;//得到积分
        public String time;//交易时间
    }
}
