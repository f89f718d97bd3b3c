/*
 * Plays whole games through the headless MIDlet that the class setup starts once, so all tests
 * share one emulator and one controller. Each test opens a board with Phone.startGame, which first
 * writes a 100-point record for the level before. Most tests then call Phone.stopTimer, so that
 * each board.step() advances the game by exactly one tick and the step counts below are exact.
 * Game state is read from private fields through Phone.get, and keys follow Phone.key: -1 up, -2
 * down, -3 left, -6 and -7 the soft keys.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The play jobs through the real MIDlet: level and speed choice, the board, its dialogs, the soft
 * keys and the in-game menu. Most tests end the board's timer and take the steps themselves.
 */
public class PlayTest {

    /**
     * Starts the emulator without JAD properties and dismisses the first-start language form with
     * Cancel, so each test begins at the main menu with the labels, such as Choose and Back, that
     * the tests look up.
     */
    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        Phone.waitFor(LanguageForm.class);
        Phone.command("Cancel");
        Phone.waitFor(MainMenu.class);
    }

    /**
     * A record of 99 points for level 5 is one short of the 100 that opens the next level.
     * Choosing index 5, which is level 6, must therefore leave the level list on screen.
     */
    @Test
    public void aLevelOpensOnlyWhenTheOneBeforeHas100Points() throws Exception {
        MidletController mc = Phone.controller();
        mc.getStore().applyRecord(new GameState(5, 99, false), false);
        mc.show(new GameScreen(mc, new MainMenu(mc)));
        GameScreen levels = Phone.waitFor(GameScreen.class);
        assertEquals(30, levels.size());
        assertEquals("Level 5 (99)", levels.getString(4));
        levels.setSelectedIndex(5, true);
        Phone.command("Choose");
        // The pause gives a rejected choice time to show another screen; the check after it only
        // proves that none appeared within that time.
        Thread.sleep(300);
        assertTrue(Phone.current() == levels);

        // With 100 points and the flag set, level 6 opens. startGame(6, 4) writes the same level 5
        // record again before it opens the list.
        mc.getStore().applyRecord(new GameState(5, 100, true), false);
        GameScreen2 board = Phone.startGame(6, 4);
        // A speed list built directly for level 6 is checked on its own: it has ten entries, the
        // last one labelled Speed 10.
        LevelMenu speeds = new LevelMenu(mc, 6, levels);
        assertEquals(10, speeds.size());
        assertEquals("Speed 10", speeds.getString(9));
        assertEquals(6, Phone.getInt(board, "currentLevel"));
        assertEquals(4, Phone.getInt(board, "speed"));
        // Level 6 of levels.txt: a wall across row 7 and down column 9, the head at (13,6).
        int[][] grid = (int[][]) Phone.get(board, "grid");
        // The grid is indexed [row][column]: 2 is a wall, the same value Phone.boxIn writes, and 0
        // is a free cell.
        assertEquals(2, grid[7][2]);
        assertEquals(2, grid[1][9]);
        assertEquals(0, grid[0][0]);
        assertEquals(13, Phone.head(board).column);
        assertEquals(6, Phone.head(board).row);
    }

    /**
     * The timer keeps running here, so the test polls against one shared ten-second deadline
     * instead of stepping. On level 1 the head starts at column 9, row 7, and moves right.
     */
    @Test
    public void countdownThenTheSnakeMovesEveryIntervalAndTurnsByKey() throws Exception {
        GameScreen2 board = Phone.startGame(1, 10);
        assertEquals(3, Phone.getInt(board, "countdown"));
        long end = System.currentTimeMillis() + 10000;
        // The head is read before the countdown: while that is still running, it has not moved.
        int column = Phone.head(board).column;
        while (Phone.getInt(board, "countdown") > 0 && System.currentTimeMillis() < end) {
            assertEquals(9, column);
            Thread.sleep(20);
            column = Phone.head(board).column;
        }
        // Column 12 can only be reached after at least three moves, so by then the countdown must
        // have reached 0.
        while (Phone.head(board).column < 12 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(0, Phone.getInt(board, "countdown"));
        assertEquals(7, Phone.head(board).row);
        // Key -1 turns the snake up. Rows count downward from the top, so the first move after the
        // turn takes the head below row 7.
        Phone.key(-1);
        while (Phone.head(board).row == 7 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(Phone.head(board).row < 7);
        // Ends the timer thread so that it stops moving this board once the test is over.
        Phone.stopTimer(board);
    }

    @Test
    public void foodGrowsTheSnakeBonusFoodScoresTripleAndRunsOutAndTheBoardWraps() throws Exception {
        // With the timer stopped, each step moves the head one cell right from (9,7). Food at
        // (10,7) is expected to give 14 points and a fifth segment, and bonus food at (11,7) to
        // add 42, three times 14, and a sixth segment.
        GameScreen2 board = Phone.startGame(1, 10);
        Phone.stopTimer(board);
        Vector snake = (Vector) Phone.get(board, "snake");
        Phone.placeFood(board, 10, 7, false);
        board.step();
        assertEquals(14, Phone.getInt(board, "score"));
        assertEquals(5, snake.size());
        Phone.placeFood(board, 11, 7, true);
        board.step();
        assertEquals(14 + 42, Phone.getInt(board, "score"));
        assertEquals(6, snake.size());

        // placeFood first clears the earlier food from the grid, then puts bonus food (grid value
        // 11, countdown 21) at column 5 of row 0, off the snake's path. The food is expected to
        // last 20 steps and be gone after the 21st.
        Phone.placeFood(board, 5, 0, true);
        int[][] grid = (int[][]) Phone.get(board, "grid");
        for (int i = 0; i < 20; i++) {
            board.step();
        }
        assertEquals(11, grid[0][5]);
        board.step();
        assertEquals(0, grid[0][5]);
        assertEquals(0, ((Vector) Phone.get(board, "foodItems")).size());
        // 21 cells to the right from column 11 on a board 20 wide.
        assertEquals(12, Phone.head(board).column);
        // The score stays at 14 + 42 = 56, because the expired bonus food added nothing.
        assertEquals(56, Phone.getInt(board, "score"));
    }

    @Test
    public void aBlockedTickSlowsTheSecondCostsALifeATurnResumesAndTheLastLifeEndsTheGame() throws Exception {
        // On level 3 at speed 1, nine steps bring the head to column 18. The tenth step is
        // blocked, so the head stays there, graceTickPending is set and lives stay at 3. The next
        // blocked step costs a life, pauses the board and opens one dialog titled Crash!.
        GameScreen2 board = Phone.startGame(3, 1);
        Phone.stopTimer(board);
        // stopTimer leaves the screen unchanged, so the AlertScreen is still current, and its
        // windows vector is read live by the size checks below.
        AlertScreen screen = (AlertScreen) Phone.current();
        Vector windows = (Vector) Phone.get(screen, "windows");
        for (int i = 0; i < 9; i++) {
            board.step();
        }
        assertEquals(18, Phone.head(board).column);
        board.step();
        assertEquals(18, Phone.head(board).column);
        assertTrue(Phone.is(board, "graceTickPending"));
        assertEquals(3, Phone.getInt(board, "lives"));
        board.step();
        assertEquals(2, Phone.getInt(board, "lives"));
        assertTrue(Phone.is(board, "paused"));
        assertEquals(1, windows.size());
        ScrollPanel crash = (ScrollPanel) windows.elementAt(0);
        assertEquals("Crash!", Phone.get(Phone.get(crash, "header"), "title"));

        // The left soft key closes the dialog. Key -2 then turns the snake down and resumes play,
        // and one step brings the head to row 8.
        Phone.key(-6);
        assertEquals(0, windows.size());
        Phone.key(-2);
        assertFalse(Phone.is(board, "paused"));
        board.step();
        assertEquals(8, Phone.head(board).row);

        // After these eight steps lives are expected to be 1. The same close-and-turn sequence,
        // this time turning left with -3, restarts play.
        for (int i = 0; i < 6 + 2; i++) {
            board.step();
        }
        assertEquals(1, Phone.getInt(board, "lives"));
        Phone.key(-6);
        Phone.key(-3);
        // Eighteen steps to the left leave the game running; the nineteenth loses the last life,
        // sets gameOver and leaves one dialog open.
        for (int i = 0; i < 17 + 1; i++) {
            board.step();
        }
        assertFalse(Phone.is(board, "gameOver"));
        board.step();
        assertTrue(Phone.is(board, "gameOver"));
        assertEquals(1, windows.size());
    }

    @Test
    public void aNewRecordIsKeptOpensTheNextLevelAndOffersTheUpload() throws Exception {
        // Eight calls to Phone.feed each place food one cell ahead of the head and step onto it,
        // at 14 points each: 8 × 14 = 112. boxIn then walls in all four neighbouring cells, and
        // two blocked steps are expected to end the game.
        GameScreen2 board = Phone.startGame(7, 10);
        Phone.stopTimer(board);
        for (int i = 0; i < 8; i++) {
            Phone.feed(board);
        }
        assertEquals(112, Phone.getInt(board, "score"));
        Phone.boxIn(board);
        board.step();
        board.step();
        assertTrue(Phone.is(board, "gameOver"));

        // The first body item of the end dialog holds the message, with <br /> between lines. The
        // stored record for level 7 is expected to keep 112 points, with the next level unlocked
        // and the record not yet uploaded.
        AlertScreen screen = (AlertScreen) Phone.current();
        ScrollPanel dialog = (ScrollPanel) ((Vector) Phone.get(screen, "windows")).elementAt(0);
        Vector body = (Vector) Phone.get(Phone.get(dialog, "body"), "items");
        String text = (String) Phone.get(body.elementAt(0), "text");
        assertTrue(text, text.startsWith("New record: 112 Points<br />Next level unlocked!<br />"));
        GameState kept = record(7);
        assertEquals(112, kept.points);
        assertTrue(kept.nextUnlocked);
        assertFalse(kept.uploaded);

        // The right soft key leads to the nickname form, and Back must return the very same
        // AlertScreen. The left soft key then opens the level list, where level 7 shows 112 and
        // index 7 (level 8) can be chosen through to its speed list.
        Phone.key(-7);
        Phone.waitFor(NicknameForm.class);
        Phone.command("Back");
        assertTrue(Phone.waitFor(AlertScreen.class) == screen);
        Phone.key(-6);
        GameScreen levels = Phone.waitFor(GameScreen.class);
        assertEquals("Level 7 (112)", levels.getString(6));
        levels.setSelectedIndex(7, true);
        Phone.command("Choose");
        Phone.waitFor(LevelMenu.class);
    }

    @Test
    public void softKeysPauseAndContinueTheMenuChangesTheDesignShowsHelpAndCloses() throws Exception {
        // The right soft key toggles the pause, switching its label between Continue and Pause.
        // The left key opens the in-game menu as one panel and pauses the game; its first entry
        // opens a window, and down then left closes it with design 3 expected in the settings, in
        // a freshly read SaveRecord and in the board's theme.
        GameScreen2 board = Phone.startGame(1, 5);
        Phone.stopTimer(board);
        AlertScreen screen = (AlertScreen) Phone.current();
        MainMenu2 keys = (MainMenu2) Phone.get(board, "controller");
        Vector windows = (Vector) Phone.get(screen, "windows");
        Vector panels = (Vector) Phone.get(screen, "panels");

        Phone.key(-7);
        assertTrue(Phone.is(board, "paused"));
        assertEquals("Continue", Phone.get(keys, "rightLabel"));
        Phone.key(-7);
        assertFalse(Phone.is(board, "paused"));
        assertEquals("Pause", Phone.get(keys, "rightLabel"));

        Phone.key(-6);
        assertEquals(1, panels.size());
        assertTrue(Phone.is(board, "paused"));
        Phone.key(-6);
        assertEquals(1, windows.size());
        Phone.key(-2);
        Phone.key(-6);
        assertEquals(0, windows.size());
        assertEquals(3, Phone.controller().getSaveRecord().getDesign());
        assertEquals(3, new SaveRecord(Phone.controller()).getDesign());
        assertEquals(3, ((LevelSettings) Phone.get(board, "theme")).getScheme());

        // Opening the menu again, moving down once and confirming shows a window titled Help.
        Phone.key(-6);
        Phone.key(-2);
        Phone.key(-6);
        ScrollPanel help = (ScrollPanel) windows.elementAt(0);
        assertEquals("Help", Phone.get(Phone.get(help, "header"), "title"));
        // The close box of the title bar, at its right end.
        int barHeight = Phone.getInt(Phone.get(help, "header"), "barHeight");
        // x is the centre of a barHeight-wide box at the right end of the bar. For example, with x
        // 0, paddingY 4, width 100 and barHeight 20, x = 0 + 4 + 100 - 8 - 10 = 86. y is half the
        // bar height below the top padding.
        int x = help.x + help.paddingY + help.width - 2 * help.paddingY - barHeight / 2;
        int y = help.y + help.paddingX + barHeight / 2;
        Phone.display().pointerPressed(x, y);
        Phone.display().pointerReleased(x, y);
        // Waits until the pointer events are handled before the window count is checked.
        Phone.sync();
        assertEquals(0, windows.size());

        // One food scores 9 at speed 5. The third menu entry leaves for the level list, and the
        // level 1 record is expected to hold those 9 points.
        Phone.feed(board);
        Phone.key(-6);
        Phone.key(-2);
        Phone.key(-2);
        Phone.key(-6);
        Phone.waitFor(GameScreen.class);
        assertEquals(9, record(1).points);
    }

    @Test
    public void playAgainStartsTheLevelAfresh() throws Exception {
        // After a boxed-in game over, the left and then the right soft key restart the level. The
        // test expects the values of a fresh level 1: countdown 3, lives 3, head at column 9.
        // stopTimer is called again to count down this new start and end its timer.
        GameScreen2 board = Phone.startGame(1, 3);
        Phone.stopTimer(board);
        Phone.boxIn(board);
        board.step();
        board.step();
        assertTrue(Phone.is(board, "gameOver"));
        Phone.key(-6);
        Phone.key(-7);
        assertFalse(Phone.is(board, "gameOver"));
        assertEquals(3, Phone.getInt(board, "countdown"));
        assertEquals(3, Phone.getInt(board, "lives"));
        assertEquals(9, Phone.head(board).column);
        Phone.stopTimer(board);
    }

    /**
     * Scans the store's records in order and returns the first one for the level, or null when the
     * level has none.
     */
    private static GameState record(int level) throws Exception {
        Vector records = Phone.controller().getStore().getRecords();
        for (int i = 0; i < records.size(); i++) {
            GameState state = (GameState) records.elementAt(i);
            if (state.level == level) {
                return state;
            }
        }
        return null;
    }
}
