/*
 * Holds the four text values of one promoted app; none are checked, and each is null until set.
 */
package com.brirato.indoxxi.layarkaca21.model;

/**
 * One promoted app of the "more apps" dialog. urlapp is the app's store package name.
 */
public class PromoteItems {

    /**
     * AppPromoteAdapter appends urlapp after id= in both store addresses, so it must be a bare
     * package name, not a full link.
     */
    private String title, description, imageurl, urlapp;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getUrlapp() {
        return urlapp;
    }

    public void setUrlapp(String urlapp) {
        this.urlapp = urlapp;
    }
}
