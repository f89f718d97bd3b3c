/*
 * Shows a single-choice list of language names taken from the active Screen's strings. It
 * preselects the entry for the saved id. On save it passes the chosen id to
 * AppResources.navigateTo and opens a new MainMenu; on back it returns to the screen it was given.
 * List positions and stored ids differ, so the constructor and commandAction each hold one
 * direction of the same mapping and must change together.
 */
package unnamed;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class SettingsForm extends Form implements CommandListener {
    private MidletController app;
    private AppResources resources;
    private Displayable previousScreen;
    private ChoiceGroup optionGroup;
    private Command backCommand;
    private Command saveCommand;

    public SettingsForm(MidletController midlet, Displayable previous) {
        super("");
        this.app = midlet;
        this.previousScreen = previous;
        this.resources = this.app.getMenu();
        this.backCommand = new Command(this.resources.getScreen().backLabel, Command.CANCEL, 1);
        this.saveCommand = new Command(this.resources.getScreen().saveLabel, Command.OK, 0);
        // Type 1 is Choice.EXCLUSIVE, so exactly one entry is selected at a time.
        this.optionGroup = new ChoiceGroup(this.resources.getScreen().chooseLanguageText, 1);
        // By the two switches below, the entries stand for ids 0, 7, 8, 1, 2, 3, 4 and 5 in this
        // order; id 6 has no entry.
        this.optionGroup.append(this.resources.getScreen().languageName0, null);
        this.optionGroup.append(this.resources.getScreen().languageName7, null);
        this.optionGroup.append(this.resources.getScreen().languageName8, null);
        this.optionGroup.append(this.resources.getScreen().languageName1, null);
        this.optionGroup.append(this.resources.getScreen().languageName2, null);
        this.optionGroup.append(this.resources.getScreen().languageName3, null);
        this.optionGroup.append(this.resources.getScreen().languageName4, null);
        this.optionGroup.append(this.resources.getScreen().languageName5, null);
        // Example: saved id 7 selects entry 1. Id 6 and any unknown id select entry 0.
        switch (this.app.getSaveRecord().getLanguageId()) {
            case 0:
                this.optionGroup.setSelectedIndex(0, true);
                break;
            case 1:
                this.optionGroup.setSelectedIndex(3, true);
                break;
            case 2:
                this.optionGroup.setSelectedIndex(4, true);
                break;
            case 3:
                this.optionGroup.setSelectedIndex(5, true);
                break;
            case 4:
                this.optionGroup.setSelectedIndex(6, true);
                break;
            case 5:
                this.optionGroup.setSelectedIndex(7, true);
                break;
            case 7:
                this.optionGroup.setSelectedIndex(1, true);
                break;
            case 8:
                this.optionGroup.setSelectedIndex(2, true);
                break;
            default:
                this.optionGroup.setSelectedIndex(0, true);
                break;
        }
        setTitle(this.resources.getScreen().languagesTitle);
        append(this.optionGroup);
        addCommand(this.backCommand);
        addCommand(this.saveCommand);
        setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == this.backCommand) {
            // Leaves without saving; the saved id and the active Screen stay as they were.
            this.app.show(this.previousScreen);
        } else if (command == this.saveCommand) {
            int selection;
            // Inverse of the constructor's mapping; for example entry 3 saves id 1, and any other
            // index falls back to id 0.
            switch (this.optionGroup.getSelectedIndex()) {
                case 0:
                    selection = 0;
                    break;
                case 1:
                    selection = 7;
                    break;
                case 2:
                    selection = 8;
                    break;
                case 3:
                    selection = 1;
                    break;
                case 4:
                    selection = 2;
                    break;
                case 5:
                    selection = 3;
                    break;
                case 6:
                    selection = 4;
                    break;
                case 7:
                    selection = 5;
                    break;
                default:
                    selection = 0;
                    break;
            }
            // Runs before MainMenu is created, so the new menu reads the rebuilt Screen.
            // navigateTo may still reset 7 or 8 to 0 in the field, depending on variant.
            this.resources.navigateTo(selection);
            this.app.show(new MainMenu(this.app));
        }
    }
}
