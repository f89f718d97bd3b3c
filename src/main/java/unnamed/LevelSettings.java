package unnamed;

import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Settings of one game: the level's barrier layout and start cell, the speed and the design. The
 * 30 layouts come from the text resource /levels.txt, read once: 15 lines of 20 cells per level,
 * '.' free, '#' wall, and one of '^', '>', 'v', '<' for the start cell and heading.
 */
public final class LevelSettings {
    private static final int COLUMNS = 20;
    private static final int ROWS = 15;
    private static final String CELLS = ".#^>v<";
    /**
     * Lines of all levels, shared by every instance and filled on first use.
     */
    private static Vector lines = null;

    // Per design 0..3: background, board frame and wall colours.
    private static final int[] LIGHT = {0xC7D59F, 0xC7D59F, 0xA9C47F, 0xFFFFFF};
    private static final int[] MID = {0x4A5A3A, 0x4A5A3A, 0x2F3D1F, 0x999999};
    private static final int[] DARK = {0x1E2A14, 0x1E2A14, 0x2F3D1F, 0x333333};

    private int level;
    private int speed;
    private int scheme;
    private int[] layout = null;
    private GridConfig gridConfig = new GridConfig(COLUMNS / 2, ROWS / 2, 1);

    public LevelSettings(int level, int speed, int design) {
        this.level = level;
        this.speed = speed;
        setScheme(design);
        Vector all = readLines();
        // With too few lines, including a missing or short /levels.txt, the board has no walls and
        // starts at 10,7 heading right (20/2, 15/2, 1).
        if (all.size() < level * ROWS) {
            return;
        }
        int[] cells = new int[COLUMNS * ROWS];
        boolean walls = false;
        for (int row = 0; row < ROWS; row++) {
            String line = (String) all.elementAt((level - 1) * ROWS + row);
            for (int column = 0; column < COLUMNS; column++) {
                // Index in CELLS: 0 free, 1 wall, 2 to 5 a heading plus 2. readLines keeps only
                // lines made of these characters, so this is never -1.
                int code = CELLS.indexOf(line.charAt(column));
                if (code == 1) {
                    cells[row * COLUMNS + column] = 2;
                    walls = true;
                } else if (code >= 2) {
                    // If several start marks appear, the last one in reading order wins.
                    gridConfig = new GridConfig(column, row, code - 2);
                }
            }
        }
        // A board of only free cells stays null, so getLayout treats it as wallless.
        if (walls) {
            layout = cells;
        }
    }

    /**
     * Keeps the lines of 20 cells and skips every other line, such as the level headings.
     */
    private static synchronized Vector readLines() {
        if (lines == null) {
            lines = new Vector();
            try {
                // A missing resource makes the read throw. The catch leaves the cache empty, and
                // since it is no longer null it is never read again.
                InputStream input = LevelSettings.class.getResourceAsStream("/levels.txt");
                StringBuffer line = new StringBuffer();
                int read;
                do {
                    read = input.read();
                    // End of stream flushes the last line like '\n', so no trailing newline is
                    // needed. trim also drops the '\r' of CRLF lines.
                    if (read == '\n' || read == -1) {
                        String text = line.toString().trim();
                        boolean cells = text.length() == COLUMNS;
                        for (int i = 0; cells && i < COLUMNS; i++) {
                            cells = CELLS.indexOf(text.charAt(i)) >= 0;
                        }
                        if (cells) {
                            lines.addElement(text);
                        }
                        line.setLength(0);
                    } else {
                        // Each byte becomes one char, so only single-byte text reads as written.
                        line.append((char) read);
                    }
                } while (read != -1);
                input.close();
            } catch (Exception e) {
            }
        }
        return lines;
    }

    /**
     * The level's cells row by row, 0 free and 2 wall, or null for a board without walls.
     */
    public final int[] getLayout() {
        return layout;
    }

    public final GridConfig getGridConfig() {
        return gridConfig;
    }

    /**
     * Milliseconds per step: 400 at speed 1 down to 85 at speed 10.
     */
    public final long getIntervalMillis() {
        return 400 - 35 * (speed - 1);
    }

    /**
     * Points for normal food: 5 at speed 1 up to 14 at speed 10.
     */
    public final int getSpeed() {
        return 4 + speed;
    }

    /**
     * Points for bonus food: triple the normal points.
     */
    public final int getDelay() {
        return 3 * getSpeed();
    }

    public final int getScheme() {
        return scheme;
    }

    public final void setScheme(int scheme) {
        this.scheme = scheme;
    }

    /**
     * True while a next level exists to be unlocked.
     */
    public final boolean isEarlyStage() {
        // Level 30 is the last, so its result never unlocks another.
        return level < 30;
    }

    public final void applyLightFill(Graphics g) {
        g.setColor(LIGHT[scheme]);
    }

    public final void applyBlackFill(Graphics g) {
        g.setColor(0x000000);
    }

    public final void applyMidTone(Graphics g) {
        g.setColor(MID[scheme]);
    }

    public final void applyDarkTone(Graphics g) {
        g.setColor(DARK[scheme]);
    }

    public final void applyBlackEdge(Graphics g) {
        g.setColor(0x000000);
    }

    public final void applyBlackText(Graphics g) {
        g.setColor(0x000000);
    }
}
