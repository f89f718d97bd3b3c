/*
 * Asks for a nickname before highscores are uploaded, prefilling the field with the nickname from
 * the save record. A non-blank name is trimmed, stored and saved. The form is then reduced to a
 * waiting text with only a cancel command, and a SubmitThread is started with the displayable to
 * return to. A blank name raises an alert that returns to this form.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class NicknameForm extends Form implements CommandListener {
	private MidletController app;
	private AppResources settings;
	private Displayable result;
	private TextField nicknameField;
	private Command uploadCommand;
	private Command backCommand;
	private Command cancelCommand;

	public NicknameForm(MidletController setScreenManager, Displayable setResult) {
		super(setScreenManager.getMenu().getScreen().uploadHighscoresTitle);
		this.app = setScreenManager;
		this.result = setResult;
		this.settings = this.app.getMenu();
		this.uploadCommand = new Command(
				this.settings.getScreen().uploadLabel, Command.OK, 0);
		this.backCommand = new Command(this.settings.getScreen().backLabel,
				Command.BACK, 1);
		// Not added here; it appears only once the upload has started.
		this.cancelCommand = new Command(
				this.settings.getScreen().cancelLabel, Command.CANCEL, 1);
		this.nicknameField = new TextField(
				this.settings.getScreen().nicknameLabel,
				this.app.getSaveRecord().getNickname(), 50,
				TextField.ANY);

		this.append(this.settings.getScreen().uploadPromptText);
		this.append(this.nicknameField);
		this.addCommand(this.uploadCommand);
		this.addCommand(this.backCommand);
		this.setCommandListener(this);
	}

	public final void commandAction(Command command, Displayable displayable) {
		if ((command == this.backCommand) || (command == this.cancelCommand)) {
			this.app.show(this.result);
		} else if (command == this.uploadCommand) {
			// Trimming first makes a name of only spaces count as blank.
			if (this.nicknameField.getString().trim().length() > 0) {
				// Contents and all three commands are cleared; removing the cancel command before
				// it was ever added has no effect in MIDP.
				this.deleteAll();
				this.removeCommand(this.uploadCommand);
				this.removeCommand(this.backCommand);
				this.removeCommand(this.cancelCommand);
				this.app.getSaveRecord().setNickname(
						this.nicknameField.getString().trim());
				// The nickname is saved before the upload begins, so it stays stored whatever the
				// upload's outcome.
				this.app.getSaveRecord().save();
				this.append(this.settings.getScreen().uploadingText);
				this.addCommand(this.cancelCommand);
				this.setCommandListener(this);
				SubmitThread thread = new SubmitThread(this.app,
						this.result);
				thread.submit();
			} else {
				this.app
						.showAlert(StoredRecord
								.createAlert(
										this.settings.getScreen().noNicknameTitle,
										this.settings.getScreen().noNicknameText,
										2,
										0), this);
			}
		}
	}
}
