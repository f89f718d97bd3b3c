package unnamed;

import javax.microedition.lcdui.Font;

public final class AlertScreen extends Alert2 {
    private MidletController owner=null;
    
    public AlertScreen(String header,String body,int exitCallID) {
        super(header,body,exitCallID);
    }
    
    public final void show(MidletController mc,int level,int speed) {
        owner=mc;
        LevelSettings ls=new LevelSettings(level,speed,mc.getSaveRecord().getDesign());       
       
        //create GameScreen
        GameScreen2 gs=new GameScreen2(20,20,true);
        //create MainMenu
        Font[] fonts=new Font[2];
        fonts[0]=TextRenderer.getFont(4);
        fonts[1]=TextRenderer.getFont(5);
        Font mainMenuFont=fonts[0];
        // The second font is used only if it fits the 28 pixel menu height given below. Otherwise
        // the first font is kept.
        if(fonts[1].getHeight()<=28) {
            mainMenuFont=fonts[1];//use the second font if it fits the menu height
        }
        MainMenu2 mm=new MainMenu2(20,28,false,mainMenuFont,mc,gs);       
        gs.setup(mc,mm,20,15,level,speed,ls.getLayout(),ls.getGridConfig());
        
        setOverlay(gs);
        setSidebar(mm);
        
        mc.setHandlers(gs,this);
    }
    
    /**
     * Pauses the game when this screen is hidden, provided show has run first.
     */
    protected final void hideNotify() {
        if(owner!=null) {
            owner.pauseGame();
        }    
    
    }
}
