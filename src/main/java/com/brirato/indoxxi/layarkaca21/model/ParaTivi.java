/*
 * Plain data holder for one live TV channel: setters store and getters return each value with no
 * checks, so an unset string stays null and an unset id stays 0. TiviAdapter reads judul and
 * image_judul for the row and copies all eight fields into the detail intent.
 */
package com.brirato.indoxxi.layarkaca21.model;

/**
 * One live TV channel as the live_tv list returns it.
 */
public class ParaTivi {

    /**
     * id is the only number, and it is sent as an int extra, so its type must stay in step with
     * the reader.
     */
    private int id;
    private String judul, image_judul, category, status, image_category, description, link_stream;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJudul() {
        return judul;
    }

    public void setJudul(String judul) {
        this.judul = judul;
    }

    public String getImage_judul() {
        return image_judul;
    }

    public void setImage_judul(String image_judul) {
        this.image_judul = image_judul;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImage_category() {
        return image_category;
    }

    public void setImage_category(String image_category) {
        this.image_category = image_category;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLink_stream() {
        return link_stream;
    }

    public void setLink_stream(String link_stream) {
        this.link_stream = link_stream;
    }
}
