package com.brirato.indoxxi.layarkaca21.model;

/**
 * One episode of a series: its label and the address it plays from.
 */
public class Episode {

    private String episode, player_url;

    public String getEpisode() {
        return episode;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public String getPlayer_url() {
        return player_url;
    }

    public void setPlayer_url(String player_url) {
        this.player_url = player_url;
    }
}
