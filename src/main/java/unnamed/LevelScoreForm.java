package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Lists the stored points for all thirty levels and returns to the given screen on back.
 */
public final class LevelScoreForm extends Form implements CommandListener {
	private MidletController screenManager;
	private Displayable result;
	private Command backCommand;

	public LevelScoreForm(MidletController setScreenManager, Displayable setResult) {
		super(setScreenManager.getMenu().getScreen().highscoresLabel);
		this.screenManager = setScreenManager;
		this.result = setResult;

		this.backCommand = new Command(this.screenManager.getMenu().getScreen().backLabel,
				Command.EXIT, 0);

		this.addCommand(this.backCommand);
		this.setCommandListener(this);

		// Thirty slots, one per level; a stored record is placed at index level - 1.
		GameState[] allLevelRecords = new GameState[30];
		Vector levelRecords = this.screenManager.getStore().getRecords();
		for (int i = 0; i < levelRecords.size(); i++) {
			GameState record = (GameState) levelRecords.elementAt(i);
			// Records with level 0 or less have no slot and are skipped; a level above 30 would
			// overflow the array.
			if (record.level > 0) {
				allLevelRecords[record.level - 1] = record;
			}
		}

		for (int i = 0; i < allLevelRecords.length; i++) {
			if (allLevelRecords[i] == null) {
				// Levels with no stored record are filled with a placeholder showing zero points.
				allLevelRecords[i] = new GameState(i + 1, 0, false);
			}
			String levelScore = ": 0 "
					+ this.screenManager.getMenu().getScreen().pointsLabel;
			// A non-positive points value falls back to the ": 0" text built above.
			if (allLevelRecords[i].points > 0) {
				levelScore = ": " + allLevelRecords[i].points + " "
						+ this.screenManager.getMenu().getScreen().pointsLabel;
			}
			this.append(this.screenManager.getMenu().getScreen().levelLabel
					+ " " + allLevelRecords[i].level + levelScore + "\n");
		}
	}

	public final void commandAction(Command command, Displayable displayable) {
		if (command == this.backCommand) {
			this.screenManager.show(this.result);
		}
	}
}
