/*
 * Immutable pair of a game ID and comment text, fixed at construction; neither value is checked.
 */
package com.module.platform.data.model;

public class CommentRelease {
    private final int gameId;

    private final String text;

    public CommentRelease(int gameId, String text) {
        this.gameId = gameId;
        this.text = text;
    }

    public int getGameId() {
        return gameId;
    }

    public String getText() {
        return text;
    }
}
