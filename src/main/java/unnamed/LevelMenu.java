/*
 * Offers ten speed choices in an implicit list labelled from the app's screen text. Back shows the
 * screen passed in as previous, and choosing an entry opens an AlertScreen with the mode and the
 * chosen speed numbered from 1.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public final class LevelMenu
  extends List
  implements CommandListener
{
  private MidletController app;
  private int mode;
  private Displayable previous;
  private Command backCommand;
  private Command selectCommand;


  public LevelMenu(MidletController app, int mode, Displayable previous)
  {
    super("",IMPLICIT);
    this.app = app;
    this.mode = mode;
    this.previous = previous;
    this.buildMenu();
  }

  private void buildMenu()
  {
    this.backCommand = new Command((this.app.getMenu().getScreen()).backLabel,Command.BACK,0);
    this.selectCommand = new Command((this.app.getMenu().getScreen()).chooseLabel,Command.OK,1);
    // As the select command of an IMPLICIT list, choosing an entry fires selectCommand through
    // commandAction.
    this.setSelectCommand(this.selectCommand);
    this.addCommand(this.backCommand);
    this.setCommandListener(this);

    for(int index = 0; index < 10; index++)
    {
      this.append((this.app.getMenu().getScreen()).speedLabel + " " + (index+1),null);
    }

    this.setTitle((this.app.getMenu().getScreen()).chooseSpeedTitle);
    this.setSelectedIndex(0,true);
  }

  public final void commandAction(Command command, Displayable displayable)
  {
    if(command == this.backCommand)
    {
      this.app.show(this.previous);
      return;
    }
    else if(command == this.selectCommand)
    {
      // getSelectedIndex returns -1 when nothing is selected; clamping to 0..9 keeps selected+1
      // within speeds 1 to 10.
      int selected = this.getSelectedIndex();
      if(selected < 0)
      {
        selected = 0;
      }

      if(selected > 9)
      {
        selected = 9;
      }

      AlertScreen alert = new AlertScreen((this.app.getMenu().getScreen()).chooseLabel,(this.app.getMenu().getScreen()).cancelLabel,this.app.readScrProportion());
      alert.show(this.app,this.mode,selected+1);
      this.app.show(alert);
    }
  }
}
