package com.elmelio.chessfour_master.chess.bean;

/**
 * One entry of an endgame file assets/chess/data/<fileName>.json: its name and either the
 * position as FEN (content) or the name of a nested file (subFileName).
 */
public class ItemBean {
    private String name;
    private String content;
    private String subFileName;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getSubFileName() {
        return subFileName;
    }
}
