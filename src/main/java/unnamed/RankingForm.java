package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Shows one level's score list with a back command to the screen it came from.
 */
public final class RankingForm extends Form implements CommandListener {
    private MidletController owner;
    private Displayable returnScreen;
    private Command backCommand;

    public RankingForm(MidletController owner, Displayable returnScreen, int level, Vector scores) {
        super(owner.getMenu().getScreen().highscoresLabel);

        this.owner = owner;
        this.returnScreen = returnScreen;

        this.backCommand = new Command(this.owner.getMenu().getScreen().backLabel, Command.EXIT, 0);

        this.addCommand(this.backCommand);
        this.setCommandListener(this);

        // Retrieve the locale instance to translate
        // the text to the user language.
        AppResources locale = this.owner.getMenu();

        // Put the heading of the form.
        this.append(locale.getScreen().levelLabel + " " + level + ":\n\n");

        // Put all the online score.
        for (int i = 0; i < scores.size(); ++i) {
            Score score = (Score) scores.elementAt(i);

            // Prints one line per score in the form "position. name (points)".
            this.append(score.position + ". " + score.name +
                    " (" + score.points + ")\n");
        }

        // When the list is empty, a placeholder text is shown instead.
        if (scores.size() == 0) {
            this.append(locale.getScreen().noEntriesText);
        }
    }

    public final void commandAction(Command c, Displayable d) {
        if (c == this.backCommand) {
            this.owner.show(this.returnScreen);
        }
    }
}
