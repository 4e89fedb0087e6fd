/*
 * Carries a list of article entries, each with title, summary, image, id and link strings.
 */
package com.example.administrator.comaigouwanga.mode;

import java.util.List;

public class Classificationdatasinfo {
public List<news_list> news_list;

    public static class news_list{
    public String about;
    public String article_id;
    public String article_img;
    public String article_title;
     public String url;
    }
}
