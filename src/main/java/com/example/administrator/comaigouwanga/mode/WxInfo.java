/*
 * Wraps a single nested prepay_id object of seven public Strings. The outer field is null until
 * assigned, so check it before reading.
 */
package com.example.administrator.comaigouwanga.mode;

public class WxInfo {

    public prepay_id prepay_id;

    public static class prepay_id {

        public String appId;
        public String nonceStr;
        public String packagee;
        public String paySign;
        public String prepayid;
        public String signType;
        public String timeStamp;
    }
}
