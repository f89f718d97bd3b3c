package unnamed;

/**
 * German text for every label of the base string set; each field set here replaces the inherited
 * value.
 */
public final class GermanStrings extends Screen {
	public GermanStrings() {
		super();
		super.close = "Schliessen";
		super.exit = "Beenden";
		super.choose = "W\u00e4hlen";
		super.back = "Zur\u00fcck";
		super.ok = "Ok";
		super.abbreviation = "Abbr.";
		super.save = "Speichern";

		super.help = "Hilfe";
		super.languages = "Sprachen";
		super.menu = "Men\u00fc";
		super.about = "About";
		super.moreSoftware = "weitere Software";
		super.openUrl = "url \u00f6ffnen";
		super.upload = "Hochladen";
		super.changeDesign = "Design \u00e4ndern";
		super.pause = "Pause";
		super.resume = "Fortfahren";
		super.playAgain = "Erneut spielen";

		super.snake = "Snake";
		super.playSnake = "Snake spielen";
		super.highscores = "Highscores";
		super.onlineHighscore = "Online-Highscore";
		super.chooseSpeed = "Geschwindigkeit ausw\u00e4hlen";
		super.speed = "Speed";
		super.level = "Level";
		super.chooseLevel = "Level ausw\u00e4hlen";

		super.aboutTitle = "About";
		// The version label is inserted when this object is built, so it must be set before
		// construction.
		super.aboutText = "Snake 3\n\nSoftware Release:\n"
				+ AppResources.versionLabel
				+ "\n\nCopyright by Example Studio 2010\nAlle Rechte vorbehalten.";
		super.helpTitle = "Hilfe";
		// Plain text variant using line breaks for text areas.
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
		// Same help text with "<br />" markers, which the text layout code treats as forced line
		// breaks.
		super.helpTextHtml = "Snake:<br />"
				+ "Friss ein Essenspaket nach dem andern als rasende Schlange, um so viele Punkte wie m\u00f6glich zu ergattern. Pro gefressenes Paket, wird deine Schlange um ein Element l\u00e4nger und du erh\u00e4ltst, "
				+ "entsprechend der gew\u00e4hlten Spielgeschwindigkeit, Punkte gutgeschrieben. Ab und zu wird f\u00fcr eine bestimmte Zeit zus\u00e4tzlich ein Spezial-Fresspaket angezeigt, welches dir die dreifache Punktzahl bringt. "
				+ "Sei vorsichtig, dass du dich nicht selbst beisst und vermeide den Zusammenstoss mit einem Hindernis."
				+ "<br /><br />"
				+ "Levels:<br />Es existieren 30 spannende Levels. Pro Level sind mindestens 100 Punkte zu erreichen, damit das n\u00e4chste Level freigeschalten wird."
				+ "<br /><br />"
				+ "Steuerung:<br />Die Schlange kann mit den Richtungstasten (oder mit den Tasten: 2=oben, 8=unten, 4=links, 6=rechts, oder via TouchScreen, falls verf\u00fcgbar) gesteuert werden.";
		super.moreSoftwareTitle = "weitere Software";
		super.moreSoftwareText = "Weitere Software von uns finden Sie \u00fcber den folgenden Link:";
		super.downloading = "Herunterladen...";
		super.rankingLoading = "Rangliste wird heruntergeladen... \n\nBitte warten...";

		super.error = "Fehler";
		super.serviceUnavailable = "Dieser Dienst ist kurzzeitig nicht verf\u00fcgbar. Bitte versuchen Sie es sp\u00e4ter erneut.";

		super.success = "Erfolgreich";
		super.highscoresUploaded = "Ihre Highscores wurden erfolgreich hochgeladen.";
		super.noEntries = "Keine Eintr\u00e4ge gefunden.";
		super.onlineHighscoreLevel = "Online-Highscore - Level";
		super.uploadHighscores = "Highscores hochladen";

		super.nicknameLabel = "Nickname:";
		// Shown above the nickname field before an upload.
		super.nicknameHint = "Die haben neue Highscores, die noch nicht hochgeladen wurden. "
				+ "Geben Sie einen Nickname ein und w\u00e4hlen Sie 'Hochladen', um die Highscores hochzuladen oder klicken Sie auf 'Zur\u00fcck'.";
		super.uploadWait = "Bitte warten Sie, bis Ihre Highscores hochgeladen wurden...";
		super.noNickname = "Kein Nickname";
		super.nicknameRequired = "Bitte geben Sie einen Nicknamen ein um fortzufahren.";
		super.uploadHint = "Sie k\u00f6nnen diesen Rekord in unsere Online-Highscores Datenbank hochladen.";

		super.startIn = "START IN";
		super.points = "Punkte";
		super.levelSpeed = "Level/Speed";
		super.lives = "Leben";
		super.pauseText = "   PAUSE   ";
		super.gameOverText = "   GAME OVER   ";
		super.gameOverExclaim = "GAME OVER!";
		super.newRecord = "Neuer Rekord";
		super.reachedScore = "Erreichte Punktzahl";
		super.nextLevelUnlocked = "N\u00e4chstes Level freigeschaltet!";

		super.changeGameDesign = "Game-Design \u00e4ndern";
		super.designSnake1 = "Design Snake 1 (1998)";
		super.designSnake1Rounded = "Design Snake 1 (Rounded)";
		super.designSnake2 = "Design Snake 2 (2000)";
		super.designSnakeModern = "Design Snake Modern";

		super.crash = "Crash!";
		super.lifeLostPrefix = "Sie haben noch ";
		// Joined around the remaining life count; the "<br />" inside is split into separate lines
		// by the layout code.
		super.lifeLostSuffix = " Leben.<br />Steuern Sie die Schlange in eine g\u00fcltige Richtung, um das Spiel fortzusetzen.";

		super.languagesTitle = "Sprachen";
		super.chooseLanguage = "W\u00e4hlen Sie Ihre Sprache:";
	}
}
