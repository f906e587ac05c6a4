package com.elmelio.chessfour_master.chess.bean;

/**
 * One endgame collection of assets/chess/tools.json: cover index (0..9 = end_game1..10), title,
 * number of entries (upVote) and the endgame file it opens.
 */
public class ToolsBean {
    private int image;
    private String title;
    private String upVote;
    private String fileName;

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getUpVote() {
        return upVote;
    }

    public String getFileName() {
        return fileName;
    }
}
