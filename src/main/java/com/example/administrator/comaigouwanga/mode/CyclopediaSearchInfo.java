/*
 * Holds article search results. Each entry has the same five String fields as the entries in
 * Classificationdatasinfo.
 */
package com.example.administrator.comaigouwanga.mode;

import java.util.List;

public class CyclopediaSearchInfo {
public List<list>list;

    public static class list{
    public String about;
    public  String article_id;
    public  String article_img;
    public  String article_title;
     public String url;
    }
}
