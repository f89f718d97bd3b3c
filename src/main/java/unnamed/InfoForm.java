package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * The "more apps" form: a text and the link, which "open url" hands to the phone. The link
 * depends on the store that published the application (AppPublishedStore).
 */
public final class InfoForm extends Form implements CommandListener {
    /**
     * Indexed by the published flag, so the order must match its values 0 and 1.
     */
    private static final String[] LINKS = {
        "http://www.sample-apps.example/more-apps",
        "http://store.sample-apps.example/more-apps"};
    private MidletController owner;
    private Displayable returnTo;
    private Command backCommand;
    private Command openCommand;
    private String link;

    public InfoForm(MidletController owner, Displayable returnTo) {
        super(owner.getMenu().getScreen().moreAppsTitle);
        this.owner = owner;
        this.returnTo = returnTo;
        // readPublishedFlag only ever yields 0 or 1, so this always picks one of the two links.
        this.link = LINKS[owner.getPublishedFlag()];
        this.backCommand = new Command(owner.getMenu().getScreen().backLabel, Command.BACK, 0);
        this.openCommand = new Command(owner.getMenu().getScreen().openUrlLabel, Command.OK, 1);
        this.append(owner.getMenu().getScreen().moreAppsText + "\n\n");
        this.append(this.link);
        this.addCommand(this.backCommand);
        this.addCommand(this.openCommand);
        this.setCommandListener(this);
    }

    /**
     * When the phone answers that the MIDlet must exit before it can open the link, it quits.
     */
    public final void commandAction(Command c, Displayable d) {
        if (c == this.backCommand) {
            // Back returns to the screen given at construction.
            this.owner.show(this.returnTo);
        } else if (c == this.openCommand) {
            // A request the phone refuses, such as ConnectionNotFoundException, is dropped and the
            // form stays up.
            try {
                if (this.owner.openUrl(this.link)) {
                    this.owner.quit();
                }
            } catch (Exception e) {
            }
        }
    }
}
