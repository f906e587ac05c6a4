package com.elmelio.chessfour_master.game;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.widget.GameBoardView;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One game between the player and the engine on a GameBoardView. The player's moves come from the
 * board's touches; the engine's reply is searched on a worker thread and played on the main
 * thread. State changes only on the main thread.
 */
public class GameLogic {
    /** Pieces the computer gives away for each handicap index, as red squares (black's are mirrored). */
    private static final int[][] HANDICAP_SQUARES = {{}, {82}, {82, 88}, {81}};
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "engine");
        t.setDaemon(true);
        return t;
    });

    private final GameBoardView mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Position mPosition = new Position();
    private Context mContext;
    private IGameCallback mCallback;
    private int mLevel;
    private boolean mComputerFlip;
    private boolean mGameOver;
    private int mSelected = -1;
    private Position mSearch;
    private int mSearchId;

    public GameLogic(GameBoardView view) {
        mView = view;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setCallback(IGameCallback callback) {
        mCallback = callback;
    }

    /** 0..4: the higher, the deeper and longer the engine searches. */
    public void setLevel(int level) {
        mLevel = Math.max(0, Math.min(4, level));
    }

    /** A new game; with computerFlip the computer plays red and moves first. */
    public void restart(boolean computerFlip, int handicapIndex) {
        mPosition.fromFen(Position.START_FEN);
        int computer = computerFlip ? Position.RED : Position.BLACK;
        for (int sq : HANDICAP_SQUARES[handicapIndex]) mPosition.board[computer == Position.RED ? sq : 89 - sq] = 0;
        start(computerFlip);
    }

    /** Resumes the position of the FEN. */
    public void restart(boolean computerFlip, String fen) {
        mPosition.fromFen(fen);
        start(computerFlip);
    }

    private void start(boolean computerFlip) {
        cancelSearch();
        mComputerFlip = computerFlip;
        mSelected = -1;
        mGameOver = mPosition.isMate();
        mView.postInvalidate();
        if (!mGameOver && mPosition.side != playerSide()) think();
    }

    /** Takes moves back until it is the player's turn at an earlier position. */
    public void retract() {
        cancelSearch();
        int count = mPosition.side == playerSide() ? 2 : 1;
        if (mPosition.historySize() < count) {
            message(R.string.engine_no_retract);
            return;
        }
        for (int i = 0; i < count; i++) mPosition.undoMove();
        mGameOver = false;
        mSelected = -1;
        mView.postInvalidate();
    }

    public String getCurrentFen() {
        return mPosition.toFen();
    }

    public Position getPosition() {
        return mPosition;
    }

    public int getSelected() {
        return mSelected;
    }

    /** The computer plays red: the board is shown turned so that the player's pieces are below. */
    public boolean isFlipped() {
        return mComputerFlip;
    }

    private int playerSide() {
        return mComputerFlip ? Position.BLACK : Position.RED;
    }

    /** A touch on a square: selects an own piece, or moves the selected one there if that is legal. */
    public void click(int sq) {
        if (mGameOver || mSearch != null || mPosition.side != playerSide()) return;
        int pc = mPosition.board[sq];
        if (pc != 0 && (pc > 0) == (mPosition.side == Position.RED)) {
            mSelected = sq;
            sound(GameConfig.SOUND_CLICK);
            mView.postInvalidate();
        } else if (mSelected >= 0) {
            int mv = Position.move(mSelected, sq);
            if (mPosition.isLegal(mv)) {
                play(mv);
            } else {
                sound(GameConfig.SOUND_ILLEGAL);
                message(R.string.engine_illegal_move);
            }
        }
    }

    private void play(int mv) {
        boolean capture = mPosition.board[Position.dst(mv)] != 0;
        boolean byPlayer = mPosition.side == playerSide();
        mPosition.makeMove(mv);
        mSelected = -1;
        mView.postInvalidate();
        if (mPosition.isMate()) {
            mGameOver = true;
            sound(byPlayer ? GameConfig.SOUND_WIN : GameConfig.SOUND_LOSS);
            message(byPlayer ? R.string.engine_player_won : R.string.engine_player_lost);
            EventBus.getDefault().post(new GameOverEvent(byPlayer ? 0 : 1));
            return;
        }
        if (mPosition.inCheck()) {
            sound(GameConfig.SOUND_CHECK);
            message(R.string.engine_check);
        } else {
            sound(capture ? GameConfig.SOUND_CAPTURE : GameConfig.SOUND_MOVE);
        }
        if (byPlayer) think();
    }

    private void think() {
        final Position search = new Position(mPosition.toFen());
        final int id = ++mSearchId;
        final int depth = mLevel + 1;
        final long millis = 250L << mLevel;
        mSearch = search;
        if (mCallback != null) mCallback.postStartThink();
        WORKER.execute(() -> {
            int mv = search.searchMove(depth, millis);
            mHandler.post(() -> {
                if (id != mSearchId) return;
                mSearch = null;
                if (mCallback != null) mCallback.postEndThink();
                play(mv);
            });
        });
    }

    private void cancelSearch() {
        mSearchId++;
        if (mSearch == null) return;
        mSearch.stop();
        mSearch = null;
        if (mCallback != null) mCallback.postEndThink();
    }

    private void sound(int index) {
        if (mCallback != null) mCallback.postPlaySound(index);
    }

    private void message(int resId) {
        if (mCallback != null && mContext != null) mCallback.postShowMessage(mContext.getString(resId));
    }
}
