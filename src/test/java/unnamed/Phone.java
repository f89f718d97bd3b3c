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
        Vector args = new Vector();
        args.addElement("--appclassloader");
        args.addElement("system");
        args.addElement("--rms");
        args.addElement("memory");
        if (jadLines.length > 0) {
            File jad = File.createTempFile("snake", ".jad");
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
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Displayable d = current();
            if (type.isInstance(d)) {
                return type.cast(d);
            }
            Thread.sleep(20);
        }
        fail("no " + type.getSimpleName() + " on the screen, but " + current());
        return null;
    }

    /** Runs the command with the given label on the current screen, as its soft key would. */
    static void command(String label) throws Exception {
        Displayable d = current();
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        Vector commands = new Vector((Vector) getCommands.invoke(d));
        if (d instanceof List) {
            commands.addElement(get(d, "selCommand"));
        }
        for (int i = 0; i < commands.size(); i++) {
            Command c = (Command) commands.elementAt(i);
            if (c.getLabel().equals(label)) {
                display().commandAction(c, d);
                return;
            }
        }
        fail("no command " + label + " on " + d);
    }

    static MidletController controller() throws Exception {
        return (MidletController) get(midlet(), "controller");
    }

    /** Reads a private field, searching the class and its superclasses. */
    static Object get(Object target, String name) throws Exception {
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
