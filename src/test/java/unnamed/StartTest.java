/*
 * Runs one start of the MIDlet through its first screens: the splash, the language form, each of
 * the seven main menu entries in turn and back, and finally Exit.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Test;

import run.Snake;

/**
 * The start job: splash, the language form on the first start, the main menu with its seven
 * entries, and exit.
 */
public class StartTest {

    @Test
    public void splashThenLanguageFormThenMenuWhoseEntriesOpenTheirScreens() throws Exception {
        Phone.start();
        Phone.waitFor(SplashCanvas.class);
        LanguageForm form = Phone.waitFor(LanguageForm.class);
        assertEquals("Languages", form.getTitle());
        Phone.command("Cancel");
        MainMenu menu = Phone.waitFor(MainMenu.class);
        assertEquals("Play Snake", menu.getString(0));

        // screens[i] is the screen that menu entry i opens, and back[i] the command that leaves
        // it. The language form leaves by Cancel and the others by Back, and each return must
        // bring back the same MainMenu instance.
        Class[] screens = {GameScreen.class, LevelScoreForm.class, MenuList.class, HelpForm.class,
            LanguageForm.class, AboutScreen.class, InfoForm.class};
        String[] back = {"Back", "Back", "Back", "Back", "Cancel", "Back", "Back"};
        for (int i = 0; i < screens.length; i++) {
            menu.setSelectedIndex(i, true);
            Phone.command("Choose");
            Phone.waitFor(screens[i]);
            Phone.command(back[i]);
            assertTrue(Phone.waitFor(MainMenu.class) == menu);
        }

        // A later start reads the stored settings: no language form first.
        assertFalse(new MidletController((Snake) Phone.midlet()).getSaveRecord().isFirstStart());

        // Exit is expected to take the main menu off the screen within five seconds. The loop
        // polls for that instead of using waitFor, since no particular next screen is awaited.
        Phone.command("Exit");
        long end = System.currentTimeMillis() + 5000;
        while (Phone.current() instanceof MainMenu && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertFalse(Phone.current() instanceof MainMenu);
    }
}
