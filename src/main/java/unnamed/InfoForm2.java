/*
 * Shows a downloading message and, while it is being built, starts a RequestThread for the given
 * level; that thread later replaces this screen with its result or an alert. OK just returns to
 * returnTo.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class InfoForm2 extends Form implements CommandListener {
	private MidletController owner;
	private Command okCommand;
	private Displayable returnTo;
	private int level;

	public InfoForm2(MidletController owner, Displayable returnTo, int level) {
		super(owner.getMenu().getScreen().downloadingTitle);
		this.owner = owner;
		this.returnTo = returnTo;
		this.level = level;
		okCommand = new Command(this.owner.getMenu().getScreen().okLabel, Command.EXIT, 0);
		addCommand(okCommand);
		setCommandListener(this);
		append(owner.getMenu().getScreen().downloadingText);
		// returnTo is passed on so the result or error screen goes back to the same place.
		RequestThread thread = new RequestThread(this.owner, this.returnTo);
		thread.send(this.level);
	}

	public final void commandAction(Command command, Displayable displayable) {
		if (command == okCommand)
			owner.show(returnTo);
	}
}
