package com.example.administrator.comaigouwanga.mode;

/**
 * All three values are strings; compare region_type with equals, not as a number.
 */
public class AddressInfo {
    public String region_name;//区县
    public String region_id;
    public String region_type;//级别1省 2市 3区县
}
