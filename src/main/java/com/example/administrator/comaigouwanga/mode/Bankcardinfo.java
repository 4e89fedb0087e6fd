/*
 * Holds bank card data, with account, bank and location strings in the nested bankinf. code is
 * static, so setCode on any instance changes what getCode returns for all of them.
 */
package com.example.administrator.comaigouwanga.mode;

public class Bankcardinfo {
    public static  String code;//提现通知
    public bankinf bankinf;

    public static class bankinf{
    public String banksn;//银行账号
    public String citys;//城市id
    public String mymoney;
    public String provicns;
    public String uname;
    public String bankname;
    public String bankaddress;//银行地址
    }
    public void  setCode(String code){
        Bankcardinfo.code=code;
    }
public String getCode(){
    return code;
}
}
