package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public final class GameScreen extends List implements CommandListener {
	private MidletController app;
	private GameState[] levels;
	
	private Command backCommand, selectCommand;
	private Displayable parent;
	private Image lockedIcon = null;
	private Image openIcon = null;	
	
	public GameScreen(MidletController app, Displayable parent) {
		super("", Choice.IMPLICIT);
		this.app = app;
		this.parent= parent;
		buildItems();
	}
	
	private void buildItems() {
		backCommand = new Command(app.getMenu().getScreen().backLabel, Command.BACK, 0);
		selectCommand = new Command(app.getMenu().getScreen().chooseLabel, Command.OK, 1);
		this.setSelectCommand(selectCommand);
		this.addCommand(backCommand);
		this.setCommandListener(this);
		try { this.lockedIcon = Image.createImage(AppResources.levelLockedIconPath); }
		catch (Exception e) { }
		try { openIcon = Image.createImage(AppResources.levelUnlockedIconPath); }
		catch (Exception e) { }
		// One slot per level, 30 in all. A stored state goes to slot level-1, so levels must be 1
		// to 30. States with a level of 0 are skipped.
		levels = new GameState[30];
		Vector levels = app.getStore().getRecords();
		for (int i = 0; i < levels.size(); ++i) {
			GameState state = (GameState)levels.elementAt(i);
			if (state.level > 0) {
				this.levels[state.level - 1] = state;		
			}
		}
		boolean open = true;
		// Empty slots get a fresh state numbered i+1.
		for (int i = 0; i < this.levels.length; ++i) {
			if (this.levels[i] == null) 
				this.levels[i] = new GameState(i + 1, 0, false);
			String print = "";
			if (this.levels[i].points > 0) {
				print = new StringBuffer().append(" (").append(this.levels[i].points).append(")").toString();
			}
			Image icon = lockedIcon;
			// The first level always shows as open; each later one shows as open only if the
			// previous level has unlocked it.
			if (open) icon = openIcon;
			this.append(
				new StringBuffer()
					.append(app.getMenu().getScreen().levelLabel).append(" ")
					.append(this.levels[i].level).append(print)
					.toString(), 
				icon
			);
			open = this.levels[i].nextUnlocked;			
		}
		this.setTitle(app.getMenu().getScreen().chooseLevelTitle);
		this.setSelectedIndex(0, true);
	}
	
	public final void commandAction(Command command, Displayable display) {
		if (command == this.backCommand) {
			this.app.show(parent);
		} else if (command == selectCommand) {
			int index = this.getSelectedIndex();
			// The index is clamped to 0..29. A level is reachable only when the previous one has
			// unlocked it, and LevelMenu receives the 1-based level number.
			if (index < 0) index = 0;
			if (index > 29) index = 29;
			boolean hasAccess = true;
			if (index > 0) {
				hasAccess = (this.levels[index - 1].nextUnlocked);
			}
			if (hasAccess)
				this.app.show(new LevelMenu(app, index + 1, this));
		}
	}
	
}
