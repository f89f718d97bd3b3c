/*
 * Starts the app once: startApp builds the controller and main menu, keeps a splash screen up for
 * 1.5 seconds, then shows the menu directly or, on first start, a start form chosen by
 * AppResources.variant that gets the menu as the screen to follow it. pauseApp forwards to the
 * controller's pause, and destroyApp stores the result before notifying the platform.
 */
package run;

import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

import unnamed.AppResources;
import unnamed.ChoiceForm;
import unnamed.LanguageForm;
import unnamed.MainMenu;
import unnamed.MidletController;
import unnamed.SettingsForm;
import unnamed.SplashCanvas;

public class Snake extends MIDlet {
    private MidletController controller = null;
    
    public void startApp() {
        // MIDP may call startApp again after a pause, and the null check keeps that from building
        // the screens a second time.
        if(controller == null) {
            controller = new MidletController(this);
            
            MainMenu previous = new MainMenu(controller);
            controller.show(new SplashCanvas(controller));
            
            try {
                // Blocks startApp for 1500 ms so the splash stays visible; an interrupt only ends
                // the wait early.
                Thread.sleep(1500L);
            } catch (Exception e) {}                        
            
            // On the very first start a start form comes first, and the menu is shown after it.
            // Otherwise the menu is shown at once.
            if(controller.getSaveRecord().isFirstStart()) {
                Form dialog;
                
                if(AppResources.variant == 102) {
                    dialog = new SettingsForm(controller, previous);
                }
                else if(AppResources.variant == 101) {
                    dialog = new ChoiceForm(controller, previous);
                }
                else {
                    dialog = new LanguageForm(controller, previous);
                }
                
                controller.show(dialog);
            }
            else {
                controller.show(previous);
            }
        }
    }

    public void pauseApp() {
        controller.pauseGame();
    }

    public void destroyApp(boolean unconditional) {
        controller.storeResult();
        notifyDestroyed();
    }
}
