/*
 * Holds six long counters named Activity, Article, Message, Pack, Rect and Service, each
 * defaulting to 0 and each with a plain getter and setter.
 */
package com.zenranor.android.sdk.entity;

public class MenuHot {
    private long Activity;
    private long Article;
    private long Message;
    private long Pack;
    private long Rect;
    private long Service;

    public long getActivity() {
        return Activity;
    }

    public long getArticle() {
        return Article;
    }

    public long getMessage() {
        return Message;
    }

    public long getPack() {
        return Pack;
    }

    public long getRect() {
        return Rect;
    }

    public long getService() {
        return Service;
    }

    public void setActivity(long activity) {
        Activity = activity;
    }

    public void setArticle(long article) {
        Article = article;
    }

    public void setMessage(long message) {
        Message = message;
    }

    public void setPack(long pack) {
        Pack = pack;
    }

    public void setRect(long rect) {
        Rect = rect;
    }

    public void setService(long service) {
        Service = service;
    }
}
