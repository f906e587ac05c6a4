package com.elmelio.chessfour_master.game;

/** Posted on EventBus when a game ends: a response above 0 means the player lost, else the player won. */
public class GameOverEvent {
    private final int response;

    public GameOverEvent(int response) {
        this.response = response;
    }

    public int getResponse() {
        return response;
    }
}
