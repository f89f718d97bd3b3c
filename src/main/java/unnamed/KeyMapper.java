package unnamed;

import javax.microedition.lcdui.Canvas;

/// <summary>
/// This class is responsible for mapping the different
/// key codes and game actions to a key codes and game actions
/// that will work on all supported phones.
/// </summary>
public final class KeyMapper {
    /// <summary>
    /// This is the Canvas that this class uses to
    /// query the key names of the current phone.
    /// </summary>
    private Canvas canvas = null;
    /// <summary>
    /// This is the current platform identifier string.
    /// When this class function are called and the mapper
    /// should choose a given key it choose the correct
    /// key according to the identifier.
    /// </summary>
    private String platform = "";
    /// <summary>
    /// This is the left Softkey identifier integer
    /// that is mapped to the correct control key on the
    /// current user phone.
    /// </summary>
    private int leftKey = 0;
    /// <summary>
    /// This is the right SoftKey key identifier integer
    /// that is mapped to the correct control key on the
    /// current user phone.
    /// </summary>
    private int rightKey = 0;
    /// <summary>
    /// This is the option key used for some phones.
    /// If it's 0 then it's not used.
    /// </summary>
    private int optionKey = 0;
    /// <summary>
    /// This is the backspace like key for some phones such as Ericcson.
    /// </summary>
    private int clearKey = 0;
    /// <summary>
    /// This is the back key for some phones.
    /// If it's 0 then it's not used.
    /// </summary>
    private int backKey = 0;

    /**
     * Substring searched for in the upper-cased key names, so labels such as "SOFT1" or "Softkey
     * Left" match whatever their case.
     */
    private static String softLabel = "SOFT";
    /// <summary>
    /// Creates a new KeyMapper. When creating the class the key mapper
    /// try to find the correct key codes for the left and right softkeys, etc...
    /// if they are not standard.
    /// </summary>
    public KeyMapper(Canvas canvas) {
        this.canvas = canvas;

        // The platform must be detected first, because every find method below branches on it.
        this.platform = this.detectPlatform();
        this.leftKey = this.findLeftKey();
        this.rightKey = this.findRightKey();
        this.optionKey = this.findOptionKey();
        this.clearKey = this.findClearKey();
        this.backKey = this.findBackKey();
    }

    /// <summary>
    /// This method returns the key code
    /// for the left soft key on the current phone.
    /// </summary>
    /// <returns>The left softkey key code.</returns>
    public final int getLeftKey() {
        return this.leftKey;
    }

    /// <summary>
    /// This method returns the key code
    /// for the right soft key on the current phone.
    /// </summary>
    /// <returns>The right key key code.</returns>
    public final int getRightKey() {
        return this.rightKey;
    }

    /// <summary>
    /// This method reads the platform property and probes
    /// vendor classes and key names to fetch a platform identifier string.
    /// </summary>
    private String detectPlatform() {
        try {
            String platformStr = System.getProperty("microedition.platform");

            if (platformStr.indexOf("Nokia") != -1) {
                return "nokia";
            } else if (platformStr.indexOf("SonyEricsson") != -1) {
                return "SE";
            }
        } catch (Throwable e) {
        }

        try {
            Class.forName("com.samsung.util.Vibration");

            return "samsung";
        } catch (Throwable e) {
        }

        try {
            Class.forName("com.motorola.multimedia.Vibrator");

            return "motorola";
        } catch (Throwable e) {
        }

        try {
            Class.forName("com.motorola.graphics.j3d.Effect3D");

            return "motorola";
        } catch (Throwable e) {
        }

        try {
            Class.forName("com.motorola.multimedia.Lighting");

            return "motorola";
        } catch (Throwable e) {
        }

        try {
            Class.forName("com.motorola.multimedia.FunLight");

            return "motorola";
        } catch (Throwable e) {
        }

        // The next key code is only queried when the previous one is not supported.
        try {
            // Each probe runs only when the one before it threw, so a phone that rejects -21 is
            // still tested with 21 and then -20.
            if (this.canvas.getKeyName(-21).toUpperCase().indexOf(KeyMapper.softLabel) >= 0) {
                return "motorola";
            }
        } catch (Throwable e) {
            try {
                if (this.canvas.getKeyName(21).toUpperCase().indexOf(KeyMapper.softLabel) >= 0) {
                    return "motorola";
                }
            } catch (Throwable e1) {
                try {
                    if (this.canvas.getKeyName(-20).toUpperCase().indexOf(KeyMapper.softLabel) >= 0) {
                        return "motorola";
                    }
                } catch (Throwable e2) {
                }
            }
        }

        try {
            String SIEMENS_MEDIA_BUTTON_CLASS = "com.siemens.mp.io.File";
            Class.forName(SIEMENS_MEDIA_BUTTON_CLASS);
            return "siemens";
        } catch (Throwable e) {}
        
        try {
            String SIEMENS_MEDIA_BUTTON_CLASS = "mmpp.media.MediaPlayer";
            Class.forName(SIEMENS_MEDIA_BUTTON_CLASS);
            return "LG";
        } catch (Throwable e) {}
        
        try {
            String SIEMENS_MEDIA_BUTTON_CLASS = "mmpp.phone.Phone";
            Class.forName(SIEMENS_MEDIA_BUTTON_CLASS);
            return "LG";
        } catch (Throwable e) {}

        try {
            String SIEMENS_MEDIA_BUTTON_CLASS = "mmpp.lang.MathFP";
            Class.forName(SIEMENS_MEDIA_BUTTON_CLASS);
            return "LG";
        } catch (Throwable e) {}

        try {
            String SIEMENS_MEDIA_BUTTON_CLASS = "mmpp.media.BackLight";
            Class.forName(SIEMENS_MEDIA_BUTTON_CLASS);
            return "LG";
        } catch (Throwable e) {}
        // Falls through to here only when no property match, vendor class or soft key name was
        // found; findLeftKey and findRightKey then scan every key code.
        return "NA"; // The platform is not available.
    }

    /// <summary>
    /// This method find the key code of the left SoftKey in the current phone language.
    /// </summary>
    /// <returns>The found SoftkeY's key code or -6 if undefined.</returns>
    private int findLeftKey() {
        int result = 0;

        try {
            if (this.platform.equals("motorola")) {
                String leftKey1 = "";
                String rightKey1 = "";
                String midKey = "";

                try {
                    leftKey1 = this.canvas.getKeyName(-21).toUpperCase();
                } catch (IllegalArgumentException e) {
                }

                try {
                    rightKey1 = this.canvas.getKeyName(21).toUpperCase();
                } catch (IllegalArgumentException e) {
                }

                try {
                    midKey = this.canvas.getKeyName(-20).toUpperCase();
                } catch (IllegalArgumentException e) {
                }

                // Labels containing "1" win over labels containing "LEFT", so a key named with
                // both is found by the first pass.
                if ((leftKey1.indexOf(KeyMapper.softLabel) >= 0) && (leftKey1.indexOf("1") >= 0)) {
                    return -21;
                } else if ((rightKey1.indexOf(KeyMapper.softLabel) >= 0) && (rightKey1.indexOf("1") >= 0)) {
                    return 21;
                } else if ((midKey.indexOf(KeyMapper.softLabel) >= 0) && (midKey.indexOf("1") >= 0)) {
                    return -20;
                } else if ((leftKey1.indexOf(KeyMapper.softLabel) >= 0) && (leftKey1.indexOf("LEFT") >= 0)) {
                    return -21;
                } else if ((rightKey1.indexOf(KeyMapper.softLabel) >= 0) && (rightKey1.indexOf("LEFT") >= 0)) {
                    return 21;
                } else if ((midKey.indexOf(KeyMapper.softLabel) >= 0) && (midKey.indexOf("LEFT") >= 0)) {
                    return -20;
                }
            } else if (this.platform.equals("nokia")) {
                return -6;
            } else if (this.platform.equals("samsung")) {
                return -6;
            } else if (this.platform.equals("siemens")) {

                String key;
                key = this.canvas.getKeyName(-1).toUpperCase();

                if (key.indexOf(KeyMapper.softLabel) >= 0) {
                    if (key.indexOf("1") >= 0) {
                        return -1;
                    } else if (key.indexOf("LEFT") >= 0) {
                        return -1;
                    }
                }
                
            } else if (this.platform.equals("SE")) {
                return -6;
            } else if (this.platform.equals("NA")) {
                // Scans -125..125 and skips 0, which is not a valid key code; a name lookup that
                // throws ends the scan through the outer catch and gives -6.
                for (int i = -125; i <= 125; ++i) {
                    if (i == 0) {
                        i++;
                    }

                    String key = this.canvas.getKeyName(i).toUpperCase();

                    if (key.indexOf(KeyMapper.softLabel) >= 0) {
                        if (key.indexOf("1") >= 0) {
                            result = i;

                            break;
                        } else if (key.indexOf("LEFT") >= 0) {
                            result = i;

                            break;
                        }
                    }
                }
            }

            // A result of 0 means nothing matched, so the default left soft key code -6 is used.
            if (result != 0) {
                return result;
            } else {
                return -6;
            }
        } catch (Throwable e) {
            return -6;
        }
    }

    /// <summary>
    /// This method find the key code of the right SoftKey in the current phone language.
    /// </summary>
    /// <returns>The found SoftkeY's key code or -7 if undefined.</returns>
    private int findRightKey() {
        int result = 0;

        try {
            if (this.platform.equals("motorola")) {
                String leftKey2 = "";
                String midKey2 = "";
                String rightKey2 = "";

                try {
                    leftKey2 = this.canvas.getKeyName(21).toUpperCase();
                } catch (IllegalArgumentException e) {
                }

                try {
                    midKey2 = this.canvas.getKeyName(-22).toUpperCase();
                } catch (IllegalArgumentException e) {
                }

                try {
                    rightKey2 = this.canvas.getKeyName(22).toUpperCase();
                } catch (IllegalArgumentException e) {
                }

                // Checks run in order: the "2" labels first, then the "RIGHT" labels, each time in
                // the order -22, 21, 22.
                if ((midKey2.indexOf(KeyMapper.softLabel) >= 0) && (midKey2.indexOf("2") >= 0)) {
                    return -22;
                } else if ((leftKey2.indexOf(KeyMapper.softLabel) >= 0) && (leftKey2.indexOf("2") >= 0)) {
                    return -22;
                } else if ((rightKey2.indexOf(KeyMapper.softLabel) >= 0) && (rightKey2.indexOf("2") >= 0)) {
                    return 22;
                } else if ((midKey2.indexOf(KeyMapper.softLabel) >= 0) && (midKey2.indexOf("RIGHT") >= 0)) {
                    return -21;
                } else if ((leftKey2.indexOf(KeyMapper.softLabel) >= 0) && (leftKey2.indexOf("RIGHT") >= 0)) {
                    return 22;
                } else if ((rightKey2.indexOf(KeyMapper.softLabel) >= 0) && (rightKey2.indexOf("RIGHT") >= 0)) {
                    return -22;
                }
            } else if (this.platform.equals("nokia")) {
                return -7;
            } else if (this.platform.equals("samsung")) {
                return -7;
            } else if (this.platform.equals("siemens")) {
                String key;
                key = this.canvas.getKeyName(-4).toUpperCase();

                if (key.indexOf(KeyMapper.softLabel) >= 0) {
                    if (key.indexOf("4") >= 0) {
                        return -4;
                    }

                    if (key.indexOf("RIGHT") >= 0) {
                        return -4;
                    }
                }
            } else if (this.platform.equals("SE")) {
                return -7;
            } else if (this.platform.equals("NA")) {
                // Same scan as findLeftKey, but labels containing "2", "4" or "RIGHT" are
                // accepted.
                for (int i = -125; i <= 125; ++i) {
                    if (i == 0) {
                        i++;
                    }

                    String key = this.canvas.getKeyName(i).toUpperCase();

                    if (key.indexOf(KeyMapper.softLabel) >= 0) {
                        if (key.indexOf("2") >= 0) {
                            result = i;

                            break;
                        } else if (key.indexOf("4") >= 0) {
                            result = i;

                            break;
                        } else if (key.indexOf("RIGHT") >= 0) {
                            result = i;

                            break;
                        }
                    }
                }
            }

            // A result of 0 means nothing matched, so the default right soft key code -7 is used.
            if (result != 0) {
                return result;
            } else {
                return -7;
            }
        } catch (Throwable e) {
            return -7;
        }
    }

    /// <summary>
    /// This method find the key code of the option key in the current phone language.
    /// </summary>
    /// <returns>The found option key value or 0 if undefined.</returns>
    private int findOptionKey() {
        try {
            if (this.platform.equals("motorola")) {
                if ((this.canvas.getKeyName(-23).toUpperCase().indexOf(KeyMapper.softLabel) >= 0)) {
                    return -23;
                }
            } else if (this.platform.equals("nokia")) {
                if ((this.canvas.getKeyName(-5).toUpperCase().indexOf("SOFT") >= 0)) {
                    return -5;
                }
            } else if (this.platform.equals("samsung")) {
            } else if (this.platform.equals("siemens")) {
            } else if (this.platform.equals("SE")) {
                return -10;
            }
        } catch (Throwable e) {
        }
        // 0 marks the option key as unused.
        return 0;
    }

    /// <summary>
    /// This method find the key code of the clear key in the current phone language.
    /// </summary>
    /// <returns>The found clear key value, 0 if undefined or -8 on error.</returns>
    private int findClearKey() {
        try {
            if (this.platform.equals("motorola")) {
                return 0;
            } else if (this.platform.equals("nokia")) {
                if ((this.canvas.getKeyName(-8).toUpperCase().indexOf("CLEAR") >= 0)) {
                    return -8;
                }

                // On Nokia -8 is returned whether or not the name contains "CLEAR".
                return -8;
            } else if (this.platform.equals("samsung")) {
                if ((this.canvas.getKeyName(-8).toUpperCase().indexOf("CLEAR") >= 0)) {
                    return -8;
                }
            } else if (this.platform.equals("siemens")) {
            } else if (this.platform.equals("SE")) {
                if ((this.canvas.getKeyName(-8).toUpperCase().indexOf("CLEAR") >= 0)) {
                    return -8;
                } else if ((this.canvas.getKeyName(-8).toUpperCase().indexOf("C") >= 0)) {
                    return -8;
                }

                return -8;
            }
        } catch (Throwable e) {
            // Any failure while reading a key name gives -8, not 0.
            return -8;
        }

        return 0;
    }

    /// <summary>
    /// This method find the key code of the back key in the current phone language.
    /// </summary>
    /// <returns>The found back key value or 0 if undefined.</returns>
    private int findBackKey() {
        try {
            if (this.platform.equals("motorola")) {
            } else if (this.platform.equals("nokia")) {
            } else if (this.platform.equals("samsung")) {
            } else if (this.platform.equals("siemens")) {
            } else if (this.platform.equals("SE")) {
                return -11;
            }
        } catch (Throwable e) {
        }

        return 0;
    }

    /// <summary>
    /// This method map when necessary the raw mobile key code and game action
    /// to a new mobile identifier. It's use to create an unitary GUI in the
    /// game even if the mobile phone is different.
    /// </summary>
    /// <param name="keyCode">The raw key code to maps with another one.</param>
    /// <param name="action">The raw game action to map with another one.</param>
    /// <returns>The new key code to use across the application.</returns>
    public final int mapAction(int keyCode, int action) {
        // The digit keys 48..57 ('0'..'9') map to 200..209, and '*' (42) and '#' (35) map to 212
        // and 211. Character codes are checked before the phone-specific keys.
        if (keyCode == 49) {
            return 201;
        }

        if (keyCode == 50) {
            return 202;
        }

        if (keyCode == 51) {
            return 203;
        }

        if (keyCode == 52) {
            return 204;
        }

        if (keyCode == 53) {
            return 205;
        }

        if (keyCode == 54) {
            return 206;
        }

        if (keyCode == 55) {
            return 207;
        }

        if (keyCode == 56) {
            return 208;
        }

        if (keyCode == 57) {
            return 209;
        }

        if (keyCode == 48) {
            return 200;
        }

        if (keyCode == 42) {
            return 212;
        }

        if (keyCode == 35) {
            return 211;
        }

        // Soft and special keys map to negative identifiers. A key code of 0 is never delivered,
        // so an unused (0) key can't match here.
        if (keyCode == this.getLeftKey()) {
            return -201;
        }

        if (keyCode == this.getRightKey()) {
            return -202;
        }

        if (keyCode == this.clearKey) {
            return -204;
        }

        if (keyCode == this.backKey) {
            return -205;
        }

        if (keyCode == this.optionKey) {
            return -203;
        }

        if (keyCode == -50) {
            return -207;
        }

        // Game actions are used only when the key code matched nothing above; 1, 6, 2, 5 and 8 are
        // Canvas UP, DOWN, LEFT, RIGHT and FIRE.
        if (action == 1) {
            return 221;
        }

        if (action == 6) {
            return 222;
        }

        if (action == 2) {
            return 223;
        }

        if (action == 5) {
            return 224;
        }

        if (action == 8) {
            return 225;
        }

        // 254 (0xfe) is the "no mapping" value that InputManager.isKeyPressed ignores.
        return 254; // Return undefined key.
    }
}
