package com.elmelio.chessfour_master.game;

/** What a game screen hears from its GameLogic; the calls may come from any thread. */
public interface IGameCallback {
    /** @param index an index into GameConfig.SOUND_RES_ARRAY */
    void postPlaySound(int index);

    void postShowMessage(String msg);

    void postShowMessage(int resId);

    void postStartThink();

    void postEndThink();
}
