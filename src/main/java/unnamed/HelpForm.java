package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/// <summary>
/// This class provide an help form for the user.
/// </summary>
public final class HelpForm extends Form implements CommandListener {
    private MidletController owner;
    private Displayable returnScreen;
    private Command backCommand;

    /**
     * The help text is a single form item; back returns to the screen that opened it.
     */
    public HelpForm(MidletController owner, Displayable returnScreen) {
        super(owner.getMenu().getScreen().helpTitle);

        this.owner = owner;
        this.returnScreen = returnScreen;

        this.backCommand = new Command(this.owner.getMenu().getScreen().backLabel, Command.EXIT, 0);

        this.addCommand(this.backCommand);
        this.setCommandListener(this);
        this.append(this.owner.getMenu().getScreen().helpText);
    }

    /// <summary>
    /// Returns to the previous screen on the back command.
    /// </summary>
    public final void commandAction(Command c, Displayable d) {
        if (c == this.backCommand) {
            this.owner.show(this.returnScreen);
        }
    }
}
