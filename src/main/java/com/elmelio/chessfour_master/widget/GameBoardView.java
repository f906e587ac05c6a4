/*
 * Custom view that draws a 9×10 xiangqi board from its own GameLogic's Position and forwards taps
 * to it. Squares are numbered 0 to 89 row by row, where square = row × 9 + column. x and y turn a
 * square into pixel centers and apply the flip. onTouchEvent snaps a touch to the nearest
 * intersection and mirrors it the same way. The cell size and margins come from onSizeChanged, so
 * drawing and touch mapping depend on it having run.
 */
package com.elmelio.chessfour_master.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elmelio.chessfour_master.game.GameLogic;
import com.elmelio.chessfour_master.game.Position;

/**
 * The xiangqi board: draws the lines, the pieces as discs with their character and the last move,
 * and hands touches on the squares to its GameLogic.
 */
public class GameBoardView extends View {
    /**
     * A piece's absolute code, 1 to 7, indexes these strings, and the leading space fills index 0
     * so the codes line up. Positive board values are red and use RED_NAMES; negative values are
     * black and use BLACK_NAMES.
     */
    private static final String RED_NAMES = " 帅仕相傌俥炮兵", BLACK_NAMES = " 将士象马车砲卒";
    /** Piece themes: board, lines, red disc, red text, black disc, black text. */
    private static final int[][] THEMES = {
            {0xFFE8C48A, 0xFF5B3A1A, 0xFFF5DEB3, 0xFFC62828, 0xFFF5DEB3, 0xFF212121},
            {0xFFE8C48A, 0xFF5B3A1A, 0xFFC62828, 0xFFFFFFFF, 0xFF212121, 0xFFFFFFFF},
            {0xFFDCE8D8, 0xFF2E4B3A, 0xFFF8D7DA, 0xFFA4161A, 0xFFCFD8DC, 0xFF1B3A2B},
            {0xFFF0D9A8, 0xFF6D4C2F, 0xFFFFF3E0, 0xFFD32F2F, 0xFF37474F, 0xFFFFF3E0}};
    /**
     * Color for the last move's boxes and for the selected piece's ring.
     */
    private static final int MARK_COLOR = 0xFF1E88E5;

    /**
     * Created with this view as its argument and kept for the view's lifetime; getGameLogic hands
     * the same instance to the screen.
     */
    private final GameLogic mGameLogic = new GameLogic(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Defaults to the fourth theme. mCell, mLeft and mTop stay 0 until onSizeChanged runs, and
     * touches are ignored while mCell is 0.
     */
    private int mTheme = 3;
    private float mCell, mLeft, mTop;

    public GameBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public GameLogic getGameLogic() {
        return mGameLogic;
    }

    /** 0..3, one of the four piece looks. */
    public void setPieceTheme(int theme) {
        // Clamps out-of-range values, so 7 becomes 3 and -1 becomes 0, then redraws.
        mTheme = Math.max(0, Math.min(THEMES.length - 1, theme));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height follows width at 10:9, the ratio of ten rows to nine columns, within what the
        // parent allows. For example, a width of 900 asks for a height of 1000.
        setMeasuredDimension(width, resolveSize(width * 10 / 9, heightMeasureSpec));
    }

    /** The view position (column, row) of a square, turned when the board is flipped. */
    private float x(int sq) {
        int c = sq % 9;
        // When flipped, column c is drawn at 8 − c and row r at 9 − r, so the board turns a half
        // circle.
        return mLeft + mCell * (mGameLogic.isFlipped() ? 8 - c : c);
    }

    private float y(int sq) {
        int r = sq / 9;
        return mTop + mCell * (mGameLogic.isFlipped() ? 9 - r : r);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Fits nine cells across and ten down, and the grid spans 8 by 9 cells, leaving half a
        // cell of margin for the edge pieces. For example, 900×1000 gives mCell 100, mLeft (900 −
        // 800)/2 = 50 and mTop (1000 − 900)/2 = 50.
        mCell = Math.min(w / 9f, h / 10f);
        mLeft = (w - 8 * mCell) / 2;
        mTop = (h - 9 * mCell) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] theme = THEMES[mTheme];
        canvas.drawColor(theme[0]);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(Math.max(1, mCell / 30));
        mPaint.setColor(theme[1]);
        float right = mLeft + 8 * mCell, bottom = mTop + 9 * mCell;
        // Draws ten horizontal lines, one per row.
        for (int r = 0; r < 10; r++) canvas.drawLine(mLeft, mTop + r * mCell, right, mTop + r * mCell, mPaint);
        for (int c = 0; c < 9; c++) {
            float x = mLeft + c * mCell;
            boolean edge = c == 0 || c == 8;
            // Inner vertical lines stop at row 4 and resume at row 5, leaving the river gap; the
            // two edge columns run the full height.
            canvas.drawLine(x, mTop, x, edge ? bottom : mTop + 4 * mCell, mPaint);
            if (!edge) canvas.drawLine(x, mTop + 5 * mCell, x, bottom, mPaint);
        }
        // Draws the palace diagonals, an X across columns 3 to 5 in rows 0 to 2 and again in rows
        // 7 to 9. They are symmetric, so they need no flip handling.
        for (int top : new int[]{0, 7}) {
            canvas.drawLine(mLeft + 3 * mCell, mTop + top * mCell, mLeft + 5 * mCell, mTop + (top + 2) * mCell, mPaint);
            canvas.drawLine(mLeft + 5 * mCell, mTop + top * mCell, mLeft + 3 * mCell, mTop + (top + 2) * mCell, mPaint);
        }
        Position position = mGameLogic.getPosition();
        int last = position.lastMove();
        mPaint.setColor(MARK_COLOR);
        // A last move of 0 means no move, so nothing is marked. Otherwise the source and
        // destination squares get an outlined box 0.96 cells wide, drawn with the stroke style
        // still set.
        if (last != 0) {
            for (int sq : new int[]{Position.src(last), Position.dst(last)}) {
                float h = mCell * 0.48f;
                canvas.drawRect(x(sq) - h, y(sq) - h, x(sq) + h, y(sq) + h, mPaint);
            }
        }
        mPaint.setTextSize(mCell * 0.56f);
        // Pieces are drawn after the move boxes, so each disc covers the middle of its box.
        for (int sq = 0; sq < 90; sq++) {
            int pc = position.board[sq];
            if (pc == 0) continue;
            float x = x(sq), y = y(sq), radius = mCell * 0.44f;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(pc > 0 ? theme[2] : theme[4]);
            canvas.drawCircle(x, y, radius, mPaint);
            mPaint.setColor(pc > 0 ? theme[3] : theme[5]);
            String name = String.valueOf((pc > 0 ? RED_NAMES : BLACK_NAMES).charAt(Math.abs(pc)));
            // Shifts the baseline by half of ascent plus descent to center the glyph vertically on
            // the disc.
            canvas.drawText(name, x, y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            // The inner ring keeps the piece's text color, except on the selected square, where it
            // uses MARK_COLOR.
            if (sq == mGameLogic.getSelected()) mPaint.setColor(MARK_COLOR);
            canvas.drawCircle(x, y, radius * 0.88f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mCell > 0) {
            // Rounds to the nearest intersection, so a tap within half a cell of a point selects
            // it. For example, with mLeft 50 and mCell 100, an x of 140 gives column round(0.9) =
            // 1.
            int c = Math.round((event.getX() - mLeft) / mCell), r = Math.round((event.getY() - mTop) / mCell);
            if (c >= 0 && c < 9 && r >= 0 && r < 10) {
                // When flipped, the tapped view square maps to 89 minus its index, matching how x
                // and y draw. For example, a tap at the top-left point (0) selects square 89.
                mGameLogic.click(mGameLogic.isFlipped() ? 89 - (r * 9 + c) : r * 9 + c);
                performClick();
            }
        }
        // Returns true for every event so the view keeps receiving the gesture after ACTION_DOWN
        // and gets ACTION_UP. performClick runs only for a tap that lands on the board.
        return true;
    }
}
