package unnamed;

import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts the real MIDlet in MicroEmulator's headless mode, once per test JVM, and
 * works its screens the way the phone does.
 */
final class Phone {
    private Phone() {
    }

    /**
     * Starts run.Snake with an in-memory record store; jadLines, if any, are the JAD's properties.
     */
    static void start(String... jadLines) throws Exception {
        start(new String[0], jadLines);
    }

    /** The same with more emulator options, such as "--resizableDevice", "320", "240". */
    static void start(String[] options, String... jadLines) throws Exception {
        Vector args = new Vector();
        for (int i = 0; i < options.length; i++) {
            args.addElement(options[i]);
        }
        // The system class loader lets the test cast the MIDlet's objects to its own classes.
        // "memory" keeps records out of files, so nothing outlives the JVM.
        args.addElement("--appclassloader");
        args.addElement("system");
        args.addElement("--rms");
        args.addElement("memory");
        // A JAD is written only when properties are given. Its first lines name run.Snake as the
        // MIDlet.
        if (jadLines.length > 0) {
            File jad = File.createTempFile("snake", ".jad");
            // The temporary JAD is removed when the JVM exits.
            jad.deleteOnExit();
            FileWriter out = new FileWriter(jad);
            out.write("MIDlet-1: Snake, , run.Snake\nMIDlet-Name: Snake\n");
            for (int i = 0; i < jadLines.length; i++) {
                out.write(jadLines[i] + "\n");
            }
            out.close();
            args.addElement("--propertiesjad");
            args.addElement(jad.getPath());
        }
        args.addElement("run.Snake");
        String[] array = new String[args.size()];
        args.copyInto(array);
        Headless.main(array);
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static MIDlet midlet() {
        return MIDletBridge.getMIDletAccess().midlet;
    }

    static Displayable current() {
        return display().getCurrent();
    }

    /** Waits up to 10 s for a screen of the given class and returns it. */
    static <T> T waitFor(Class<T> type) throws Exception {
        // Polls every 20 ms. On timeout it fails naming the screen actually shown.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Displayable d = current();
            if (type.isInstance(d)) {
                return type.cast(d);
            }
            Thread.sleep(20);
        }
        fail("no " + type.getSimpleName() + " on the screen, but " + current());
        // Not reached, since fail throws.
        return null;
    }

    /** Runs the command with the given label on the current screen, as its soft key would. */
    static void command(String label) throws Exception {
        Displayable d = current();
        // getCommands is not public, so it is called through reflection.
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        // A copy, so adding the select command leaves the screen's own list unchanged.
        Vector commands = new Vector((Vector) getCommands.invoke(d));
        if (d instanceof List) {
            // A List's select command is not among its added commands but in the field selCommand,
            // so it is added to be found by label.
            commands.addElement(get(d, "selCommand"));
        }
        for (int i = 0; i < commands.size(); i++) {
            Command c = (Command) commands.elementAt(i);
            // The first command with the label wins.
            if (c.getLabel().equals(label)) {
                display().commandAction(c, d);
                // Waits for the event thread, so the command's effect is visible when this
                // returns.
                sync();
                return;
            }
        }
        fail("no command " + label + " on " + d);
    }

    static MidletController controller() throws Exception {
        return (MidletController) get(midlet(), "controller");
    }

    /** Presses a key on the current screen: -1 up, -2 down, -3 left, -4 right, -6 and -7 soft keys. */
    static void key(int code) throws Exception {
        display().keyPressed(code);
        sync();
    }

    /** Waits until the phone's event thread has handled everything queued before this call. */
    static void sync() throws Exception {
        // The array serves as a flag the runnable can set and as the monitor both threads use.
        final boolean[] done = {false};
        display().getDisplay().callSerially(new Runnable() {
            public void run() {
                synchronized (done) {
                    done[0] = true;
                    done.notifyAll();
                }
            }
        });
        synchronized (done) {
            while (!done[0]) {
                // A timed-out wait only loops again, so this returns only after the runnable has
                // run.
                done.wait(10000);
            }
        }
    }

    /**
     * Opens the level list as the main menu does, picks a level and a speed, and returns the board.
     * A level after the first is opened first by a record of 100 points for the one before.
     */
    static GameScreen2 startGame(int level, int speed) throws Exception {
        MidletController mc = controller();
        // A level after the first opens only when the one before has 100 points, so this record
        // unlocks it.
        if (level > 1) {
            mc.getStore().applyRecord(new GameState(level - 1, 100, true), false);
        }
        // The handler changes when the new board is made. Comparing with the old one tells when it
        // is ready.
        Object before = get(mc, "handler");
        GameScreen levels = new GameScreen(mc, new MainMenu(mc));
        mc.show(levels);
        sync();
        levels.setSelectedIndex(level - 1, true);
        String choose = mc.getMenu().getScreen().chooseLabel;
        command(choose);
        // Speed n is entry n - 1 of the speed list.
        waitFor(LevelMenu.class).setSelectedIndex(speed - 1, true);
        command(choose);
        waitFor(AlertScreen.class);
        // Has no timeout and waits until the new board is set.
        while (get(mc, "handler") == before) {
            Thread.sleep(20);
        }
        return (GameScreen2) get(mc, "handler");
    }

    /**
     * Ends the board's timer thread, so that the test takes the steps itself, and counts the
     * countdown down.
     */
    static void stopTimer(GameScreen2 board) throws Exception {
        GameTimer timer = (GameTimer) get(board, "timer");
        // Unpausing and notifying the lock wake a timer that waits while paused, so it sees the
        // stop and ends. After join, only the test steps the board.
        timer.stop(true);
        timer.setPaused(false);
        synchronized (controller().lock) {
            controller().lock.notifyAll();
        }
        timer.join();
        // Runs the countdown out, so the next step moves the snake.
        while (getInt(board, "countdown") > 0) {
            board.step();
        }
    }

    /** Replaces all food on the board with one food, a bonus food when bonus is set. */
    static void placeFood(GameScreen2 board, int column, int row, boolean bonus) throws Exception {
        int[][] grid = (int[][]) get(board, "grid");
        Vector foods = (Vector) get(board, "foodItems");
        // Clears each old food's cell first, so no food mark stays on the grid.
        for (int i = 0; i < foods.size(); i++) {
            CountdownGauge food = (CountdownGauge) foods.elementAt(i);
            grid[food.row][food.column] = 0;
        }
        foods.removeAllElements();
        // Made with 21, the bonus food is still there after 20 steps and gone after the 21st, as
        // PlayTest checks.
        foods.addElement(bonus ? new CountdownGauge(column, row, 21) : new CountdownGauge(column, row));
        // The grid marks food with 10 and bonus food with 11.
        grid[row][column] = bonus ? 11 : 10;
    }

    /** Walls in the free cells around the head, so that the snake has nowhere to go. */
    static void boxIn(GameScreen2 board) throws Exception {
        int[][] grid = (int[][]) Phone.get(board, "grid");
        IconPainter head = Phone.head(board);
        // Offsets as (column, row) in the order up, right, down, left.
        int[][] around = {{0, -1}, {1, 0}, {0, 1}, {-1, 0}};
        for (int i = 0; i < around.length; i++) {
            // Adding the size before the modulo wraps at the edges: row 0 up gives (0 - 1 + 15) %
            // 15 = 14.
            int row = (head.row + around[i][1] + 15) % 15;
            int column = (head.column + around[i][0] + 20) % 20;
            // Cells holding 20 are kept. Every other neighbour gets 2, the value level walls have.
            if (grid[row][column] != 20) {
                grid[row][column] = 2;
            }
        }
    }

    /** Puts food in the cell ahead of the head and takes the step that eats it. */
    static void feed(GameScreen2 board) throws Exception {
        IconPainter head = head(board);
        // head.style indexes the same up, right, down, left order, so the food lands where the
        // next step goes.
        int[][] ahead = {{0, -1}, {1, 0}, {0, 1}, {-1, 0}};
        placeFood(board, (head.column + ahead[head.style][0] + 20) % 20,
                (head.row + ahead[head.style][1] + 15) % 15, false);
        board.step();
    }

    static IconPainter head(GameScreen2 board) throws Exception {
        // Element 0 of the snake is the head.
        return (IconPainter) ((Vector) get(board, "snake")).elementAt(0);
    }

    static int getInt(Object target, String name) throws Exception {
        return ((Integer) get(target, name)).intValue();
    }

    static boolean is(Object target, String name) throws Exception {
        return ((Boolean) get(target, name)).booleanValue();
    }

    /** Reads a private field, searching the class and its superclasses. */
    static Object get(Object target, String name) throws Exception {
        // getDeclaredField sees only the class's own fields, so the search walks up the
        // superclasses. The first match wins.
        for (Class c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
            }
        }
        throw new NoSuchFieldException(name);
    }
}
