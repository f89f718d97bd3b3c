/*
 * Holds the program's image paths and version label, and chooses which Screen of strings is
 * active. The constructor sets the static variant from the region code, loads the id saved in the
 * save record and builds the Screen. navigateTo stores a new id before rebuilding. createScreen
 * first resets to 0 any id the current variant does not allow, and isOnlineMode reads that
 * filtered id.
 */
package unnamed;

public final class AppResources {

    private MidletController host;

    /**
     * Same value the save record keeps as its language id, but createScreen may reset it to 0
     * after it was read or saved.
     */
    private int currentScreenId = 0;

    /**
     * Static and written by every constructor call, so the newest instance decides the variant for
     * all readers.
     */
    public static int variant = 100;

    private Screen currentScreen;
	/**
	 * Built once when the class is initialised, while variant is still 100, so it keeps 100 even
	 * after the constructor changes variant.
	 */
	public static String versionLabel = new StringBuffer().append("SW: 100726_1450 - v 1.3.0 - C: ").append(variant).toString();
	public static String singlePlayerIconPath = "/images/play_snake_single.png";
	public static String highscoreIconPath = "/images/highscore.png";
	public static String onlineHighscoreIconPath = "/images/onlinehighscore.png";
	public static String helpIconPath = "/images/help.png";
	public static String settingsIconPath = "/images/settings.png";
	public static String aboutIconPath = "/images/about.png";
	public static String moreAppsIconPath = "/images/more_apps.png";
	public static String levelLockedIconPath = "/images/level_locked.png";
	public static String levelUnlockedIconPath = "/images/level_unlocked.png";
	public static String failureIconPath = "/images/failureIcon.png";
	public static String trueIconPath = "/images/trueIcon.png";
	public static String informationIconPath = "/images/informationIcon.png";
	public static String logoPath = "/images/logo.png";
	public static String snakeTitlePath = "/images/snaketitle.png";

    public AppResources(MidletController midlet) {
        this.host = midlet;

        // Aktuelle Region auslesen und festlegen welche Version resp. welcher inhalt gezeichnet wird

        int region = this.host.readRegionCode();
        // Only 101 and 102 are kept as they are; any other code, for example 0, gives 100.
        switch (region) {
            case 101:
                variant = 101;
                break;
            case 102:
                variant = 102;
                break;
            default:
                variant = 100;
                break;
        }
        
        // Read before createScreen so the saved choice, filtered by variant, decides the first
        // Screen.
        this.currentScreenId = this.host.getSaveRecord().getLanguageId();
        createScreen();
    }

    public final void navigateTo(int id) {
        this.currentScreenId = id;
        // Stores the requested id before createScreen runs, so the saved value can differ from the
        // field if createScreen resets it to 0.
        this.host.getSaveRecord().setLanguageId(id);
        this.host.getSaveRecord().save();
        createScreen();
    }

    private void createScreen() {
        // Variant 100 drops ids 6, 7 and 8, variant 101 drops 7 and 8, and variant 102 drops only
        // 6. Example: variant 101 with id 6 keeps 6, but with id 7 falls back to 0.
        if (variant == 100) {
            if (this.currentScreenId == 6 || this.currentScreenId == 7 || this.currentScreenId == 8) {
                this.currentScreenId = 0;
            }
        } else if (variant == 101) {
            if (this.currentScreenId == 7 || this.currentScreenId == 8) {
                this.currentScreenId = 0;
            }
        } else if (variant == 102 && this.currentScreenId == 6) {
            this.currentScreenId = 0;
        }
        // Only id 1 gets GermanStrings; every other id, unknown ones included, gets TextResources.
        switch (this.currentScreenId) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            default:
                this.currentScreen = new TextResources();
                return;
            case 1:
                this.currentScreen = new GermanStrings();
                return;
        }
    }

    public final Screen getScreen() {
        if (this.currentScreen == null) {
            createScreen();
        }
        return this.currentScreen;
    }

    public final boolean isOnlineMode() {
        // After createScreen, ids 7 and 8 remain only under variant 102, so this is true only
        // then.
        if (this.currentScreenId == 7 || this.currentScreenId == 8) {
            return true;
        }
        return false;
    }
}
