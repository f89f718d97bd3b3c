/*
 * Shows the seven language names in an exclusive ChoiceGroup, preselects the saved language and,
 * on confirmation, turns the chosen list position back into a language code for
 * settings.navigateTo. The display order puts code 6 second, so the constructor and commandAction
 * each hold one half of the same position-to-code table, and both halves must be edited together.
 * Either command ends by showing another screen: returnTo when going back, a fresh MainMenu after
 * a choice.
 */
package unnamed;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class ChoiceForm extends Form implements CommandListener {
	private MidletController owner;
	private Displayable returnTo;
	private AppResources settings;
	private Command okCommand;
	private Command cancelCommand;
	private ChoiceGroup languageChoice;

	public ChoiceForm(MidletController owner, Displayable returnTo) {
		super("");
		this.owner = owner;
		this.returnTo = returnTo;
		settings = this.owner.getMenu();
		// In MIDP, types 3 and 4 are CANCEL and OK. This command gets the cancel label and CANCEL
		// type, while the command below gets the OK label, OK type and the higher priority 0.
		okCommand = new Command(
				settings.getScreen().cancelLabel, 3, 1);
		cancelCommand = new Command(
				settings.getScreen().okLabel, 4, 0);
		// Type 1 is EXCLUSIVE, so one entry is selected at a time.
		languageChoice = new ChoiceGroup(
				settings.getScreen().chooseLanguageText, 1);
		languageChoice.append(
				settings.getScreen().languageName0, null);
		languageChoice.append(
				settings.getScreen().languageName6, null);
		languageChoice.append(
				settings.getScreen().languageName1, null);
		languageChoice.append(
				settings.getScreen().languageName2, null);
		languageChoice.append(
				settings.getScreen().languageName3, null);
		languageChoice.append(
				settings.getScreen().languageName4, null);
		languageChoice.append(
				settings.getScreen().languageName5, null);
		// the list order differs from the stored codes
		switch (this.owner.getSaveRecord().getLanguageId()) {
		case 0:
			languageChoice.setSelectedIndex(0, true);
			break;

		case 1:
			languageChoice.setSelectedIndex(2, true);
			break;

		case 2:
			languageChoice.setSelectedIndex(3, true);
			break;

		case 3:
			languageChoice.setSelectedIndex(4, true);
			break;

		case 4:
			languageChoice.setSelectedIndex(5, true);
			break;

		case 5:
			languageChoice.setSelectedIndex(6, true);
			break;

		case 6:
			languageChoice.setSelectedIndex(1, true);
			break;

		default:
			languageChoice.setSelectedIndex(0, true);
			break;
		}
		setTitle(settings.getScreen().languagesTitle);
		append(languageChoice);
		addCommand(okCommand);
		addCommand(cancelCommand);
		setCommandListener(this);
	}

	public final void commandAction(Command command, Displayable displayable) {
		// The command labelled Cancel only goes back without storing the choice.
		if (command == okCommand) {
			owner.show(returnTo);
		} else if (command == cancelCommand) {
			// This is the inverse of the constructor's table: position 1 gives code 6 and position
			// 2 gives code 1; an index outside 0 to 6 keeps code 0.
			int i = 0;
			switch (languageChoice.getSelectedIndex()) {
			case 0:
				i = 0;
				break;

			case 1:
				i = 6;
				break;

			case 2:
				i = 1;
				break;

			case 3:
				i = 2;
				break;

			case 4:
				i = 3;
				break;

			case 5:
				i = 4;
				break;

			case 6:
				i = 5;
				break;
			}
			settings.navigateTo(i);
			owner.show(new MainMenu(owner));
		}
	}
}
