/*
 * Shows a form with the about title and text taken from the menu's screen strings and a single
 * back command. Pressing back asks the owner to show the displayable that was passed in at
 * construction.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class AboutScreen extends Form implements CommandListener {
	private MidletController owner;
	
	private Command backCommand;
	private Displayable returnTo;
	
	public AboutScreen(MidletController owner, Displayable returnTo) {
		super(owner.getMenu().getScreen().aboutTitle);
		this.owner = owner;
		this.returnTo = returnTo;
		backCommand = new Command(this.owner.getMenu().getScreen().backLabel, Command.EXIT, 0);
		this.addCommand(backCommand);
		this.setCommandListener(this);
		this.append(this.owner.getMenu().getScreen().aboutText);
	}
	
	public final void commandAction(Command command, Displayable display) {
		if (command == backCommand) {
			owner.show(returnTo);
		}
	}
}
