/*
 * Shared data holder for catalogue entries, filled through setters and read by the anime, drama
 * and series adapters. Each adapter reads a different subset: AdapterSeries uses title, poster and
 * detail, while AnimAdapter and DramaAdapter send id and seven strings as extras.
 */
package com.brirato.indoxxi.layarkaca21.model;

/**
 * One catalogue entry (anime, drama or series) as the list requests read it. sub and imdb are
 * filled by the lists but read by no screen.
 */
public class Series {

    /**
     * An unset id reads as 0 and unset strings as null; the setters accept any value.
     */
    private int id;
    /**
     * total_episode is held as a String, not a number, and is passed on unparsed.
     */
    private String title, poster, genre, status, type, total_episode, player_url, sub, imdb, detail;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTotal_episode() {
        return total_episode;
    }

    public void setTotal_episode(String total_episode) {
        this.total_episode = total_episode;
    }

    public String getPlayer_url() {
        return player_url;
    }

    public void setPlayer_url(String player_url) {
        this.player_url = player_url;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    public void setImdb(String imdb) {
        this.imdb = imdb;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
