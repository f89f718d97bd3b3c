/*
 * Starts with region code 102, where the first-start form is an eight-entry SettingsForm. The test
 * saves id 7 and checks that it turns on the mode that changes text wrapping, then that switching
 * to Deutsch turns the mode off again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Font;

import org.junit.Test;

/**
 * Region 102: the eight-entry language form; ids 7 and 8 wrap text by character.
 */
public class Region102Test {

    @Test
    public void eightEntriesAndIds7And8WrapByCharacter() throws Exception {
        Phone.start("AppVnxRegionCode: 102");
        SettingsForm form = Phone.waitFor(SettingsForm.class);
        ChoiceGroup choice = (ChoiceGroup) form.get(0);
        assertEquals(8, choice.size());
        assertEquals("Language 7", choice.getString(1));
        assertEquals("Deutsch", choice.getString(3));
        choice.setSelectedIndex(1, true);
        Phone.command("Save");
        Phone.waitFor(MainMenu.class);
        MidletController mc = Phone.controller();
        assertEquals(7, mc.getSaveRecord().getLanguageId());
        assertTrue(mc.getMenu().isOnlineMode());
        Font font = TextRenderer.getFont(1);
        // A width just over one "Snake" forces a break inside "SnakeSnake". The layout's value is
        // expected to be larger with the mode on than with it off.
        int width = font.stringWidth("Snake") + 2;
        assertTrue(TextRenderer.createTextLayout("SnakeSnake", font, width, mc.getMenu().isOnlineMode()).value
                > TextRenderer.createTextLayout("SnakeSnake", font, width, false).value);

        mc.show(new SettingsForm(mc, new MainMenu(mc)));
        choice = (ChoiceGroup) Phone.waitFor(SettingsForm.class).get(0);
        assertEquals(1, choice.getSelectedIndex());
        choice.setSelectedIndex(3, true);
        Phone.command("Save");
        assertEquals("Snake spielen", Phone.waitFor(MainMenu.class).getString(0));
        assertFalse(mc.getMenu().isOnlineMode());

        // With id 6 stored, a new AppResources is expected to start at screen id 0.
        mc.getSaveRecord().setLanguageId(6);
        assertEquals(0, Phone.getInt(new AppResources(mc), "currentScreenId"));
    }
}
