/*
 * Starts the emulator with a JAD property setting region code 101 and checks the seven-entry
 * language form shown at the first start: which id each entry saves, that labels follow the chosen
 * language, and what happens with an id the region lacks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.ChoiceGroup;

import org.junit.Test;

/**
 * Region 101: the seven-entry language form, first at the first start and from the main menu.
 */
public class Region101Test {

    @Test
    public void sevenEntriesSaveUnderTheirIdsAndIdsTheRegionLacksFallBack() throws Exception {
        Phone.start("AppVnxRegionCode: 101");
        ChoiceForm form = Phone.waitFor(ChoiceForm.class);
        ChoiceGroup choice = (ChoiceGroup) form.get(0);
        assertEquals(7, choice.size());
        assertEquals("Language 6", choice.getString(1));
        assertEquals("Deutsch", choice.getString(2));
        // Index 2 is Deutsch; after Ok the first menu entry reads Snake spielen.
        choice.setSelectedIndex(2, true);
        Phone.command("Ok");
        assertEquals("Snake spielen", Phone.waitFor(MainMenu.class).getString(0));

        MidletController mc = Phone.controller();
        mc.show(new ChoiceForm(mc, new MainMenu(mc)));
        form = Phone.waitFor(ChoiceForm.class);
        choice = (ChoiceGroup) form.get(0);
        assertEquals(2, choice.getSelectedIndex());
        // Abbr. is the German cancel label, so the choice of index 1 is dropped and the stored id
        // stays 1, the id Deutsch was saved under.
        choice.setSelectedIndex(1, true);
        Phone.command("Abbr.");
        assertEquals(1, mc.getSaveRecord().getLanguageId());
        mc.show(new ChoiceForm(mc, new MainMenu(mc)));
        choice = (ChoiceGroup) Phone.waitFor(ChoiceForm.class).get(0);
        choice.setSelectedIndex(1, true);
        Phone.command("Ok");
        assertEquals("Play Snake", Phone.waitFor(MainMenu.class).getString(0));
        // Saving index 1 (Language 6) stores id 6 and brings the English labels back.
        assertEquals(6, mc.getSaveRecord().getLanguageId());

        // With id 7 stored, AppResources is expected to fall back to TextResources with online
        // mode off.
        mc.getSaveRecord().setLanguageId(7);
        AppResources texts = new AppResources(mc);
        assertTrue(texts.getScreen() instanceof TextResources);
        assertFalse(texts.isOnlineMode());
    }
}
