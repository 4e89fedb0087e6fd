/*
 * Carries one evaluation submission as four public Strings. The only constructor sets all of them,
 * and toString renders them for display.
 */
package com.example.administrator.comaigouwanga.mode;

/**
 * 提交评价的model
 */

public class Shoppingevaluate {
    public String goodid;
    public String isanonymous;
    public String score;
    public String content;

    /**
     * There is no no-argument constructor, so every instance must be built with all four strings,
     * and nulls are stored as given.
     */
    public Shoppingevaluate(String goodid, String isanonymous, String score, String content) {
        this.goodid = goodid;
        this.isanonymous = isanonymous;
        this.score = score;
        this.content = content;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes, so a null prints as 'null'. For example, new
        // Shoppingevaluate("12","0","5","ok") yields Shoppingevaluate{goodid='12',
        // isanonymous='0', score='5', content='ok'}.
        return "Shoppingevaluate{" +
                "goodid='" + goodid + '\'' +
                ", isanonymous='" + isanonymous + '\'' +
                ", score='" + score + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
