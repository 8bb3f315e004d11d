package com.syvefen.livecrickt1.container;

/**
 * One RSS feed item: its title.
 */
public class RssFeedModel {
    private String title;

    public String getTitle() {
        return title;
    }

    /**
     * The title is stored as given, null included.
     */
    public RssFeedModel(String title) {
        this.title = title;
    }
}
