/*
 * Wraps a list of withdrawal records, each a flat set of public Strings. money and addtime are
 * text, so sorting or summing requires parsing first.
 */
package com.example.administrator.comaigouwanga.mode;

import java.util.List;

public class WithdrawalsrecordsInfo {

    public List<listwithdrawals> listwithdrawals;

    public static class listwithdrawals {

        public String id;
        public String addtime;
        public String state_type;
        public String money;
        public String mobile;
        public String banksn;
        public String uname;
        public String bankname;
    }
}
