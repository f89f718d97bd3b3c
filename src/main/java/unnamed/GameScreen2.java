/*
 * Runs a grid-based snake game and renders each frame as one offscreen image. setup loads the
 * settings and calls resetGame, which fills the int grid, builds a four-segment snake, places food
 * and starts a GameTimer whose interval step itself adjusts. step advances one tick: it counts
 * down, checks the head's next cell, moves or grows the snake, awards points, ages timed food and
 * reports to the listener. The grid and the snake and food vectors are shared state that step
 * writes and getImage reads. Key and pointer input change the requested direction under a lock,
 * and after a survived crash the game stays paused until a direction into a free cell is chosen.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * As a Board it receives key, pointer, layout and image calls, and sends panels and tick results
 * back through listener.onResult.
 */
public final class GameScreen2 extends Item implements Board {

    // cell codes: 0 empty, 1 and 2 block the snake (2 is drawn filled), 10 food, 11 bonus food, 20 snake
    private int[][] grid;
    // directions: 0 up, 1 right, 2 down, 3 left
    private int lives, currentLevel, speed, columns, rows, score = 0, currentDirection = 2, nextDirection = 2;
    /**
     * Separate monitors guard currentDirection, the turn requested by input, and nextDirection,
     * the direction the head last moved; input handlers and step both touch these.
     */
    private final Object directionLock, nextDirectionLock;
    /**
     * snake holds IconPainter segments with the head at index 0 and the tail last; foodItems holds
     * the CountdownGauge items now on the board, each also marked in grid.
     */
    private Vector snake, foodItems;
    private GameTimer timer;
    /**
     * Ticks left before the snake first moves; countdown ticks last 1000 ms each.
     */
    private int countdown = 3;
    /**
     * turnPending is true while the game sits paused after a survived crash, waiting for a turn
     * into a free cell; once gameOver is set, pause requests are refused.
     */
    private boolean paused = false, turnPending = false, gameOver = false;
    private Font font;
    /**
     * boardOffsetX, boardOffsetY, cellSize and boardHeightPx are recomputed by layoutContent; the
     * other spacing values stay fixed.
     */
    private int boardOffsetX = 0, boardOffsetY = 0, cellSize = 10, margin = 2, padding = 3, gapHeight = 6, boardHeightPx = 10;
    /**
     * Screen pixel of the head cell's top-left corner, written by getImage and read by
     * handlePointer; it is (0, 0) until the first frame is drawn.
     */
    private Position touchPoint;
    /**
     * Set by layoutContent only when the title image fits above the board.
     */
    private boolean hasBackground = false;
    private Image background = null;
    private GridConfig startPosition;
    /**
     * Optional starting layout in row-major order, cell (row, col) at index row * columns + col;
     * null means an empty board.
     */
    private int[] initialGrid;
    private MidletController app = null;
    private InputManager keyMapper = null;
    private AppResources resources;
    private LevelSettings theme;
    private MainMenu2 controller = null;
    /**
     * Set by the first tick on which the head's next cell is blocked; a second blocked tick then
     * costs a life or ends the game.
     */
    private boolean graceTickPending = false;

    /**
     * Only the direction locks are created here; setup must run before any other method, since the
     * timer, grid, vectors and theme are still null.
     */
    public GameScreen2(int preferredWidth, int preferredHeight, boolean interactive) {
        super(true);
        setMinSize(20, 20);
        directionLock = new Object();
        nextDirectionLock = new Object();
    }

    /**
     * levelCount is kept as speed for the level/speed label and passed to LevelSettings with the
     * saved design. resetGame runs last because it needs every field assigned above.
     */
    public final void setup(MidletController app, MainMenu2 controller, int columns, int rows, int currentLevel, int levelCount, int[] initialGrid, GridConfig startPosition) {
        this.app = app;
        this.controller = controller;
        keyMapper = InputManager.getInstance();
        resources = this.app.getMenu();
        // If the title image cannot be loaded, background stays null and layoutContent never turns
        // it on.
        try {
            background = Image.createImage(AppResources.snakeTitlePath);
        } catch (Exception ex) {
            background = null;
        }

        this.columns = columns;
        this.rows = rows;
        this.currentLevel = currentLevel;
        this.speed = levelCount;
        theme = new LevelSettings(this.currentLevel, levelCount, this.app.getSaveRecord().getDesign());
        touchPoint = new Position(0, 0);
        grid = new int[rows][columns];
        this.initialGrid = initialGrid;
        font = TextRenderer.getFont(0x05);
        snake = new Vector();
        foodItems = new Vector();
        this.startPosition = startPosition;
        resetGame();
    }

    /**
     * Builds a new timer on every call, so a restart begins with a fresh one-second countdown.
     */
    public final void resetGame() {
        timer = new GameTimer(app, this);
        controller.setStartMode(true);
        boolean useInitial = (initialGrid != null);
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                if (useInitial) {
                    grid[row][col] = initialGrid[row * columns + col];
                } else {
                    grid[row][col] = 0;
                }
            }
        }
        snake.removeAllElements();
        foodItems.removeAllElements();
        // Builds four segments from tail (i = 3) to head (i = 0), each inserted at index 0, so the
        // head ends up first. Example: start (5, 5) facing right (1) gives x = 2, 3, 4, 5 and the
        // vector reads (5,5), (4,5), (3,5), (2,5). Positions are not wrapped here, so the start
        // cell needs three cells behind it inside the grid.
        for (int i = 3; i >= 0; i--) {
            int x = startPosition.startColumn;
            int y = startPosition.startRow;
            switch (startPosition.startDirection) {
                case 0:
                    y += i;
                    break;
                case 1:
                    x -= i;
                    break;
                case 2:
                    y -= i;
                    break;
                case 3:
                    x += i;
                    break;
                default:
                    break;
            }
            snake.insertElementAt(new IconPainter(x, y, startPosition.startDirection), 0);
            grid[y][x] = 20;
        }
        // Food is placed after the snake cells are marked 20, so randomFreeCell cannot put it on a
        // segment.
        spawnFood();
        graceTickPending = false;
        // Resuming works even while gameOver is still true from the last game, since setPaused2
        // only refuses to pause after game over.
        setPaused2(false);
        gameOver = false;
        turnPending = false;
        // Three lives are the number of collisions the player can survive by turning away.
        lives = 3;
        // Runs while paused and turnPending are false, so it only sets the requested direction.
        setDirection(startPosition.startDirection);
        score = 0;
        countdown = 3;
        // Countdown ticks run at one second; step switches to the level interval once countdown
        // reaches zero.
        timer.setInterval(1000L);
        timer.start();
    }

    /**
     * While countdown is positive a tick only counts down, so with countdown 3 the snake first
     * moves on the fourth call. After that each tick checks the head's next cell, handles a
     * blocked move, then shifts the snake, eats food and ages timed food.
     */
    public final void step() {
        CountdownGauge food;
        if (countdown > 0) {
            countdown--;
            if (countdown <= 0) {
                timer.setInterval(theme.getIntervalMillis());
            }
        } else {
            boolean canProceed = true;
            // Read once, so a key press during the step cannot make the check and the move differ.
            int direction = getDirection();
            if (snake.size() > 0) {
                int[] nextPos = nextCell((IconPainter) snake.elementAt(0), direction);
                int nextType = grid[nextPos[1]][nextPos[0]];
                IconPainter tail = (IconPainter) snake.lastElement();
                // The tail's cell counts as free because the tail leaves it on this same move; any
                // other snake cell blocks.
                boolean tailMoves = !(tail.column == nextPos[0] && tail.row == nextPos[1]);
                if (nextType == 1 || nextType == 2 || (nextType == 20 && tailMoves)) {
                    // the first blocked tick only slows down; the second one costs a move or ends the game
                    if (graceTickPending) {
                        // With one life left this branch does nothing and canProceed stays true,
                        // so the move below enters the blocked cell and ends the game.
                        if (lives > 1) {
                            setPaused2(true);
                            // The crash costs a life only if some direction leads to a
                            // non-blocking cell; otherwise the game ends at once.
                            if (canMove(0) || canMove(2) || canMove(1) || canMove(3)) {
                                turnPending = true;
                                lives--;
                                graceTickPending = false;
                                canProceed = false;
                                // Resets the last-moved direction to the head's actual style, so
                                // reversal checks in handleKey and handlePointer start from the
                                // way the snake really faces.
                                setNextDirection(((IconPainter) snake.elementAt(0)).style);
                                timer.setInterval(theme.getIntervalMillis());
                                // The board stays paused with turnPending set until setDirection
                                // picks a direction that canMove accepts.
                                showCrashDialog();
                                setPaused2(true);
                            } else {
                                lives = 0;
                                showGameOver();
                                canProceed = false;
                            }
                        }
                    } else {
                        graceTickPending = true;
                        canProceed = false;
                        // The second blocked check comes after half the level interval, for
                        // example 150 ms instead of 300 ms.
                        timer.setInterval(theme.getIntervalMillis() / 2);
                    }
                }
            }
            if (canProceed) {
                IconPainter tail = (IconPainter) snake.lastElement();
                // The tail cell is cleared before the head moves, so the head may enter the cell
                // the tail just left; the old tail position is kept for growth.
                grid[tail.row][tail.column] = 0;
                int oldCol = tail.column, oldRow = tail.row, oldStyle = tail.style;
                // Walks from tail to head, so each segment copies the position and style of the
                // one ahead before that one is overwritten.
                for (int i = snake.size() - 1; i >= 0; i--) {
                    IconPainter segment = (IconPainter) snake.elementAt(i);
                    if (i > 0) {
                        IconPainter prev = (IconPainter) snake.elementAt(i - 1);
                        segment.column = prev.column;
                        segment.row = prev.row;
                        segment.style = prev.style;
                    } else {
                        int[] newPos = nextCell(segment, direction);
                        segment.column = newPos[0];
                        segment.row = newPos[1];
                        segment.style = direction;
                        // Records the direction the head really moved, which the input handlers
                        // use to refuse a reversal.
                        setNextDirection(segment.style);
                        // Read before marking 20, so the code of the entered cell decides between
                        // crash, food and a plain move.
                        int cellContent = grid[segment.row][segment.column];
                        grid[segment.row][segment.column] = 20;
                        if (cellContent == 1 || cellContent == 2 || cellContent == 20) {
                            // Puts the blocking code back instead of leaving 20 in that cell.
                            grid[segment.row][segment.column] = cellContent;
                            showGameOver();
                        } else if (cellContent == 10 || cellContent == 11) {
                            // Setting j to the size ends the search after the first matching item.
                            // A timed item scores theme.getDelay(), a plain one theme.getSpeed(),
                            // and the snake grows by one segment at the saved tail position.
                            for (int j = 0; j < foodItems.size(); j++) {
                                food = (CountdownGauge) foodItems.elementAt(j);
                                if (food.column == segment.column && food.row == segment.row) {
                                    if (food.isTimed()) {
                                        score += theme.getDelay();
                                    } else {
                                        score += theme.getSpeed();
                                    }
                                    j = foodItems.size();
                                    snake.insertElementAt(new IconPainter(oldCol, oldRow, oldStyle), snake.size());
                                    grid[oldRow][oldCol] = 20;
                                }
                            }
                            // spawnFood replaces every food item, so any other item, bonus or not,
                            // is replaced along with the eaten one.
                            spawnFood();
                        }
                        // Expired timed items are collected first and removed afterwards, so
                        // foodItems never changes while it is being indexed.
                        Vector expired = new Vector();
                        for (int j = 0; j < foodItems.size(); j++) {
                            food = (CountdownGauge) foodItems.elementAt(j);
                            food.tick();
                            if (food.isTimed() && food.getRemaining() <= 0) {
                                expired.addElement(food);
                            }
                        }
                        while (expired.size() > 0) {
                            food = (CountdownGauge) expired.elementAt(0);
                            // The cell is cleared only if it still holds food; if the head stands
                            // on it, the 20 is kept.
                            if (grid[food.row][food.column] == 10 || grid[food.row][food.column] == 11) {
                                grid[food.row][food.column] = 0;
                            }
                            foodItems.removeElement(food);
                            expired.removeElement(food);
                        }
                        // A move that goes through after a grace tick restores the normal interval
                        // that was halved above.
                        if (graceTickPending) {
                            timer.setInterval(theme.getIntervalMillis());
                        }
                        graceTickPending = false;
                    }
                }
            }
        }
        // Reports to the listener on every tick, including countdown ticks and ticks where the
        // snake did not move.
        listener.onResult(new Cursor(), this, 1);
    }

    /**
     * Returns a new {column, row} one cell from the segment in the given direction, wrapping at
     * the edges: with 20 columns, moving right from column 19 gives column 0. An unknown direction
     * returns the segment's own cell.
     */
    private int[] nextCell(IconPainter segment, int direction) {
        int[] pos = new int[2];
        pos[0] = segment.column;
        pos[1] = segment.row;
        switch (direction) {
            case 0:
                pos[1]--;
                if (pos[1] < 0) {
                    pos[1] = rows - 1;
                }
                break;
            case 1:
                pos[0]++;
                if (pos[0] >= columns) {
                    pos[0] = 0;
                }
                break;
            case 2:
                pos[1]++;
                if (pos[1] >= rows) {
                    pos[1] = 0;
                }
                break;
            case 3:
                pos[0]--;
                if (pos[0] < 0) {
                    pos[0] = columns - 1;
                }
                break;
            default:
                break;
        }
        return pos;
    }

    /**
     * Clears every current food item from the grid, only where the cell still holds 10 or 11, then
     * places new food. A bonus item (code 11, built with 21) is added when the random value
     * exceeds 7, before the plain item, so the plain item's search already sees the 11 and avoids
     * that cell.
     */
    private void spawnFood() {
        CountdownGauge food;
        for (int i = 0; i < foodItems.size(); i++) {
            food = (CountdownGauge) foodItems.elementAt(i);
            if (grid[food.row][food.column] == 10 || grid[food.row][food.column] == 11) {
                grid[food.row][food.column] = 0;
            }
        }
        foodItems.removeAllElements();
        int bonusChance = RandomUtil.nextRandom(0, 11);
        if (bonusChance > 7) {
            int[] cell = randomFreeCell();
            foodItems.addElement(new CountdownGauge(cell[0], cell[1], 21));
            grid[cell[1]][cell[0]] = 11;
        }
        int[] position = randomFreeCell();
        foodItems.addElement(new CountdownGauge(position[0], position[1]));
        grid[position[1]][position[0]] = 10;
    }

    /**
     * Tries up to 40 random cells and returns the first empty one (code 0). If all tries fail it
     * scans the whole grid and keeps the last empty cell in row-major order; with no empty cell at
     * all it returns {0, 0}.
     */
    private int[] randomFreeCell() {
        int[] pos = new int[2];
        boolean found = false;
        for (int attempts = 0; !found && attempts < 40; attempts++) {
            int randomCol = RandomUtil.nextRandom(0, columns);
            int randomRow = RandomUtil.nextRandom(0, rows);
            if (grid[randomRow][randomCol] == 0) {
                pos[0] = randomCol;
                pos[1] = randomRow;
                found = true;
            }
        }
        if (!found) {
            for (int r = 0; r < rows; r++) {
                for (int c = 0; c < columns; c++) {
                    if (grid[r][c] == 0) {
                        pos[0] = c;
                        pos[1] = r;
                    }
                }
            }
        }
        return pos;
    }

    /**
     * Food and empty cells count as free, codes 1, 2 and 20 as blocked; unlike step, the tail's
     * own cell counts as blocked. Returns false for an empty snake.
     */
    private boolean canMove(int direction) {
        if (snake.size() > 0) {
            int[] nextPos = nextCell((IconPainter) snake.elementAt(0), direction);
            int cellContent = grid[nextPos[1]][nextPos[0]];
            if (cellContent != 1 && cellContent != 2 && cellContent != 20) {
                return true;
            }
        }
        return false;
    }

    private void showGameOver() {
        // buildResult runs first, stopping the timer and storing the score; its newRecord and
        // nextUnlocked flags choose the text.
        StringCodec resultData = buildResult();
        String dialogTitle = new StringBuffer().append(resources.getScreen().gameOverTitle).append("<br />").append(resources.getScreen().pointsReachedLabel).append(": ").append(score).toString();
        String screenTitle = "";
        String primaryButton = "";
        boolean singleButton = false;
        // A new record replaces the message, adds a level-unlocked line when the next level
        // unlocked in an early stage, always adds the upload text, and shows a single OK button.
        if (resultData.newRecord) {
            dialogTitle = new StringBuffer().append(resources.getScreen().newRecordLabel).append(": ").append(score).append(" ").append(resources.getScreen().pointsLabel).toString();
            screenTitle = resources.getScreen().newRecordLabel;
            if (resultData.nextUnlocked && theme.isEarlyStage()) {
                dialogTitle = new StringBuffer().append(dialogTitle).append("<br />").append(resources.getScreen().levelUnlockedLabel).toString();
            }
            dialogTitle = new StringBuffer().append(dialogTitle).append("<br />").append(resources.getScreen().uploadRecordText).toString();
            singleButton = true;
            primaryButton = resources.getScreen().okLabel;
        }
        gameOver = true;
        controller.setStartMode(false);
        // Three quarters of the width and half the height, centred: with clippedWidth 240 the
        // panel is 180 wide at x = 30, the same proportions as setCallback's kind-1 branch.
        int panelWidth = (clippedWidth / 2) + (clippedWidth / 4);
        int panelHeight = clippedHeight / 2;
        ScrollPanel panel = new ScrollPanel((clippedWidth - panelWidth) / 2, (clippedHeight - panelHeight) / 2, panelWidth, panelHeight, 0x05, TextRenderer.getFont(0x04), screenTitle, resources.getScreen().backLabel, primaryButton, 1);
        panel.applyStyle(4, 4, 4, 4, TextRenderer.getGrayColors(6), 0x00, new int[]{0x00, 0x00, 0x00});
        panel.setHeaderVisible(true);
        panel.setScrolled(true);
        DialogText messageText = new DialogText(20, 20, true, panel, dialogTitle, 2, TextRenderer.getFont(0x04), resources.isOnlineMode());
        messageText.configure(singleButton, app);
        panel.setBody(messageText);
        listener.onResult(panel, this, 1);
    }

    /**
     * This also stops the timer and unpauses the board. A score of 100 or more is passed as the
     * high flag.
     */
    public final StringCodec buildResult() {
        timer.stop(true);
        setPaused2(false);
        boolean highScoreFlag = false;
        if (score >= 100) {
            highScoreFlag = true;
        }
        RecordManager storage = app.getStore();
        GameState completion = new GameState(currentLevel, score, highScoreFlag);
        return storage.applyRecord(completion, false);
    }

    public final void showHelpDialog() {
        // Width is the screen minus 12 and height five sixths: with clippedHeight 320 the panel is
        // 160 + 106 = 266 high with its top at 27.
        int panelWidth = clippedWidth - 12;
        int panelHeight = (clippedHeight / 2) + (clippedHeight / 3);
        ScrollPanel panel = new ScrollPanel((clippedWidth - panelWidth) / 2, (clippedHeight - panelHeight) / 2, panelWidth, panelHeight, 0x05, TextRenderer.getFont(0x04), resources.getScreen().helpTitle, resources.getScreen().backLabel, "", 2);
        panel.applyStyle(4, 4, 4, 4, TextRenderer.getGrayColors(6), 0x00, new int[]{0x00, 0x00, 0x00});
        panel.setHeaderVisible(true);
        panel.setScrolled(true);
        panel.setBody(new DialogText(20, 20, true, panel, resources.getScreen().helpHtml, 3, TextRenderer.getFont(0x01), resources.isOnlineMode()));
        listener.onResult(panel, this, 1);
    }

    public final void showCrashDialog() {
        // Shown after a survived crash with lives already decremented, so the message reports the
        // lives that remain. It uses the game-over panel's size but passes 2 as last argument,
        // like the help panel.
        int panelWidth = (clippedWidth / 2) + (clippedWidth / 4);
        int panelHeight = clippedHeight / 2;
        ScrollPanel panel = new ScrollPanel((clippedWidth - panelWidth) / 2, (clippedHeight - panelHeight) / 2, panelWidth, panelHeight, 0x05, TextRenderer.getFont(0x04), resources.getScreen().crashTitle, resources.getScreen().backLabel, "", 2);
        panel.applyStyle(4, 4, 4, 4, TextRenderer.getGrayColors(6), 0x00, new int[]{0x00, 0x00, 0x00});
        panel.setHeaderVisible(true);
        panel.setScrolled(true);
        panel.setBody(new DialogText(20, 20, true, panel,
                new StringBuffer().append(resources.getScreen().livesLeftPrefix).append(lives).append(resources.getScreen().livesLeftSuffix).toString(), 2,
                TextRenderer.getFont(0x04), resources.isOnlineMode()));
        listener.onResult(panel, this, 1);
    }

    /**
     * Offers the four designs as buttons with ids 0 to 3, and pre-selects the one matching the
     * current scheme, falling back to the classic one.
     */
    public final void showDesignMenu() {
        int panelWidth = clippedWidth - 12;
        int panelHeight = (clippedHeight / 2) + (clippedHeight / 3);
        ScrollPanel panel = new ScrollPanel((clippedWidth - panelWidth) / 2, (clippedHeight - panelHeight) / 2, panelWidth, panelHeight, 0x05, TextRenderer.getFont(0x04), resources.getScreen().changeDesignTitle, resources.getScreen().chooseLabel, resources.getScreen().backLabel, 2);
        panel.applyStyle(4, 4, 4, 4, TextRenderer.getGrayColors(6), 0x00, new int[]{0x00, 0x00, 0x00});
        panel.setHeaderVisible(true);
        panel.setScrolled(true);
        TextButton classicButton = new TextButton(resources.getScreen().designClassic, this, 0, TextRenderer.getFont(0x04), resources.isOnlineMode());
        TextButton roundedButton = new TextButton(resources.getScreen().designRounded, this, 1, TextRenderer.getFont(0x04), resources.isOnlineMode());
        TextButton snakeButton = new TextButton(resources.getScreen().designSnake2, this, 2, TextRenderer.getFont(0x04), resources.isOnlineMode());
        TextButton modernButton = new TextButton(resources.getScreen().designModern, this, 3, TextRenderer.getFont(0x04), resources.isOnlineMode());
        panel.setBody(classicButton);
        panel.setBody(roundedButton);
        panel.setBody(snakeButton);
        panel.setBody(modernButton);
        switch (theme.getScheme()) {
            case 1:
                panel.addChild(roundedButton);
                break;
            case 2:
                panel.addChild(snakeButton);
                break;
            case 3:
                panel.addChild(modernButton);
                break;
            default:
                panel.addChild(classicButton);
                break;
        }
        listener.onResult(panel, this, 1);
    }

    /**
     * Stores the scheme both in the theme and in the saved settings, so it persists into the next
     * setup.
     */
    public final void setDesign(int value) {
        theme.setScheme(value);
        app.getSaveRecord().setDesign(value);
        app.getSaveRecord().save();
    }

    /**
     * Re-centres an open panel for the current clipped size: kind 2 gets the large help and design
     * bounds, kind 1 the smaller game-over bounds, and other kinds are left as they are.
     */
    public final void setCallback(Widget2 rootGroup) {
        if (rootGroup.getKind() == 2) {
            ScrollPanel panel = (ScrollPanel) rootGroup;
            int panelWidth = clippedWidth - 12;
            int panelHeight = (clippedHeight / 2) + (clippedHeight / 3);
            panel.setBounds((clippedWidth - panelWidth) / 2, (clippedHeight - panelHeight) / 2, panelWidth, panelHeight, 0x05);
        } else if (rootGroup.getKind() == 1) {
            ScrollPanel panel = (ScrollPanel) rootGroup;
            int panelWidth = (clippedWidth / 2) + (clippedWidth / 4);
            int panelHeight = clippedHeight / 2;
            panel.setBounds((clippedWidth - panelWidth) / 2, (clippedHeight - panelHeight) / 2, panelWidth, panelHeight, 0x05);
        }
    }

    /**
     * A pause request after game over is ignored, while a resume always goes through. Resuming
     * wakes every thread waiting on app.lock and ends any turn wait; either way the controller's
     * pause label is updated.
     */
    public final void setPaused2(boolean paused) {
        if (!paused || !gameOver) {
            timer.setPaused(paused);
            if (!paused) {
                synchronized (app.lock) {
                    app.lock.notifyAll();
                }
                turnPending = false;
            }
            this.paused = paused;
            controller.setPauseLabel(paused);
        }
    }

    private int getDirection() {
        int direction;
        synchronized (directionLock) {
            direction = currentDirection;
        }
        return direction;
    }

    /**
     * During a crash turn wait, a direction whose cell canMove accepts resumes the game, while a
     * blocked choice only updates the request and the game keeps waiting.
     */
    private void setDirection(int direction) {
        synchronized (directionLock) {
            currentDirection = direction;
        }
        if (paused && turnPending && canMove(direction)) {
            setPaused2(false);
        }
    }

    private int getNextDirection() {
        int direction;
        synchronized (nextDirectionLock) {
            direction = nextDirection;
        }
        return direction;
    }

    private void setNextDirection(int direction) {
        synchronized (nextDirectionLock) {
            nextDirection = direction;
        }
    }

    // True while the timer is paused; the pause key of MainMenu2 then continues the game.
    public final boolean isTimerRunning() {
        return timer.isPaused();
    }

    public final boolean isTurning() {
        return turnPending;
    }

    /**
     * Board's own pause and sound members are fixed: the getters report false and the setters do
     * nothing, while this board pauses through setPaused2.
     */
    @Override
    public final boolean isPaused() {
        return false;
    }

    @Override
    public final boolean isSoundOn() {
        return false;
    }

    @Override
    public final void setPaused(boolean paused) {
    }

    @Override
    public final void setSoundOn(boolean soundOn) {
    }

    @Override
    public final boolean isFocusable() {
        return true;
    }

    @Override
    public final boolean hasFocus() {
        return true;
    }

    @Override
    public final void releaseFocus() {
    }

    @Override
    public final int getVisibleTop() {
        return 0x00;
    }

    @Override
    public final int getVisibleBottom() {
        return getHeight2();
    }

    @Override
    public final Object getItem(int index) {
        return null;
    }

    @Override
    public final boolean handleKey(int keyCode) {
        if (!paused || (paused && turnPending)) {
            int currentTurn = getNextDirection();
            if (keyMapper.isKeyPressed(keyCode, new int[]{222, 208})) {
                if (currentTurn != 0) {
                    setDirection(2);
                }
            } else if (keyMapper.isKeyPressed(keyCode, new int[]{221, 202})) {
                if (currentTurn != 2) {
                    setDirection(0);
                }
            } else if (keyMapper.isKeyPressed(keyCode, new int[]{223, 204})) {
                if (currentTurn != 1) {
                    setDirection(3);
                }
            } else if (keyMapper.isKeyPressed(keyCode, new int[]{224, 206})) {
                if (currentTurn != 3) {
                    setDirection(1);
                }
            }
        }
        return false;
    }

    /**
     * On a press (type 1), the quadrant of the press relative to the head's screen corner picks
     * the turn. While waiting to turn after a collision, the larger offset decides between the two
     * candidate directions.
     */
    @Override
    public final boolean handlePointer(int x, int y, int type) {
        // Outside a turn wait a tap always turns perpendicular to the last move: moving right (1),
        // a tap up and left of the head goes up; moving down (2), the same tap goes left. A tap
        // exactly on the head's row or column falls into the first quadrant tested, in the order
        // upper-left, upper-right, lower-right, lower-left.
        if (type == 1 && (!paused || (paused && turnPending))) {
            int currentTurn = getNextDirection();
            if ((x <= touchPoint.column) && (y <= touchPoint.row)) {
                // Example: head corner at (100, 100) and a tap at (90, 60) give a horizontal
                // offset of 10 and a vertical one of 40, so the turn is up.
                if (paused && turnPending && (currentTurn == 0 || currentTurn == 3)) {
                    if ((touchPoint.column - x) < (touchPoint.row - y)) {
                        setDirection(0);
                    } else {
                        setDirection(3);
                    }
                } else if (currentTurn != 2 && currentTurn != 0) {
                    setDirection(0);
                } else {
                    setDirection(3);
                }
            } else if ((x >= touchPoint.column) && (y <= touchPoint.row)) {
                if (paused && turnPending && (currentTurn == 0 || currentTurn == 1)) {
                    if ((x - touchPoint.column) < (touchPoint.row - y)) {
                        setDirection(0);
                    } else {
                        setDirection(1);
                    }
                } else if (currentTurn != 2 && currentTurn != 0) {
                    setDirection(0);
                } else {
                    setDirection(1);
                }
            } else if ((x >= touchPoint.column) && (y >= touchPoint.row)) {
                if (paused && turnPending && (currentTurn == 2 || currentTurn == 1)) {
                    if ((x - touchPoint.column) < (y - touchPoint.row)) {
                        setDirection(2);
                    } else {
                        setDirection(1);
                    }
                } else if (currentTurn != 2 && currentTurn != 0) {
                    setDirection(2);
                } else {
                    setDirection(1);
                }
            } else if ((x <= touchPoint.column) && (y >= touchPoint.row)) {
                if (paused && turnPending && (currentTurn == 2 || currentTurn == 3)) {
                    if ((touchPoint.column - x) < (y - touchPoint.row)) {
                        setDirection(2);
                    } else {
                        setDirection(3);
                    }
                } else if (currentTurn != 2 && currentTurn != 0) {
                    setDirection(2);
                } else {
                    setDirection(3);
                }
            }
        }
        return false;
    }

    @Override
    public final void layoutContent() {
        // Leaves room for margin and padding on both sides and, vertically, for the gap and two
        // text lines, score above and level below. Example: width 240, height 300, font height 14
        // and 20 x 16 cells give 230 x 256 available, cells 11 and 16 wide, so cellSize is 11.
        int availableWidth = getWidth() - (2 * margin) - (2 * padding);
        int availableHeight = getHeight2() - (2 * margin) - (2 * padding) - gapHeight - (2 * font.getHeight());
        int widthCell = availableWidth / columns;
        int heightCell = availableHeight / rows;

        if (widthCell < heightCell) {
            cellSize = widthCell;
        } else {
            cellSize = heightCell;
        }
        // Centres the board in the leftover space: continuing the example, boardOffsetX = 5 + (230
        // - 220) / 2 = 10 and boardOffsetY = 2 + 14 + 6 + 3 + (256 - 176) / 2 = 65.
        boardOffsetX = margin + padding + (availableWidth - (cellSize * columns)) / 2;
        boardOffsetY = margin + font.getHeight() + gapHeight + padding + (availableHeight - (cellSize * rows)) / 2;

        boardHeightPx = cellSize * rows;
        hasBackground = false;
        // The title image is used only when boardOffsetY exceeds its height by more than 5 pixels.
        if (background != null && boardOffsetY > background.getHeight() + 5) {
            hasBackground = true;
        }
    }

    @Override
    public final Image getImage() {
        IconPainter segment;
        Image result = Image.createImage(clippedWidth, clippedHeight);
        Graphics canvas = result.getGraphics();
        theme.applyLightFill(canvas);
        canvas.fillRect(0, 0, clippedWidth, clippedHeight);
        if (hasBackground) {
            canvas.drawImage(background, (clippedWidth - background.getWidth()) / 2, 1, Graphics.TOP | Graphics.LEFT);
        }

        canvas.setFont(font);
        theme.applyBlackFill(canvas);
        canvas.drawString(new StringBuffer().append(resources.getScreen().pointsLabel).append(": ").append(score).toString(), boardOffsetX, boardOffsetY - padding - font.getHeight(), Graphics.TOP | Graphics.LEFT);
        canvas.drawString(new StringBuffer().append(resources.getScreen().livesLabel).append(": ").append(lives).toString(), clippedWidth - boardOffsetX, boardOffsetY - padding - font.getHeight(), Graphics.TOP | Graphics.RIGHT);
        canvas.setFont(TextRenderer.getFont(0x01));
        canvas.drawString(new StringBuffer().append(resources.getScreen().levelSpeedLabel).append(": ").append(currentLevel).append("/").append(speed).toString(), clippedWidth - boardOffsetX, boardOffsetY + boardHeightPx + padding, Graphics.TOP | Graphics.RIGHT);
        canvas.setFont(font);
        theme.applyMidTone(canvas);
        int cellsWidth = cellSize * columns;
        int cellsHeight = cellSize * rows;
        // Three nested one-pixel rectangles form a three-pixel border just outside the cells.
        canvas.drawRect(boardOffsetX - 1, boardOffsetY - 1, cellsWidth + 2, cellsHeight + 2);
        canvas.drawRect(boardOffsetX - 2, boardOffsetY - 2, cellsWidth + 4, cellsHeight + 4);
        canvas.drawRect(boardOffsetX - 3, boardOffsetY - 3, cellsWidth + 6, cellsHeight + 6);

        CountdownGauge food;
        for (int i = 0; i < foodItems.size(); i++) {
            food = (CountdownGauge) foodItems.elementAt(i);
            food.drawGauge(canvas, boardOffsetX + (food.column * cellSize), boardOffsetY + (food.row * cellSize), cellSize, cellSize);
        }
        // Drawn from tail to head; the head's corner is stored in touchPoint for handlePointer.
        for (int i = snake.size() - 1; i >= 0; i--) {
            segment = (IconPainter) snake.elementAt(i);
            int turnCode = 0;
            if (i == 0) {
                touchPoint.column = boardOffsetX + (segment.column * cellSize);
                touchPoint.row = boardOffsetY + (segment.row * cellSize);
                turnCode = 5;
            } else {
                // A body segment compares its style with the segment ahead of it: the same style
                // gives 0, a turn gives a corner code 1 to 4. Example: a segment that moved up (0)
                // behind one that moved right (1) gets 2.
                int currentDir = segment.style;
                int previousDir = ((IconPainter) snake.elementAt(i - 1)).style;
                if (currentDir != previousDir) {
                    if ((currentDir == 0 && previousDir == 1) || (currentDir == 3 && previousDir == 2)) {
                        turnCode = 2;
                    } else if ((currentDir == 0 && previousDir == 3) || (currentDir == 1 && previousDir == 2)) {
                        turnCode = 3;
                    } else if ((currentDir == 2 && previousDir == 1) || (currentDir == 3 && previousDir == 0)) {
                        turnCode = 1;
                    } else if ((currentDir == 2 && previousDir == 3) || (currentDir == 1 && previousDir == 0)) {
                        turnCode = 4;
                    }
                }
            }
            segment.drawIcon(canvas, boardOffsetX + (segment.column * cellSize), boardOffsetY + (segment.row * cellSize), cellSize, cellSize, theme.getScheme(), turnCode);
        }
        theme.applyDarkTone(canvas);
        // Only code-2 cells are filled here, one pixel larger than the cell, so neighbouring walls
        // touch.
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                if (grid[r][c] == 2) {
                    canvas.fillRect(boardOffsetX + c * cellSize, boardOffsetY + r * cellSize, cellSize + 1, cellSize + 1);
                }
            }
        }
        // The popup appears during the countdown, a manual pause (not a crash turn wait) or game
        // over, and its text follows that order of priority.
        if (countdown > 0 || (paused && !turnPending) || gameOver) {
            String statusText = "";
            if (countdown > 0) {
                statusText = new StringBuffer().append(resources.getScreen().startInLabel).append(" ").append(countdown).toString();
            } else if (paused) {
                statusText = resources.getScreen().pauseBanner;
            } else if (gameOver) {
                statusText = resources.getScreen().gameOverBanner;
            }
            int padding3 = 3;
            int padding20 = 20;
            int textWidth = font.stringWidth(statusText);
            // The text is padded by 20 and then by a 3-pixel rounded frame on each side: text 60
            // wide and 14 high gives a 106 x 60 popup, centred on the screen.
            int popupWidth = textWidth + padding20 + padding20 + padding3 + padding3;
            int popupHeight = font.getHeight() + padding20 + padding20 + padding3 + padding3;
            Image popupImage = Image.createImage(popupWidth, popupHeight);
            Graphics popupGraphics = popupImage.getGraphics();
            theme.applyLightFill(popupGraphics);
            popupGraphics.fillRect(0, 0, popupImage.getWidth(), popupImage.getHeight());
            popupGraphics.setFont(font);
            theme.applyBlackEdge(popupGraphics);
            popupGraphics.fillRoundRect(0, 0, popupWidth, popupHeight, 8, 8);
            theme.applyLightFill(popupGraphics);
            popupGraphics.fillRoundRect(padding3, padding3, popupWidth - padding3 - padding3, popupHeight - padding3 - padding3, 8, 8);
            theme.applyBlackText(popupGraphics);
            popupGraphics.drawString(statusText, padding3 + padding20, padding3 + padding20, Graphics.TOP | Graphics.LEFT);
            TextRenderer.drawInvertedImage(popupImage, canvas, 80, (clippedWidth - popupWidth) / 2, (clippedHeight - popupHeight) / 2);
        }
        return result;
    }
}
