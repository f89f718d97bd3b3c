/*
 * Shows a form with a single-choice list of two languages, preselected from the language id stored
 * in the save record. Cancel returns to the displayable given to the constructor. Save passes the
 * chosen id to navigateTo on the resources object and then shows a newly built MainMenu instead of
 * that displayable.
 */
package unnamed;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class LanguageForm extends Form implements CommandListener {
	private MidletController controller;
	private AppResources settings;
	private Displayable result;
	private ChoiceGroup languageChoice;
	private Command cancelCommand;
	private Command saveCommand;

	public LanguageForm(MidletController setScreenManager, Displayable setResult) {
		// Starts with an empty title; the localized one is set once the resources are at hand.
		super("");
		this.controller = setScreenManager;
		this.result = setResult;
		this.settings = this.controller.getMenu();
		this.cancelCommand = new Command(
				this.settings.getScreen().cancelLabel, Command.CANCEL, 1);
		this.saveCommand = new Command(this.settings.getScreen().saveLabel,
				Command.OK, 0);

		this.languageChoice = new ChoiceGroup(
				this.settings.getScreen().chooseLanguageText, ChoiceGroup.EXCLUSIVE);
		this.languageChoice.append(this.settings.getScreen().languageName0, null);
		this.languageChoice.append(this.settings.getScreen().languageName1, null);
		// Any stored id other than 0 or 1 falls back to preselecting the first entry.
		switch (this.controller.getSaveRecord().getLanguageId()) {
		case 0:
			this.languageChoice.setSelectedIndex(0, true);
			break;
		case 1:
			this.languageChoice.setSelectedIndex(1, true);
			break;
		default:
			this.languageChoice.setSelectedIndex(0, true);
			break;
		}

		this.setTitle(this.settings.getScreen().languagesTitle);
		this.append(this.languageChoice);
		this.addCommand(this.cancelCommand);
		this.addCommand(this.saveCommand);
		this.setCommandListener(this);
	}

	public final void commandAction(Command command, Displayable displayable) {
		if (command == this.cancelCommand) {
			this.controller.show(this.result);
		} else if (command == this.saveCommand) {
			int language = 0;
			// The list index maps straight to the language id; an index outside 0 and 1, such as
			// -1 when nothing is selected, gives 0.
			switch (this.languageChoice.getSelectedIndex()) {
			case 0:
				language = 0;
				break;
			case 1:
				language = 1;
				break;
			default:
				language = 0;
				break;
			}
			this.settings.navigateTo(language);
			this.controller.show(new MainMenu(this.controller));
		}
	}
}
