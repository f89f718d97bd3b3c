/*
 * Central context for the MIDlet: the constructor builds the shared storage, save record,
 * resources and record manager once, and other code reaches them through getters. Screen changes
 * go through the device Display, and integer settings are read from application properties with
 * fixed fallbacks. A game screen registered via setHandlers receives pause and result requests.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * Application context that holds references to the MIDlet, the texts, the record stores and
 * the saved settings. Provides methods for switching views and pausing/resuming.
 */

public final class MidletController {
    private MIDlet midlet = null;
    private AppResources menu = null;
    private RecordStorage model = null;
    private SaveRecord saveRecord = null;
    private GameScreen2 handler = null;
    private Displayable handlerContext = null;
    private RecordManager store = null;
    private int publishedFlag = 0;
    public final Object lock;

    public MidletController(MIDlet mid) {
	midlet = mid;
	Display.getDisplay(midlet);
	model = new RecordStorage();
	saveRecord = new SaveRecord(this);
	menu = new AppResources(this);
	store = new RecordManager(model);
	// Must run after midlet is assigned, since it reads an application property; RecordManager
	// likewise needs model created first.
	publishedFlag = readPublishedFlag();
	lock = new Object();
    }

    public final SaveRecord getSaveRecord() {
	return saveRecord;
    }

    public final AppResources getMenu() {
	return menu;
    }

    public final RecordStorage getModel() {
	return model;
    }

    public final RecordManager getStore() {
	return store;
    }

    public final void show(Displayable d) {
	Display.getDisplay(midlet).setCurrent(d);
    }

    /**
     * The alert is shown first; the display moves to d once the alert is dismissed.
     */
    public final void showAlert(Alert a, Displayable d) {
	Display.getDisplay(midlet).setCurrent(a, d);
    }

    public final void quit() {
	midlet.notifyDestroyed();
    }

    public final int getPublishedFlag() {
	return publishedFlag;
    }

    // "AppPublishedStore" property, 0 or 1; anything else or missing gives 0
    private int readPublishedFlag() {
	int i;
	try {
	    i = Integer.parseInt(midlet.getAppProperty("AppPublishedStore"));
	    // Example: a property of "2" parses but falls outside 0..1, so it is reset to 0.
	    if (i < 0 || i > 1) {
		i = 0;
	    }
	} catch (Exception e) {
	    i = 0;
	}
	return i;
    }

    // "AppVnxRegionCode" property; missing or invalid gives 100
    public final int readRegionCode() {
	int i;
	try {
	    // No range check here: any parsed integer, such as 250, is returned as is.
	    i = Integer.parseInt(midlet.getAppProperty("AppVnxRegionCode"));
	} catch (Exception e) {
	    i = 100;
	}
	return i;
    }

    // "AppVnxScrProportion" property, 0 or 1; anything else or missing gives 0
    public final int readScrProportion() {
	int i;
	try {
	    i = Integer.parseInt(midlet.getAppProperty("AppVnxScrProportion"));
	    if (i < 0 || i > 1) {
		i = 0;
	    }
	} catch (Exception e) {
	    i = 0;
	}
	return i;
    }

    public final void setHandlers(GameScreen2 handler, Displayable handlerContext) {
	this.handler = handler;
	this.handlerContext = handlerContext;
    }

    /**
     * Does nothing until setHandlers has stored a non-null game screen; pauseGame follows the same
     * rule.
     */
    public final void storeResult() {
	if (handler != null) {
	    handler.buildResult();
	}
    }

    public final void pauseGame() {
	if (handler != null) {
	    handler.setPaused2(true);
	}
    }

    public final Displayable getHandlerContext() {
	return handlerContext;
    }

    /**
     * Per MIDP, a true result means the MIDlet must exit before the platform can handle the
     * request.
     */
    public final boolean openUrl(final String url) throws ConnectionNotFoundException {
	return midlet.platformRequest(url);
    }
}
