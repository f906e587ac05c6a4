package com.elmelio.chessfour_master.game;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * A xiangqi position: the board, the side to move, legal moves (check and the flying-general rule
 * included), FEN in and out, the opening book and an alpha-beta search.
 * A square is row * 9 + column, row 0 being black's back rank and row 9 red's. A piece is its type
 * (KING..PAWN), positive for red and negative for black. A move is from * 256 + to.
 */
public class Position {
    public static final int KING = 1, ADVISOR = 2, BISHOP = 3, KNIGHT = 4, ROOK = 5, CANNON = 6, PAWN = 7;
    public static final int RED = 0, BLACK = 1;
    public static final String START_FEN = "rnbakabnr/9/1c5c1/p1p1p1p1p/9/9/P1P1P1P1P/1C5C1/9/RNBAKABNR w";
    static final int MATE = 10000;
    private static final String FEN_PIECES = " kabnrcp";
    private static final int[] VALUE = {0, 5000, 120, 120, 270, 600, 285, 30};
    private static final int[][] ORTHOGONAL = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}};
    private static final int[][] DIAGONAL = {{-1, -1}, {-1, 1}, {1, -1}, {1, 1}};
    /** Horse steps: row, column, then the leg (the square that must be empty) relative to the horse. */
    private static final int[][] HORSE = {{-2, -1, -1, 0}, {-2, 1, -1, 0}, {2, -1, 1, 0}, {2, 1, 1, 0},
            {-1, -2, 0, -1}, {1, -2, 0, -1}, {-1, 2, 0, 1}, {1, 2, 0, 1}};
    /** Opening book: position key -> moves. Replaced whole by each load, so loads may overlap. */
    private static volatile Map<String, int[]> sBook = Collections.emptyMap();
    private static final Random RANDOM = new Random();

    public final int[] board = new int[90];
    public int side;
    private int[] mMoves = new int[256], mCaptured = new int[256];
    private int mCount;
    private volatile boolean mStop;
    private long mDeadline;
    private int mNodes;

    public Position() {
        fromFen(START_FEN);
    }

    public Position(String fen) {
        fromFen(fen);
    }

    public static int move(int from, int to) {
        return from << 8 | to;
    }

    public static int src(int mv) {
        return mv >> 8;
    }

    public static int dst(int mv) {
        return mv & 255;
    }

    /** A move in coordinates such as "h2e2": files a..i from red's left, ranks 0..9 from red's side. */
    public static int parseMove(String iccs) {
        return move(square(iccs.charAt(0), iccs.charAt(1)), square(iccs.charAt(2), iccs.charAt(3)));
    }

    private static int square(char file, char rank) {
        return (9 - (rank - '0')) * 9 + (file - 'a');
    }

    /** Reads the board and the side to move ("w" or "r" red, "b" black); the later fields are ignored. */
    public void fromFen(String fen) {
        String[] parts = fen.trim().split("\\s+");
        String[] rows = parts[0].split("/");
        if (rows.length != 10) throw new IllegalArgumentException("FEN needs 10 rows: " + fen);
        java.util.Arrays.fill(board, 0);
        for (int r = 0; r < 10; r++) {
            int c = 0;
            for (char ch : rows[r].toCharArray()) {
                if (Character.isDigit(ch)) {
                    c += ch - '0';
                } else {
                    int type = FEN_PIECES.indexOf(Character.toLowerCase(ch));
                    if (type <= 0 || c > 8) throw new IllegalArgumentException("bad FEN row: " + rows[r]);
                    board[r * 9 + c++] = Character.isUpperCase(ch) ? type : -type;
                }
            }
            if (c != 9) throw new IllegalArgumentException("bad FEN row: " + rows[r]);
        }
        side = parts.length > 1 && parts[1].equals("b") ? BLACK : RED;
        mCount = 0;
    }

    public String toFen() {
        StringBuilder sb = new StringBuilder();
        for (int r = 0; r < 10; r++) {
            int empty = 0;
            for (int c = 0; c < 9; c++) {
                int pc = board[r * 9 + c];
                if (pc == 0) {
                    empty++;
                    continue;
                }
                if (empty > 0) sb.append(empty);
                empty = 0;
                char ch = FEN_PIECES.charAt(Math.abs(pc));
                sb.append(pc > 0 ? Character.toUpperCase(ch) : ch);
            }
            if (empty > 0) sb.append(empty);
            if (r < 9) sb.append('/');
        }
        return sb.append(side == RED ? " w" : " b").toString();
    }

    private static boolean onBoard(int r, int c) {
        return r >= 0 && r < 10 && c >= 0 && c < 9;
    }

    private static boolean inPalace(int r, int c, int s) {
        return c >= 3 && c <= 5 && (s == RED ? r >= 7 : r <= 2);
    }

    private static boolean ownHalf(int r, int s) {
        return s == RED ? r >= 5 : r <= 4;
    }

    /** Adds the step to (r, c) when it is allowed, on the board, and not onto an own piece. */
    private int add(int[] out, int n, int from, int r, int c, boolean allowed, boolean capturesOnly) {
        if (!allowed || !onBoard(r, c)) return n;
        int target = board[r * 9 + c] * (side == RED ? 1 : -1);
        if (target > 0 || (capturesOnly && target == 0)) return n;
        out[n] = move(from, r * 9 + c);
        return n + 1;
    }

    /** Moves by the piece rules alone; a move may still leave the own king in check. */
    int generate(int[] out, boolean capturesOnly) {
        int n = 0, sign = side == RED ? 1 : -1;
        for (int sq = 0; sq < 90; sq++) {
            int type = board[sq] * sign;
            if (type <= 0) continue;
            int r = sq / 9, c = sq % 9;
            switch (type) {
                case KING:
                case ADVISOR:
                    for (int[] d : type == KING ? ORTHOGONAL : DIAGONAL)
                        n = add(out, n, sq, r + d[0], c + d[1], inPalace(r + d[0], c + d[1], side), capturesOnly);
                    break;
                case BISHOP:
                    for (int[] d : DIAGONAL) {
                        boolean eyeFree = onBoard(r + d[0], c + d[1]) && board[(r + d[0]) * 9 + c + d[1]] == 0;
                        n = add(out, n, sq, r + 2 * d[0], c + 2 * d[1], eyeFree && ownHalf(r + 2 * d[0], side), capturesOnly);
                    }
                    break;
                case KNIGHT:
                    for (int[] h : HORSE) {
                        boolean legFree = onBoard(r + h[2], c + h[3]) && board[(r + h[2]) * 9 + c + h[3]] == 0;
                        n = add(out, n, sq, r + h[0], c + h[1], legFree, capturesOnly);
                    }
                    break;
                case ROOK:
                case CANNON:
                    for (int[] d : ORTHOGONAL) {
                        boolean screen = false;
                        for (int r2 = r + d[0], c2 = c + d[1]; onBoard(r2, c2); r2 += d[0], c2 += d[1]) {
                            int target = board[r2 * 9 + c2] * sign;
                            if (target == 0) {
                                if (!screen && !capturesOnly) out[n++] = move(sq, r2 * 9 + c2);
                                continue;
                            }
                            if (type == ROOK || screen) {
                                if (target < 0) out[n++] = move(sq, r2 * 9 + c2);
                                break;
                            }
                            screen = true;
                        }
                    }
                    break;
                default:
                    n = add(out, n, sq, r + (side == RED ? -1 : 1), c, true, capturesOnly);
                    boolean crossed = !ownHalf(r, side);
                    n = add(out, n, sq, r, c - 1, crossed, capturesOnly);
                    n = add(out, n, sq, r, c + 1, crossed, capturesOnly);
            }
        }
        return n;
    }

    /** Whether the king of side s is attacked; kings facing each other on an open file count. */
    public boolean inCheck(int s) {
        int sign = s == RED ? 1 : -1, king = -1;
        for (int sq = 0; sq < 90 && king < 0; sq++) if (board[sq] == KING * sign) king = sq;
        if (king < 0) return true;
        int r = king / 9, c = king % 9;
        for (int[] d : ORTHOGONAL) {
            boolean screen = false;
            for (int r2 = r + d[0], c2 = c + d[1]; onBoard(r2, c2); r2 += d[0], c2 += d[1]) {
                int pc = board[r2 * 9 + c2] * -sign;
                if (pc == 0) continue;
                if (screen) {
                    if (pc == CANNON) return true;
                    break;
                }
                if (pc == ROOK || pc == KING) return true;
                screen = true;
            }
        }
        for (int[] h : HORSE) {
            int hr = r - h[0], hc = c - h[1];
            if (onBoard(hr, hc) && board[hr * 9 + hc] == -KNIGHT * sign && board[(hr + h[2]) * 9 + hc + h[3]] == 0)
                return true;
        }
        int ahead = s == RED ? -1 : 1;
        return pawnAt(r + ahead, c, -sign) || pawnAt(r, c - 1, -sign) || pawnAt(r, c + 1, -sign);
    }

    private boolean pawnAt(int r, int c, int sign) {
        return onBoard(r, c) && board[r * 9 + c] == PAWN * sign;
    }

    public boolean inCheck() {
        return inCheck(side);
    }

    /** Plays the move if it does not leave the mover's king in check; returns whether it was played. */
    public boolean makeMove(int mv) {
        if (mCount == mMoves.length) {
            mMoves = java.util.Arrays.copyOf(mMoves, mCount * 2);
            mCaptured = java.util.Arrays.copyOf(mCaptured, mCount * 2);
        }
        mMoves[mCount] = mv;
        mCaptured[mCount++] = board[dst(mv)];
        board[dst(mv)] = board[src(mv)];
        board[src(mv)] = 0;
        side ^= 1;
        if (inCheck(side ^ 1)) {
            undoMove();
            return false;
        }
        return true;
    }

    public void undoMove() {
        int mv = mMoves[--mCount];
        board[src(mv)] = board[dst(mv)];
        board[dst(mv)] = mCaptured[mCount];
        side ^= 1;
    }

    /** Moves played since the position was set, the last one included. */
    public int historySize() {
        return mCount;
    }

    public int lastMove() {
        return mCount > 0 ? mMoves[mCount - 1] : 0;
    }

    public List<Integer> legalMoves() {
        int[] moves = new int[160];
        int n = generate(moves, false);
        List<Integer> legal = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            if (makeMove(moves[i])) {
                undoMove();
                legal.add(moves[i]);
            }
        }
        return legal;
    }

    public boolean isLegal(int mv) {
        return legalMoves().contains(mv);
    }

    /** No legal move: the side to move has lost, whether checkmated or stalemated. */
    public boolean isMate() {
        return legalMoves().isEmpty();
    }

    /**
     * Reads an opening book: one line a variation from the start position, moves as in "h2e2 h9g7",
     * lines starting with '#' are comments. A line stops at its first illegal move.
     */
    public static void loadBook(InputStream in) throws IOException {
        Map<String, List<Integer>> lines = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                Position p = new Position();
                for (String token : line.split("\\s+")) {
                    int mv = parseMove(token);
                    if (!p.isLegal(mv)) break;
                    List<Integer> moves = lines.get(p.toFen());
                    if (moves == null) lines.put(p.toFen(), moves = new ArrayList<>());
                    if (!moves.contains(mv)) moves.add(mv);
                    p.makeMove(mv);
                }
            }
        }
        Map<String, int[]> book = new HashMap<>();
        for (Map.Entry<String, List<Integer>> e : lines.entrySet()) {
            int[] moves = new int[e.getValue().size()];
            for (int i = 0; i < moves.length; i++) moves[i] = e.getValue().get(i);
            book.put(e.getKey(), moves);
        }
        sBook = Collections.unmodifiableMap(book);
    }

    /** The book's moves for this position, none when it is out of the book. */
    public int[] bookMoves() {
        int[] moves = sBook.get(toFen());
        return moves == null ? new int[0] : moves;
    }

    /** Material and a few positional terms, from the side to move's point of view. */
    int evaluate() {
        int score = 0;
        for (int sq = 0; sq < 90; sq++) {
            int pc = board[sq];
            if (pc == 0) continue;
            int type = Math.abs(pc), c = sq % 9, advanced = pc > 0 ? 9 - sq / 9 : sq / 9;
            int v = VALUE[type];
            if (type == PAWN && advanced >= 5) v += advanced == 9 ? 20 : 50 - 5 * Math.abs(c - 4);
            if (type == KNIGHT) v += 16 - 4 * Math.abs(c - 4) + (advanced >= 5 ? 20 : 0);
            if (type == ROOK && advanced >= 5) v += 20;
            score += pc > 0 ? v : -v;
        }
        return side == RED ? score : -score;
    }

    /**
     * The move to play: a book move when there is one, else the best move of an iterative deepening
     * search to maxDepth within about millis. 0 when there is no legal move.
     */
    public int searchMove(int maxDepth, long millis) {
        int[] book = bookMoves();
        if (book.length > 0) return book[RANDOM.nextInt(book.length)];
        List<Integer> legal = legalMoves();
        if (legal.isEmpty()) return 0;
        mStop = false;
        mDeadline = System.currentTimeMillis() + millis;
        int best = legal.get(0);
        for (int depth = 1; depth <= maxDepth; depth++) {
            int alpha = -MATE, bestThisDepth = 0;
            legal.remove((Integer) best);
            legal.add(0, best);
            for (int mv : legal) {
                makeMove(mv);
                int v = -alphaBeta(depth - 1, -MATE, -alpha, 1);
                undoMove();
                if (mStop) break;
                if (v > alpha || bestThisDepth == 0) {
                    alpha = v;
                    bestThisDepth = mv;
                }
            }
            if (mStop) break;
            best = bestThisDepth;
            if (alpha > MATE - 100) break;
        }
        return best;
    }

    /** Makes a running search return soon; called from another thread. */
    public void stop() {
        mStop = true;
    }

    private boolean timeUp() {
        if ((++mNodes & 1023) == 0 && System.currentTimeMillis() > mDeadline) mStop = true;
        return mStop;
    }

    private int alphaBeta(int depth, int alpha, int beta, int ply) {
        boolean check = inCheck();
        if (check && ply < 30) depth++;
        if (depth <= 0) return quiesce(alpha, beta, ply);
        if (timeUp()) return 0;
        int[] moves = new int[160];
        int n = order(moves, generate(moves, false));
        int best = -MATE + ply;
        for (int i = 0; i < n; i++) {
            if (!makeMove(moves[i])) continue;
            int v = -alphaBeta(depth - 1, -beta, -Math.max(alpha, best), ply + 1);
            undoMove();
            if (mStop) return 0;
            if (v > best) {
                best = v;
                if (v >= beta) break;
            }
        }
        return best;
    }

    private int quiesce(int alpha, int beta, int ply) {
        int best = evaluate();
        if (best >= beta || ply > 40 || timeUp()) return best;
        int[] moves = new int[64];
        int n = order(moves, generate(moves, true));
        for (int i = 0; i < n; i++) {
            if (!makeMove(moves[i])) continue;
            int v = -quiesce(-beta, -Math.max(alpha, best), ply + 1);
            undoMove();
            if (v > best) {
                best = v;
                if (v >= beta) break;
            }
        }
        return best;
    }

    /** Sorts captures first, most valuable victim and then least valuable attacker first. */
    private int order(int[] moves, int n) {
        int[] keys = new int[n];
        for (int i = 0; i < n; i++) {
            int victim = Math.abs(board[dst(moves[i])]);
            keys[i] = victim == 0 ? 0 : VALUE[victim] * 8 - VALUE[Math.abs(board[src(moves[i])])] / 8;
        }
        for (int i = 1; i < n; i++) {
            for (int j = i; j > 0 && keys[j] > keys[j - 1]; j--) {
                int k = keys[j]; keys[j] = keys[j - 1]; keys[j - 1] = k;
                int m = moves[j]; moves[j] = moves[j - 1]; moves[j - 1] = m;
            }
        }
        return n;
    }
}
