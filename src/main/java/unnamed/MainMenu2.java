/*
 * Acts as the soft-key bar shown during a game, with two modes kept in startMode. While a game
 * runs, the left key pauses the game and hands a list of design, help and close entries to the
 * listener, and the right key pauses, resumes or opens the crash dialog. After the game, the left
 * key closes to a new GameScreen and the right key restarts. getItem runs the chosen list entry,
 * and setCallback places a kind-1 widget at the same spot the list is opened at.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class MainMenu2 extends SoftKeyBar {
	private String[] menuItems;
	private GameScreen2 controller;
	private boolean startMode = true;

	public MainMenu2(int setMode, int setStartTiming,
			boolean setShowGoThroughScreen, Font setFont,
			MidletController setScreenManager, GameScreen2 setController) {
		super(20, 28, false, setFont, setScreenManager);

		this.controller = setController;

		// Entry order must match the positions handled in getItem: 0 design, 1 help, 2 close.
		this.menuItems = new String[3];
		menuItems[0] = this.screenManager.getScreen().changeDesignLabel;
		menuItems[1] = this.screenManager.getScreen().helpLabel;
		menuItems[2] = this.screenManager.getScreen().closeLabel;

		this.setDefaultRightLabel(screenManager.getScreen().pauseLabel);
		this.setDefaultLeftLabel(screenManager.getScreen().menuLabel);

		this.numberPadImage = null;
		String[] optionSets = { screenManager.getScreen().menuLabel,
				screenManager.getScreen().pauseLabel,
				screenManager.getScreen().continueLabel,
				screenManager.getScreen().chooseLabel,
				screenManager.getScreen().cancelLabel,
				screenManager.getScreen().playAgainLabel,
				screenManager.getScreen().okLabel };
		this.setOptions(optionSets);
	}

	/**
	 * Runs the action of the chosen menu entry; position 2 ends the game, clears the handlers and
	 * shows the level list, whose back command leads to the main menu.
	 */
	public final Object getItem(int pos) {
		// A new ClassLookup is returned for every position; positions outside 0 to 2 run no
		// action.
		ClassLookup pad = new ClassLookup();
		switch (pos) {
		case 0:
			// show options
			controller.showDesignMenu();
			break;
		case 1:
			// show help
			controller.showHelpDialog();
			break;
		case 2:
			// back to the level list
			controller.buildResult();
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
		// In start mode, a running timer leads to the crash dialog while turning and to
		// setPaused2(false) otherwise; a stopped timer leads to setPaused2(true).
		if (startMode) {
			if (controller.isTimerRunning()) {
				if (controller.isTurning()) {
					controller.showCrashDialog();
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
			// Vertical layout places the list at the bar's x just below it with alignment code 4;
			// otherwise it goes at x 0 and the bar's y with code 2. setCallback computes the same
			// values, so the two must change together.
			ListMenu newDialog = new ListMenu(
					((this.verticalLayout) ? this.getPosX() : 0), ((this.verticalLayout) ? this
							.getPosY()
							+ this.getHeight2()
							: this.getPosY()),
					((this.verticalLayout) ? 4
							: 2), this.baseFont,
					this.menuItems, 4, 0,
					this.screenManager.isOnlineMode(), 1);
			newDialog.spacing = 100;
			newDialog.indent = 100;
			newDialog.focused = false;
			newDialog.enabled = false;
			newDialog.pressed = true;
			newDialog.selected = true;
			newDialog.dirty = true;
			newDialog.active = false;
			newDialog.sideModeLeft = 3;
			newDialog.sideModeTop = 4;
			newDialog.sideModeRight = 0;
			newDialog.preferredWidth = -1;
			newDialog.preferredHeight = 0;
			this.listener.onResult(newDialog, this, 1);
		} else {
			// After the game the left key, labelled closeLabel, does what menu position 2 does.
			controller.buildResult();
			this.host.setHandlers(null, null);
			this.host.show(new GameScreen(this.host, new MainMenu(
					this.host)));
		}
	}

	// ------------------------------------------------------------------------------

	public final void setStartMode(boolean newStartMode) {
		// Labels are reset only on a real change; the field is stored either way.
		if (startMode != newStartMode) {
			if (newStartMode) {
				this.setDefaultRightLabel(screenManager.getScreen().pauseLabel);
				this.setDefaultLeftLabel(screenManager.getScreen().menuLabel);
			} else {
				this.setDefaultRightLabel(screenManager.getScreen().playAgainLabel);
				this.setDefaultLeftLabel(screenManager.getScreen().closeLabel);
			}
		}
		startMode = newStartMode;
	}

	public final void setPauseLabel(boolean showResume) {
		if (showResume) {
			this.setDefaultRightLabel(screenManager.getScreen().continueLabel);
		} else {
			this.setDefaultRightLabel(screenManager.getScreen().pauseLabel);
		}
	}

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

			dialog.x = xL;
			dialog.y = yL;
			dialog.alignment = codeY;
		}
	}
}
