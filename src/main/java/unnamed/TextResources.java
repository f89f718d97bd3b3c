/*
 * Fills every text field inherited from Screen with English labels, titles and messages when
 * constructed. It adds no methods, so an instance is ready as soon as the constructor returns.
 */
package unnamed;

public final class TextResources extends Screen
{

  public TextResources()
  {
    this.closeLabel = "Close";
    this.exitLabel = "Exit";
    this.chooseLabel = "Choose";
    this.backLabel = "Back";
    this.okLabel = "Ok";
    this.cancelLabel = "Cancel";
    this.saveLabel = "Save";
    this.helpLabel = "Help";
    this.languageSettingsLabel = "Language settings";
    this.menuLabel = "Menu";
    this.aboutLabel = "About";
    this.moreAppsLabel = "more Apps";
    this.openUrlLabel = "open url";
    this.uploadLabel = "Upload";
    this.changeDesignLabel = "Change Game Design";
    this.pauseLabel = "Pause";
    this.continueLabel = "Continue";
    this.playAgainLabel = "Play again";
    this.gameTitle = "Snake";
    this.playLabel = "Play Snake";
    this.highscoresLabel = "Highscores";
    this.onlineHighscoreLabel = "Online-Highscore";
    // LevelMenu uses chooseSpeedTitle as its title and builds each entry from speedLabel, a space
    // and a number from 1 to 10; with this text the entries read "Speed 1" to "Speed 10".
    this.chooseSpeedTitle = "Choose the speed";
    this.speedLabel = "Speed";
    this.levelLabel = "Level";
    this.chooseLevelTitle = "Choose level";
    this.aboutTitle = "About";
    // AppResources.versionLabel is read once here, so a later change to it does not show up in
    // aboutText.
    this.aboutText = "Snake 3\n\nSoftware Release:\n" + AppResources.versionLabel + "\n\nCopyright by Sample Apps Ltd 2010\nAll rights reserved.";
    this.helpTitle = "Help";
    // helpText separates paragraphs with \n, while helpHtml carries the same wording with <br />
    // tags, so an edit to one should be made to both.
    this.helpText = "Snake:\n\nEat the food to gain points and grow longer, but avoid hitting the walls or your own tail. For every food item you eat, you get points depending on your chosen speed level. From time to time you will be shown a special food item which gives you triple points.\n\n\nLevels:\n\nThere are 30 exciting barrier levels. You must reach at least 100 points in each level to unlock the next one.\n\n\nControls:\n\nUse the arrow keys (or number: 2-up, 8-down, 4-left, 6-right, or directly touch the game on a touchscreen device) to guide the snake.";
    this.helpHtml = "Snake:<br />Eat the food to gain points and grow longer, but avoid hitting the walls or your own tail. For every food item you eat, you get points depending on your chosen speed level. From time to time you will be shown a special food item which gives you triple points.<br /><br />Levels:<br />There are 30 exciting barrier levels. You must reach at least 100 points in each level to unlock the next one.<br /><br />Controls:<br />Use the arrow keys (or number: 2-up, 8-down, 4-left, 6-right, or directly touch the game on a touchscreen device) to guide the snake.";
    this.moreAppsTitle = "more Apps";
    this.moreAppsText = "Find out more apps by clicking the link below:";
    this.downloadingTitle = "Downloading...";
    this.downloadingText = "Downloading highscore datas... \n\nPlease wait...";
    this.errorTitle = "Error";
    this.serviceUnavailableText = "Service is shortly not available. Please try it later again.";
    this.successTitle = "Successful";
    this.uploadSuccessText = "Highscores were uploaded successful.";
    this.noEntriesText = "No entries found.";
    this.onlineHighscoreLevelTitle = "Online-Highscore - Level";
    this.uploadHighscoresTitle = "Upload Highscorers";
    this.nicknameLabel = "Nickname:";
    // Inside a string literal, \' is just an apostrophe; the escape is optional.
    this.uploadPromptText = "You\'ve highscores for uploading. Enter a nickname and press \'Upload\' for upload your highscore or continue without uploading by pressing \'Back\'.";
    this.uploadingText = "Please wait while your highscores will be uploaded...";
    this.noNicknameTitle = "No nickname";
    this.noNicknameText = "Please enter a nickname to continue.";
    this.uploadRecordText = "You can upload this record to our online-highscore database.";
    this.startInLabel = "START IN";
    this.pointsLabel = "Points";
    this.levelSpeedLabel = "Level/Speed";
    this.livesLabel = "Lifes";
    
    this.gameOverTitle = "GAME OVER!";
    this.newRecordLabel = "New record";
    this.pointsReachedLabel = "Points reached";
    this.levelUnlockedLabel = "Next level unlocked!";
    // The three spaces on each side are part of both banner strings, so trimming them changes what
    // is shown.
    this.pauseBanner = "   PAUSE   ";
    this.gameOverBanner = "   GAME OVER   ";
    
    // changeDesignTitle repeats changeDesignLabel's text, but the two are separate fields, so
    // either can be changed alone.
    this.changeDesignTitle = "Change Game Design";
    this.designClassic = "Design Snake 1 (1998)";
    this.designRounded = "Design Snake 1 (Rounded)";
    this.designSnake2 = "Design Snake 2 (2000)";
    this.designModern = "Design Snake Modern";
    this.crashTitle = "Crash!";
    // The prefix ends with a space and the suffix begins with one, so a count n placed between
    // them reads "You've still n life(s) left.", followed by a <br /> break and the instruction.
    this.livesLeftPrefix = "You\'ve still ";
    this.livesLeftSuffix = " life(s) left.<br />Guide the snake to a valid direction to continue with the game.";
    this.languagesTitle = "Languages";
    this.chooseLanguageText = "Choose your language:";
  }
}
