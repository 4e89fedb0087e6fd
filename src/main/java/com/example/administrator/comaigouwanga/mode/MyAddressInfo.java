/*
 * Holds a set of address records plus a province list. Both top-level fields are lists of nested
 * types, and every scalar is a public String with no validation, so nulls and unparsed text reach
 * callers unchanged.
 */
package com.example.administrator.comaigouwanga.mode;

import java.util.List;

public class MyAddressInfo {

    /**
     * The field and the nested class share the name userress. Java keeps type names and variable
     * names apart, so List<userress> refers to the nested class.
     */
    public List<userress> userress;
    public List<province> province;

    public static class userress {

        public String address_id;
        public String consignee;
        public String email;
        public String country;
        public String province;
        public String city;
        public String district;
        public String village;
        public String address;
        public String zipcode;
        public String tel;
        public String mobile;
        public String sign_building;
        public String best_time;
        public String user_id;
        public String is_default;
        public String provinces;
        public String shoppingname;
        public String company;
        public String license;
        public String brand;
        public String citys;
        public String shoppingtime;
        public String districts;
        public String is_own;
        public String about;
        public String town;
        public String peisong;
        public String sex;
        public String shop_id;
        public String uptime;
        public String address_name;
        /**
         * Each address entry carries its own two region lists. city_list, pro_list and province
         * have identical fields but are distinct types, so a list of one cannot be assigned to a
         * field of another.
         */
        public List<city_list> city_list;
        public List<pro_list> pro_list;
    }

    public static class city_list {

        public String region_id;
        public String region_name;
        public String region_type;
    }

    public static class pro_list {

        public String region_id;
        public String region_name;
        public String region_type;
    }

    public static class province {

        public String region_id;
        public String region_name;
        public String region_type;
    }
}
