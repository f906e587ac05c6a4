package com.elmelio.chessfour_master.game;

import com.elmelio.chessfour_master.R;

/** Game sounds: the screens load SOUND_RES_ARRAY in order, and GameLogic plays them by index. */
public class GameConfig {
    public static final int SOUND_CLICK = 0, SOUND_MOVE = 1, SOUND_CAPTURE = 2, SOUND_CHECK = 3,
            SOUND_ILLEGAL = 4, SOUND_WIN = 5, SOUND_LOSS = 6;
    public static final int[] SOUND_RES_ARRAY = {R.raw.click, R.raw.move, R.raw.capture, R.raw.check,
            R.raw.illegal, R.raw.win, R.raw.loss};
}
