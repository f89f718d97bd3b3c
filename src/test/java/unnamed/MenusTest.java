/*
 * Starts the emulated MIDlet once for the class with region code 100 and saves the language form
 * to reach the main menu. The tests then open menu entries by index through the open helper, which
 * replaces the shared menu field on every call. Each test leaves its screen by its back or cancel
 * command. The language test switches back to English in a finally block, so tests that run after
 * it still see English labels.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import run.Snake;

/**
 * The menu jobs with the two-language form (region 100): local highscores, help, about, more apps
 * and the language settings.
 */
public class MenusTest {
    private static MainMenu menu;

    @BeforeClass
    public static void start() throws Exception {
        Phone.start("AppVnxRegionCode: 100");
        Phone.waitFor(LanguageForm.class);
        Phone.command("Save");
        menu = Phone.waitFor(MainMenu.class);
    }

    @Test
    public void highscoresListTheBestPointsOfAll30Levels() throws Exception {
        MidletController mc = Phone.controller();
        // Two results for level 2 are applied. The list later shows 40, so the lower 30 doesn't
        // replace the higher one.
        mc.getStore().applyRecord(new GameState(2, 40, false), false);
        mc.getStore().applyRecord(new GameState(2, 30, false), false);
        LevelScoreForm scores = (LevelScoreForm) open(1);
        assertEquals("Highscores", scores.getTitle());
        // One item per level; a level without any record reads 0 points.
        assertEquals(30, scores.size());
        assertEquals("Level 1: 0 Points\n", ((StringItem) scores.get(0)).getText());
        assertEquals("Level 2: 40 Points\n", ((StringItem) scores.get(1)).getText());
        assertEquals("Level 30: 0 Points\n", ((StringItem) scores.get(29)).getText());
        Phone.command("Back");
    }

    @Test
    public void helpAndAboutShowTheirTexts() throws Exception {
        HelpForm help = (HelpForm) open(3);
        assertTrue(((StringItem) help.get(0)).getText().startsWith("Snake:\n\nEat the food"));
        Phone.command("Back");
        AboutScreen about = (AboutScreen) open(5);
        assertTrue(((StringItem) about.get(0)).getText().indexOf(AppResources.versionLabel) > 0);
        Phone.command("Back");
    }

    @Test
    public void moreAppsHandsTheLinkToThePhone() throws Exception {
        final StringBuffer shown = new StringBuffer();
        // The listener collects what the emulator shows when the MIDlet asks it to open the link.
        // The text may arrive later, so the loop below polls for up to five seconds.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable thrown) {
                shown.append(text);
            }
        });
        InfoForm form = (InfoForm) open(6);
        assertEquals("more Apps", form.getTitle());
        assertEquals("http://www.sample-apps.example/more-apps", ((StringItem) form.get(1)).getText());
        Phone.command("open url");
        long end = System.currentTimeMillis() + 5000;
        while (shown.length() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(shown.toString(), shown.toString().endsWith("http://www.sample-apps.example/more-apps"));
        // MicroEmulator answers that the MIDlet need not exit first, so the form stays.
        assertTrue(Phone.current() == form);
        Phone.command("Back");
    }

    @Test
    public void germanIsChosenKeptAndUsedByEveryScreenAfterIt() throws Exception {
        LanguageForm form = (LanguageForm) open(4);
        ChoiceGroup choice = (ChoiceGroup) form.get(0);
        assertEquals("English", choice.getString(0));
        assertEquals("Deutsch", choice.getString(1));
        assertEquals(0, choice.getSelectedIndex());
        // Selecting Deutsch and then pressing Cancel discards the choice, so the menu still reads
        // Play Snake.
        choice.setSelectedIndex(1, true);
        Phone.command("Cancel");
        assertEquals("Play Snake", Phone.waitFor(MainMenu.class).getString(0));

        form = (LanguageForm) open(4);
        ((ChoiceGroup) form.get(0)).setSelectedIndex(1, true);
        Phone.command("Save");
        // The finally restores English even when a German assertion fails. Its save command must
        // be pressed by the German label, Speichern.
        try {
            german();
        } finally {
            form = (LanguageForm) open(4);
            ((ChoiceGroup) form.get(0)).setSelectedIndex(0, true);
            Phone.command("Speichern");
        }
        assertEquals("Play Snake", Phone.waitFor(MainMenu.class).getString(0));
    }

    private static void german() throws Exception {
        menu = Phone.waitFor(MainMenu.class);
        assertEquals("Snake spielen", menu.getString(0));
        // A new MidletController on the same MIDlet also gets GermanStrings, so the saved choice
        // is picked up beyond the controller that saved it.
        assertTrue(new MidletController((Snake) Phone.midlet()).getMenu().getScreen() instanceof GermanStrings);
        LanguageForm form = (LanguageForm) open(4);
        assertEquals(1, ((ChoiceGroup) form.get(0)).getSelectedIndex());
        assertEquals("Sprachen", form.getTitle());
        // Abbr. is the German cancel label; it leaves the form without saving.
        Phone.command("Abbr.");

        GameScreen2 board = Phone.startGame(1, 1);
        MainMenu2 keys = (MainMenu2) Phone.get(board, "controller");
        assertEquals("Men\u00fc", Phone.get(keys, "leftLabel"));
        assertEquals("Pause", Phone.get(keys, "rightLabel"));
        Phone.stopTimer(board);
        // Boxing the head in and stepping twice ends the game. After that, the right soft key's
        // default label must read Erneut spielen.
        Phone.boxIn(board);
        board.step();
        board.step();
        assertEquals("Erneut spielen", Phone.get(keys, "defaultRightLabel"));
    }

    private static Object open(int entry) throws Exception {
        MidletController mc = Phone.controller();
        // A new MainMenu on each call gives a known selection, and lets the loop below tell when
        // the command has moved to another screen.
        menu = new MainMenu(mc);
        mc.show(menu);
        Phone.sync();
        menu.setSelectedIndex(entry, true);
        // The label comes from the active text set, so the helper works in English and in German
        // alike.
        Phone.command(mc.getMenu().getScreen().chooseLabel);
        long end = System.currentTimeMillis() + 5000;
        // Waits up to five seconds for the displayed screen to change. On timeout the menu itself
        // is returned, and the caller's cast then fails.
        while (Phone.current() == menu && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return Phone.current();
    }
}
