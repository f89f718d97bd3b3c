/*
 * Runs the game on an emulated 320 by 240 device and drives the MIDlet lifecycle through the
 * emulator's MIDlet access. It dismisses the language form, starts a game and checks where the key
 * bar sits. It then pauses and destroys the MIDlet and reads the stored records.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * A landscape screen puts the soft-key bar at the side; the MIDlet's pauseApp pauses the game and
 * destroyApp keeps its result.
 */
public class LifecycleTest {

    @Test
    public void landscapeBarAtTheSidePauseAppPausesAndDestroyAppKeepsTheResult() throws Exception {
        Phone.start(new String[] {"--resizableDevice", "320", "240"}, "AppVnxScrProportion: 0");
        Phone.waitFor(LanguageForm.class);
        Phone.command("Cancel");
        Phone.waitFor(MainMenu.class);
        GameScreen2 board = Phone.startGame(1, 2);
        MainMenu2 keys = (MainMenu2) Phone.get(board, "controller");
        assertTrue(Phone.is(keys, "verticalLayout"));
        // On a 320-wide screen, a bar at the side starts to the right of x 200 and spans the full
        // 240 height.
        assertTrue(keys.getPosX() > 200);
        assertEquals(240, keys.getHeight2());

        // With the timer stopped, only the fed step changes the score. At speed 2, normal food is
        // worth 4 + 2 = 6 points, the value the saved record must hold.
        Phone.stopTimer(board);
        Phone.feed(board);
        MIDletBridge.getMIDletAccess().pauseApp();
        assertTrue(Phone.is(board, "paused"));

        MidletController controller = Phone.controller();
        MIDletBridge.getMIDletAccess().destroyApp(true);
        Vector records = controller.getStore().getRecords();
        assertEquals(1, records.size());
        assertEquals(6, ((GameState) records.elementAt(0)).points);
    }
}
