/*
 * Declares the fields that screens read to label commands, titles, alerts and texts. The base
 * gives none of the labels a value, so a label that a subclass leaves unset stays null. Screens
 * reach the active set through the menu. For example, InfoForm reads moreAppsTitle, backLabel and
 * openUrlLabel through owner.getMenu().getScreen().
 */
package unnamed;

/**
 * Base of the text sets: one field for every label and message. TextResources fills them in
 * English and GermanStrings in German; the language names stay the same in every set.
 */
public abstract class Screen {
    public String closeLabel;
    public String exitLabel;
    /**
     * MenusTest's open helper presses the command with this label to enter a main menu entry, so
     * it works in any language.
     */
    public String chooseLabel;
    public String backLabel;
    public String okLabel;
    public String cancelLabel;
    public String saveLabel;
    public String helpLabel;
    public String languageSettingsLabel;
    public String menuLabel;
    public String aboutLabel;
    public String moreAppsLabel;
    /**
     * InfoForm gives this label to its OK-type command of priority 1, the one that hands the link
     * to the phone.
     */
    public String openUrlLabel;
    public String uploadLabel;
    public String changeDesignLabel;
    public String pauseLabel;
    public String continueLabel;
    public String playAgainLabel;
    public String gameTitle;
    public String playLabel;
    public String highscoresLabel;
    public String onlineHighscoreLabel;
    public String chooseSpeedTitle;
    public String speedLabel;
    public String levelLabel;
    public String chooseLevelTitle;
    public String aboutTitle;
    public String aboutText;
    public String helpTitle;
    public String helpText;
    public String helpHtml;
    public String moreAppsTitle;
    /**
     * InfoForm appends this text and two newlines as its first item and the link as its second.
     */
    public String moreAppsText;
    public String downloadingTitle;
    public String downloadingText;
    /**
     * OnlineTest expects Error here, with serviceUnavailableText as the message, when the score
     * service can't be reached or its reply can't be used.
     */
    public String errorTitle;
    public String serviceUnavailableText;
    public String successTitle;
    public String uploadSuccessText;
    /**
     * A level's ranking shows this text when the downloaded list is empty, as OnlineTest checks
     * for level 30.
     */
    public String noEntriesText;
    public String onlineHighscoreLevelTitle;
    public String uploadHighscoresTitle;
    public String nicknameLabel;
    public String uploadPromptText;
    public String uploadingText;
    /**
     * Title of the alert for a nickname that is empty after trimming; OnlineTest uploads three
     * spaces and expects this title.
     */
    public String noNicknameTitle;
    public String noNicknameText;
    public String uploadRecordText;
    public String startInLabel;
    public String pointsLabel;
    public String levelSpeedLabel;
    public String livesLabel;
    public String gameOverTitle;
    public String newRecordLabel;
    public String pointsReachedLabel;
    public String levelUnlockedLabel;
    public String pauseBanner;
    public String gameOverBanner;
    public String changeDesignTitle;
    public String designClassic;
    public String designRounded;
    public String designSnake2;
    public String designModern;
    public String crashTitle;
    public String livesLeftPrefix;
    public String livesLeftSuffix;
    public String languagesTitle;
    public String chooseLanguageText;

    // Names of the text sets by stored id; ids 2 to 8 have no text set of their own and show English.
    public String languageName0 = "English";
    /**
     * LanguageForm's choice lists the names in id order; MenusTest expects English at index 0 and
     * Deutsch at index 1.
     */
    public String languageName1 = "Deutsch";
    public String languageName2 = "Language 2";
    public String languageName3 = "Language 3";
    public String languageName4 = "Language 4";
    public String languageName5 = "Language 5";
    public String languageName6 = "Language 6";
    public String languageName7 = "Language 7";
    public String languageName8 = "Language 8";
}
