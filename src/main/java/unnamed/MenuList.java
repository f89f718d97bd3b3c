/*
 * Shows a list of thirty numbered levels and opens an InfoForm2 for the chosen one, or returns to
 * the screen it was opened from. The title and labels come from the owner's menu screen, so
 * owner.getMenu().getScreen() must already be usable when the constructor runs.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public final class MenuList extends List implements CommandListener{
    //PRIVATE ATTRIBUTES
    private MidletController owner;
    private Displayable parent;
    //COMMANDS
    private Command backCommand,selectCommand;//command
    
    //CONSTRUCTOR
    public MenuList(MidletController owner,Displayable parent) {
        super(owner.getMenu().getScreen().onlineHighscoreLevelTitle,Choice.IMPLICIT);
        this.owner=owner;
        this.parent=parent;
        buildItems();
    }
    
    private void buildItems() {
        backCommand=new Command(owner.getMenu().getScreen().backLabel,Command.EXIT,0);       
        selectCommand=new Command(owner.getMenu().getScreen().chooseLabel,Command.OK,1);
       
        //set commands
        this.setSelectCommand(selectCommand);
        addCommand(backCommand);
        setCommandListener(this);
        
        //construct the list
        Image icon=null;
         //load the icon
        try{icon=Image.createImage(AppResources.onlineHighscoreIconPath);}catch(Exception e){}
        // If the icon failed to load it stays null, and every entry is added with text only.
        for(int i=1;i<=30;++i) {           
            append(new StringBuffer().append(owner.getMenu().getScreen().levelLabel).append(" ").append(i).toString(),icon);           
        }     
        this.setSelectedIndex(0,true); 
    }
        
    public final void commandAction(Command c,Displayable d) {
        if(c==backCommand){           
            owner.show(parent);
        }
        else if(c==selectCommand) {
            // getSelectedIndex gives -1 when nothing is selected. The clamps keep the index in
            // 0..29, so the form always gets a level from 1 to 30; -1 becomes level 1.
            int s=this.getSelectedIndex();
            s=s<0?0:s;
            s=s>29?29:s;
            owner.show(new InfoForm2(owner,this,s+1));
        }
    }
}
