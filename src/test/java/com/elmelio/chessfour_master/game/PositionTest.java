/*
 * Plain JVM unit tests for the xiangqi Position engine cover move generation per piece, check and
 * the facing-kings rule, mate and stalemate, a shallow search, FEN round trips with undo, and the
 * opening book. Moves are compared as coordinate strings such as "h2e2". toIccs builds these from
 * the square numbers that Position.src and Position.dst return, and Position.parseMove turns them
 * back into ints. The book test reads src/main/assets/book.dat by a path relative to the working
 * directory.
 */
package com.elmelio.chessfour_master.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class PositionTest {

    /** The squares the piece on `from` may legally move to, e.g. "a1 a2". */
    private static String targets(Position p, String from) {
        TreeSet<String> squares = new TreeSet<>();
        for (int mv : p.legalMoves()) {
            // Keeps only moves whose first two characters equal from and records the last two; for
            // example, "a0a2" adds "a2".
            String iccs = toIccs(mv);
            if (iccs.startsWith(from)) squares.add(iccs.substring(2));
        }
        return String.join(" ", squares);
    }

    private static String toIccs(int mv) {
        // Squares count from 0 at the top left, nine per row: the file is from % 9 and the rank is
        // 9 - from / 9. Square 81 gives 'a' + 0 and 9 - 9, so "a0"; square 4 gives "e9".
        int from = Position.src(mv), to = Position.dst(mv);
        return "" + (char) ('a' + from % 9) + (9 - from / 9) + (char) ('a' + to % 9) + (9 - to / 9);
    }

    @Test
    public void eachPieceMovesByItsRules() {
        Position start = new Position();
        // The opening position has 44 legal moves for the side to move.
        assertEquals(44, start.legalMoves().size());
        assertEquals("a1 a2", targets(start, "a0"));                        // rook stops at its own pawn
        assertEquals("a2 c2", targets(start, "b0"));                        // horse leg c0 blocks d1
        assertEquals("a2 e2", targets(start, "c0"));                        // elephant
        assertEquals("e1", targets(start, "d0"));                           // advisor in the palace
        assertEquals("e1", targets(start, "e0"));                           // king in the palace
        assertEquals("e4", targets(start, "e3"));                           // pawn before the river
        assertEquals("c2 d2 e2 f2 g2 h1 h3 h4 h5 h6 h9 i2", targets(start, "h2")); // cannon jumps h7 to take h9

        // Upper case marks white pieces and lower case black, and the letter after the board gives
        // the side to move.
        Position p = new Position("4k4/9/9/9/4P4/6B2/3P5/4B4/9/3K5 w");
        assertEquals("c0 g0", targets(p, "e2"));                            // eye d3 blocked, g4 own piece
        assertEquals("i2", targets(p, "g4"));                               // elephant never crosses the river
        assertEquals("d5 e6 f5", targets(p, "e5"));                         // crossed pawn moves sideways
    }

    @Test
    public void checkAndFlyingGeneral() {
        // Kings on e0 and e9, with a single white rook between them on e1 and nothing else on the
        // file.
        Position p = new Position("4k4/9/9/9/9/9/9/9/4R4/4K4 w");
        assertEquals("e2 e3 e4 e5 e6 e7 e8 e9", targets(p, "e1"));          // leaving the file lets the kings face
        assertTrue(new Position("4k4/9/3N5/9/9/9/9/9/9/3K5 b").inCheck());   // horse
        assertFalse(new Position("4k4/3p5/3N5/9/9/9/9/9/9/3K5 b").inCheck()); // horse leg blocked
        assertTrue(new Position("4k4/9/4p4/9/9/9/9/9/4C4/3K5 b").inCheck()); // cannon over a screen
        assertTrue(new Position("4k4/4P4/9/9/9/9/9/9/9/3K5 b").inCheck());   // pawn
        assertFalse(new Position("4k4/4P4/9/9/9/9/9/9/9/3K5 b").makeMove(Position.parseMove("e9d9"))); // kings face on d
    }

    @Test
    public void mateAndStalemateLeaveNoMove() {
        Position mate = new Position("R3k4/1R7/9/9/9/9/9/9/9/3K5 b");
        assertTrue(mate.inCheck());
        // isMate reports true for both positions, though only the first is in check.
        assertTrue(mate.isMate());
        Position stalemate = new Position("3k5/R8/9/9/9/9/9/9/9/4K4 b");
        assertFalse(stalemate.inCheck());
        assertTrue(stalemate.isMate());
        assertFalse(new Position().isMate());
    }

    @Test
    public void searchFindsMateInOne() {
        // White has rooks on b8 and a7 against the black king on d9; the search must return a7a9,
        // compared as the int parseMove produces.
        assertEquals(Position.parseMove("a7a9"), new Position("3k5/1R7/R8/9/9/9/9/9/9/4K4 w").searchMove(2, 2000));
    }

    @Test
    public void fenRoundTripAndUndo() {
        // A black-to-move position from the opening; serialising it again with toFen must give
        // back the same string.
        String fen = "r1bakab1r/9/1cn3nc1/p1p1p1p1p/9/9/P1P1P1P1P/1C2C1N2/9/RNBAKAB1R b";
        Position p = new Position(fen);
        assertEquals(fen, p.toFen());
        List<Integer> moves = new ArrayList<>(p.legalMoves());
        // Each legal move must be accepted and then undone, so that after the loop the FEN matches
        // and the history is empty.
        for (int mv : moves) {
            assertTrue(p.makeMove(mv));
            p.undoMove();
        }
        assertEquals(fen, p.toFen());
        assertEquals(0, p.historySize());
    }

    @Test
    public void bookGivesItsMovesAndReloadsSafely() throws Exception {
        // A second thread loads the same book while the test thread does, so the two loads
        // overlap; the book must still answer correctly afterwards.
        Thread other = new Thread(() -> {
            try {
                Position.loadBook(new FileInputStream("src/main/assets/book.dat"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        other.start();
        Position.loadBook(new FileInputStream("src/main/assets/book.dat"));
        other.join();
        Position p = new Position();
        // h2e2 is a book move from the start; after it, the book offers black both h9g7 and h7e7.
        assertTrue(contains(p.bookMoves(), "h2e2"));
        p.makeMove(Position.parseMove("h2e2"));
        assertTrue(contains(p.bookMoves(), "h9g7"));
        assertTrue(contains(p.bookMoves(), "h7e7"));
        // a3a4 leaves the book, so no move is offered.
        p.makeMove(Position.parseMove("a3a4"));
        assertEquals(0, p.bookMoves().length);

        // Loading a new book replaces the old one: from the start only c3c4 is offered where h2e2
        // was before, and the line starting with '#' adds nothing.
        Position.loadBook(new ByteArrayInputStream("# one line\nc3c4 g6g5 b0b5\n".getBytes(StandardCharsets.UTF_8)));
        p = new Position();
        assertArrayEquals(new int[]{Position.parseMove("c3c4")}, p.bookMoves());
        p.makeMove(Position.parseMove("c3c4"));
        p.makeMove(Position.parseMove("g6g5"));
        assertEquals(0, p.bookMoves().length);                              // the line stops at its illegal move
    }

    private static boolean contains(int[] moves, String iccs) {
        // Moves are ints, so each element is compared with the parsed string by value.
        for (int mv : moves) if (mv == Position.parseMove(iccs)) return true;
        return false;
    }
}
