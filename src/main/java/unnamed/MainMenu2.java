package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Soft key bar of the game screen: "menu" and "pause" while playing, "close" and "play again"
 * after the game ends.
 */
public final class MainMenu2 extends SoftKeyBar {
	private String[] menuItems;
	private GameScreen2 controller;
	private boolean startMode = true;

	public MainMenu2(int setMode, int setStartTiming,
			boolean setShowGoThroughScreen, Font setFont,
			MidletController setScreenManager, GameScreen2 setController) {
		super(20, 28, false, setFont, setScreenManager);

		this.controller = setController;

		this.menuItems = new String[3];
		menuItems[0] = this.screenManager.getScreen().changeDesign;
		menuItems[1] = this.screenManager.getScreen().help;
		menuItems[2] = this.screenManager.getScreen().close;

		this.setDefaultRightLabel(screenManager.getScreen().pause);
		this.setDefaultLeftLabel(screenManager.getScreen().menu);

		this.numberPadImage = null;
		String[] optionSets = { screenManager.getScreen().menu,
				screenManager.getScreen().pause,
				screenManager.getScreen().resume,
				screenManager.getScreen().choose,
				screenManager.getScreen().abbreviation,
				screenManager.getScreen().playAgain,
				screenManager.getScreen().ok };
		this.setOptions(optionSets);
	}

	/**
	 * Runs the action of the chosen menu entry; position 2 ends the game, clears the handlers and
	 * returns to the main menu.
	 */
	public final Object getItem(int pos) {
		NumberPad pad = new NumberPad();
		switch (pos) {
		case 0:
			// show options
			controller.showOptionsMenu();
			break;
		case 1:
			// show exit menu
			controller.showExitDialog();
			break;
		case 2:
			// go to main menu
			controller.buildResult();
			// Handlers are cleared before the new screen is shown so this screen no longer
			// receives events.
			this.host.setHandlers(null, null);
			this.host.show(new GameScreen(this.host, new MainMenu(
					this.host)));
			break;
		}
		return pad;
	}

	/**
	 * @see SoftKeyBar#onRightPressed()
    */
	public final void onRightPressed() {
		if (startMode) {
			if (controller.isTimerRunning()) {
				if (controller.isTurning()) {
					controller.showProgressDialog();
				} else {
					controller.setPaused2(false);
				}
			} else {
				controller.setPaused2(true);
			}
		} else {
			controller.resetGame();
		}
	}

	/**
	 * @see SoftKeyBar#onLeftPressed()
    */
	public final void onLeftPressed() {
		if (startMode) {
			controller.setPaused2(true);
			ListMenu newDialog = new ListMenu(
					((this.verticalLayout) ? this.getPosX() : 0), ((this.verticalLayout) ? this
							.getPosY()
							+ this.getHeight2()
							: this.getPosY()),
					((this.verticalLayout) ? 4
							: 2), this.baseFont,
					this.menuItems, 4, 0,
					this.screenManager.isOnlineMode(), 1);
			newDialog.widthPercent = 100;
			newDialog.heightPercent = 100;
			newDialog.showTitle = false;
			newDialog.showScrollBar = false;
			newDialog.showFrame = true;
			newDialog.highlightSelection = true;
			newDialog.autoClose = true;
			newDialog.modal = false;
			newDialog.textColorCode = 3;
			newDialog.highlightColorCode = 4;
			newDialog.backgroundColorCode = 0;
			newDialog.selectedIndex = -1;
			newDialog.scrollOffset = 0;
			// The caller shows the list; code 1 marks it as this bar's menu.
			this.listener.onResult(newDialog, this, 1);
		} else {
			controller.buildResult();
			this.host.setHandlers(null, null);
			this.host.show(new GameScreen(this.host, new MainMenu(
					this.host)));
		}
	}

	// ------------------------------------------------------------------------------

	public final void setStartMode(boolean newStartMode) {
		if (startMode != newStartMode) {
			if (newStartMode) {
				this.setDefaultRightLabel(screenManager.getScreen().pause);
				this.setDefaultLeftLabel(screenManager.getScreen().menu);
			} else {
				this.setDefaultRightLabel(screenManager.getScreen().playAgain);
				this.setDefaultLeftLabel(screenManager.getScreen().close);
			}
		}
		startMode = newStartMode;
	}

	public final void setPauseLabel(boolean showResume) {
		if (showResume) {
			this.setDefaultRightLabel(screenManager.getScreen().resume);
		} else {
			this.setDefaultRightLabel(screenManager.getScreen().pause);
		}
	}

	/**
	 * Repositions a shown menu list (kind 1) with the same rules used when opening it in
	 * onLeftPressed, so both must stay in step.
	 */
	public final void setCallback(Widget2 calling) {
		int kind = calling.getKind();
		if (kind == 1) {
			ListMenu dialog = (ListMenu) calling;
			int xL = 0;
			int codeY = 2;
			int yL = this.getPosY();

			if (this.verticalLayout) {
				codeY = 4;
				xL = this.getPosX();
				yL = this.getPosY() + this.getHeight2();
			}

			dialog.menuX = xL;
			dialog.menuY = yL;
			dialog.menuDirection = codeY;
		}
	}
}
