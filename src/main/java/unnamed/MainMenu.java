/*
 * Builds the main menu as an implicit list of seven labelled entries with icons, all texts coming
 * from the owner's screen strings, and routes its commands. The exit command quits the owner. The
 * select command reads the chosen index and shows a newly built screen for it, passing this menu
 * as the screen to come back to. Missing icons leave entries text-only rather than stopping
 * construction.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

/// <summary>
/// This class set the MainMenu form.
/// </summary>
public final class MainMenu extends List implements CommandListener {
    private MidletController owner;
    private Command backCommand;
    private Command selectCommand;

    public MainMenu(MidletController owner) {
        // The title starts empty and is filled in at the end of the constructor, once every entry
        // is appended.
        super("", List.IMPLICIT);

        this.owner = owner;

        this.backCommand = new Command(this.owner.getMenu().getScreen().exitLabel, Command.EXIT, 0);
        this.selectCommand = new Command(this.owner.getMenu().getScreen().chooseLabel, Command.OK, 1);

        // On an implicit list the select command is what fires when an entry is chosen, so
        // commandAction tells a pick apart from exit by comparing against it.
        this.setSelectCommand(this.selectCommand);
        this.addCommand(this.backCommand);
        this.setCommandListener(this);

        // Load the menu icons.
        Image singlePlayerIcon = null;
        Image highscoreIcon = null;
        Image onlineHighscoreIcon = null;
        Image helpIcon = null;
        Image settingsIcon = null;
        Image aboutIcon = null;
        Image moreAppsIcon = null;

        // Each image loads in its own try, so a missing or broken resource leaves only that icon
        // null and the entry is appended without an image instead of the constructor failing.
        try {
            singlePlayerIcon = Image.createImage(AppResources.singlePlayerIconPath);
        } catch (Exception e) {
        }

        try {
            highscoreIcon = Image.createImage(AppResources.highscoreIconPath);
        } catch (Exception e) {
        }

        try {
            onlineHighscoreIcon = Image.createImage(AppResources.onlineHighscoreIconPath);
        } catch (Exception e) {
        }

        try {
            helpIcon = Image.createImage(AppResources.helpIconPath);
        } catch (Exception e) {
        }

        try {
            settingsIcon = Image.createImage(AppResources.settingsIconPath);
        } catch (Exception e) {
        }

        try {
            aboutIcon = Image.createImage(AppResources.aboutIconPath);
        } catch (Exception e) {
        }

        try {
            moreAppsIcon = Image.createImage(AppResources.moreAppsIconPath);
        } catch (Exception e) {
        }

        // Add each menu entry with its icon.
        this.append(this.owner.getMenu().getScreen().playLabel, singlePlayerIcon);
        this.append(this.owner.getMenu().getScreen().highscoresLabel, highscoreIcon);
        this.append(this.owner.getMenu().getScreen().onlineHighscoreLabel, onlineHighscoreIcon);
        this.append(this.owner.getMenu().getScreen().helpLabel, helpIcon);
        this.append(this.owner.getMenu().getScreen().languageSettingsLabel, settingsIcon);
        this.append(this.owner.getMenu().getScreen().aboutLabel, aboutIcon);
        this.append(this.owner.getMenu().getScreen().moreAppsLabel, moreAppsIcon);

        this.setTitle(this.owner.getMenu().getScreen().gameTitle);

        // Highlights the first entry, the play item, on opening.
        this.setSelectedIndex(0, true);
    }

    /// <summary>
    /// This method quits on the exit command and opens
    /// the selected entry on the select command.
    /// </summary>
    public final void commandAction(Command c, Displayable d) {
        if (c == this.backCommand) {
            this.owner.quit();
        } else if (c == this.selectCommand) {
            int menuItem = this.getSelectedIndex();
            // getSelectedIndex gives -1 when nothing is selected; that case falls back to index 0
            // and opens the game screen.
            if (menuItem < 0) {
                menuItem = 0;
            }

            // Each case index must stay in step with the append order in the constructor.
            switch (menuItem) {
                // Show the game screen.
                case 0:
                    // Each branch builds a fresh screen and hands this menu to it as the return
                    // screen.
                    this.owner.show(new GameScreen(
                            this.owner, this));

                    break;

                // Show the local scores.
                case 1:
                    this.owner.show(new LevelScoreForm(
                            this.owner, this));

                    break;

                // Show the online scores, asking first
                // for a nickname when records are unsent.
                case 2:

                    // The list is built before the check because both branches use it: it is
                    // either handed to the nickname form or shown directly.
                    MenuList menuList = new MenuList(owner, this);

                    if (this.owner.getStore().getUnsentRecords().size() > 0) {
                        this.owner.show(new NicknameForm(this.owner, menuList));
                    } else {
                        this.owner.show(menuList);
                    }

                    break;

                // Show the help screen.
                case 3:
                    this.owner.show(new HelpForm(this.owner, this));

                    break;

                // Show the settings screen matching the variant.
                case 4:
                    Form settingsScreen;

                    // The variant number picks which settings form opens: 102 gives SettingsForm,
                    // 101 gives ChoiceForm, and any other value gives LanguageForm; all three are
                    // held as Form.
                    if (AppResources.variant == 102) {
                        settingsScreen = new SettingsForm(
                                this.owner, this);
                    }
                    else if (AppResources.variant == 101) {
                        settingsScreen = new ChoiceForm(
                                this.owner, this);
                    } else {
                        settingsScreen = new LanguageForm(
                                this.owner, this);
                    }

                    this.owner.show(settingsScreen);

                    break;

                // Show the about screen.
                case 5:
                    this.owner.show(new AboutScreen(
                            this.owner, this));

                    break;

                // Show the info screen.
                case 6:
                    // There is no default branch, so an index past 6 shows nothing; a new entry
                    // needs both an append and a case here.
                    this.owner.show(new InfoForm(this.owner, this));

                    break;
            }
        }
    }
}
