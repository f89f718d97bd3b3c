/*
 * Sets German text for the label, title and message fields inherited from Screen. The constructor
 * first runs the Screen constructor and then overwrites the fields, so any defaults set there are
 * replaced by the German values below. Other classes read these strings through getScreen(), for
 * example LanguageForm, NicknameForm, LevelScoreForm and MainMenu2, so a field left unassigned
 * here keeps whatever Screen gives it.
 */
package unnamed;

public final class GermanStrings extends Screen {
	public GermanStrings() {
		super();
		// Shown as the third entry of the in-game menu in MainMenu2 and as its left soft key once
		// the game has ended.
		super.closeLabel = "Schliessen";
		super.exitLabel = "Beenden";
		super.chooseLabel = "W\u00e4hlen";
		super.backLabel = "Zur\u00fcck";
		super.okLabel = "Ok";
		super.cancelLabel = "Abbr.";
		super.saveLabel = "Speichern";

		super.helpLabel = "Hilfe";
		super.languageSettingsLabel = "Sprachen";
		super.menuLabel = "Men\u00fc";
		super.aboutLabel = "About";
		super.moreAppsLabel = "weitere Software";
		super.openUrlLabel = "url \u00f6ffnen";
		super.uploadLabel = "Hochladen";
		super.changeDesignLabel = "Design \u00e4ndern";
		// MainMenu2.setPauseLabel swaps the right soft key between this label and continueLabel,
		// so both must stay set.
		super.pauseLabel = "Pause";
		super.continueLabel = "Fortfahren";
		super.playAgainLabel = "Erneut spielen";

		super.gameTitle = "Snake";
		super.playLabel = "Snake spielen";
		super.highscoresLabel = "Highscores";
		super.onlineHighscoreLabel = "Online-Highscore";
		super.chooseSpeedTitle = "Geschwindigkeit ausw\u00e4hlen";
		super.speedLabel = "Speed";
		super.levelLabel = "Level";
		super.chooseLevelTitle = "Level ausw\u00e4hlen";

		super.aboutTitle = "About";
		// The release text is built from AppResources.versionLabel when this constructor runs, so
		// a later change to that value is not reflected in aboutText.
		super.aboutText = "Snake 3\n\nSoftware Release:\n"
				+ AppResources.versionLabel
				+ "\n\nCopyright by Example Studio 2010\nAlle Rechte vorbehalten.";
		super.helpTitle = "Hilfe";
		// The plain-text help uses newline characters for its breaks.
		super.helpText = "Snake:\n\n"
				+ "Friss ein Essenspaket nach dem andern als rasende Schlange, um so viele Punkte wie m\u00f6glich zu ergattern. Pro gefressenes Paket, wird deine Schlange um ein Element l\u00e4nger und du erh\u00e4ltst, "
				+ "entsprechend der gew\u00e4hlten Spielgeschwindigkeit, Punkte gutgeschrieben. Ab und zu wird f\u00fcr eine bestimmte Zeit zus\u00e4tzlich ein Spezial-Fresspaket angezeigt, welches dir die dreifache Punktzahl bringt. "
				+ "Sei vorsichtig, dass du dich nicht selbst beisst und vermeide den Zusammenstoss mit einem Hindernis."
				+ "\n\n"
				+ "\nLevels:"
				+ "\n\nEs existieren 30 spannende Levels. Pro Level sind mindestens 100 Punkte zu erreichen, damit das n\u00e4chste Level freigeschalten wird."
				+ "\n\n"
				+ "\nSteuerung:"
				+ "\n\nDie Schlange kann mit den Richtungstasten (oder mit den Tasten: 2=oben, 8=unten, 4=links, 6=rechts, oder via TouchScreen, falls verf\u00fcgbar) gesteuert werden.";
		// Same content as helpText, but with "<br />" tags, which TextRenderer.layoutText turns
		// into line breaks when wrapping text.
		super.helpHtml = "Snake:<br />"
				+ "Friss ein Essenspaket nach dem andern als rasende Schlange, um so viele Punkte wie m\u00f6glich zu ergattern. Pro gefressenes Paket, wird deine Schlange um ein Element l\u00e4nger und du erh\u00e4ltst, "
				+ "entsprechend der gew\u00e4hlten Spielgeschwindigkeit, Punkte gutgeschrieben. Ab und zu wird f\u00fcr eine bestimmte Zeit zus\u00e4tzlich ein Spezial-Fresspaket angezeigt, welches dir die dreifache Punktzahl bringt. "
				+ "Sei vorsichtig, dass du dich nicht selbst beisst und vermeide den Zusammenstoss mit einem Hindernis."
				+ "<br /><br />"
				+ "Levels:<br />Es existieren 30 spannende Levels. Pro Level sind mindestens 100 Punkte zu erreichen, damit das n\u00e4chste Level freigeschalten wird."
				+ "<br /><br />"
				+ "Steuerung:<br />Die Schlange kann mit den Richtungstasten (oder mit den Tasten: 2=oben, 8=unten, 4=links, 6=rechts, oder via TouchScreen, falls verf\u00fcgbar) gesteuert werden.";
		super.moreAppsTitle = "weitere Software";
		super.moreAppsText = "Weitere Software von uns finden Sie \u00fcber den folgenden Link:";
		super.downloadingTitle = "Herunterladen...";
		super.downloadingText = "Rangliste wird heruntergeladen... \n\nBitte warten...";

		super.errorTitle = "Fehler";
		super.serviceUnavailableText = "Dieser Dienst ist kurzzeitig nicht verf\u00fcgbar. Bitte versuchen Sie es sp\u00e4ter erneut.";

		super.successTitle = "Erfolgreich";
		super.uploadSuccessText = "Ihre Highscores wurden erfolgreich hochgeladen.";
		super.noEntriesText = "Keine Eintr\u00e4ge gefunden.";
		super.onlineHighscoreLevelTitle = "Online-Highscore - Level";
		super.uploadHighscoresTitle = "Highscores hochladen";

		// NicknameForm uses this as the label of its nickname text field and uploadPromptText as
		// the text above it.
		super.nicknameLabel = "Nickname:";
		super.uploadPromptText = "Die haben neue Highscores, die noch nicht hochgeladen wurden. "
				+ "Geben Sie einen Nickname ein und w\u00e4hlen Sie 'Hochladen', um die Highscores hochzuladen oder klicken Sie auf 'Zur\u00fcck'.";
		// NicknameForm shows this in place of the prompt while SubmitThread runs; noNicknameTitle
		// and noNicknameText form the alert it shows when the entered nickname is blank.
		super.uploadingText = "Bitte warten Sie, bis Ihre Highscores hochgeladen wurden...";
		super.noNicknameTitle = "Kein Nickname";
		super.noNicknameText = "Bitte geben Sie einen Nicknamen ein um fortzufahren.";
		super.uploadRecordText = "Sie k\u00f6nnen diesen Rekord in unsere Online-Highscores Datenbank hochladen.";

		super.startInLabel = "START IN";
		// LevelScoreForm builds each row as levelLabel, the level number, a colon, the points and
		// this label.
		super.pointsLabel = "Punkte";
		super.levelSpeedLabel = "Level/Speed";
		super.livesLabel = "Leben";
		super.pauseBanner = "   PAUSE   ";
		super.gameOverBanner = "   GAME OVER   ";
		super.gameOverTitle = "GAME OVER!";
		super.newRecordLabel = "Neuer Rekord";
		super.pointsReachedLabel = "Erreichte Punktzahl";
		super.levelUnlockedLabel = "N\u00e4chstes Level freigeschaltet!";

		super.changeDesignTitle = "Game-Design \u00e4ndern";
		super.designClassic = "Design Snake 1 (1998)";
		super.designRounded = "Design Snake 1 (Rounded)";
		super.designSnake2 = "Design Snake 2 (2000)";
		super.designModern = "Design Snake Modern";

		super.crashTitle = "Crash!";
		super.livesLeftPrefix = "Sie haben noch ";
		// The suffix carries a "<br />" tag, which breaks the line if the text is laid out by
		// TextRenderer.layoutText.
		super.livesLeftSuffix = " Leben.<br />Steuern Sie die Schlange in eine g\u00fcltige Richtung, um das Spiel fortzusetzen.";

		super.languagesTitle = "Sprachen";
		// LanguageForm uses languagesTitle as its title and this text as the label of its language
		// choice group.
		super.chooseLanguageText = "W\u00e4hlen Sie Ihre Sprache:";
	}
}
