package unnamed;

import javax.microedition.lcdui.Canvas;

/// <summary>
/// This class is used to manage the key input of the game canvas.
/// </summary>
public final class InputManager {
    /// <summary>
    /// This is the unique static class instance.
    /// </summary>
    private static InputManager instance = null;
    /// <summary>
    /// This KeyMapper instance is responsible
    /// to detect the keys of the phone
    /// and give a default key mapping for them.
    /// </summary>
    private Canvas canvas;
    private KeyMapper keyMapper = null;

    /// <summary>
    /// This is the GameController associated with this InputManager instance.
    /// </summary>
    private GameController listener = null;

    /// <summary>
    /// Create the InputManager instance.
    /// </summary>
    /// <param name="canvas">The canvas that this class will use it events and input from.</param>
    /// <returns>The unique InputManager.</returns>
    public static InputManager initInstance(Canvas canvas) {
        // Get the unique instance of the singleton class.
        InputManager instance = InputManager.getInstance();

        instance.canvas = canvas;

        if (instance.keyMapper == null) {
            instance.keyMapper = new KeyMapper(
                    instance.canvas);
        }

        return InputManager.instance;
    }

    /// <summary>
    /// Get the unique static instance of the class.
    /// </summary>
    /// <returns>The unique InputManager.</returns>
    public static InputManager getInstance() {
        if (instance == null) {
            instance = new InputManager();
        }

        return instance;
    }

    /// <summary>
    /// Set the GameController to attach this InputManager.
    /// </summary>
    /// <param name="listener">The new listener (GameController) that will be called for further key checks.</param>
    public final void setListener(GameController listener) {
        this.listener = listener;
    }

    /// <summary>
    /// This class return true if the key is pressed. A key is
    /// considered pressed if its mapped key identifier is
    /// in the argument key list.
    /// </summary>
    /// <param name="keys">The reference key list with the switch key code to check.</param>
    /// <returns>True if one of these pressed keys is a pressed.</returns>
    public final boolean isKeyPressed(int keyCode, int[] keys) {
        // Both the raw code and its game action are mapped, since mapAction falls back to the game
        // action.
        int action = this.canvas.getGameAction(keyCode);
        int mappedAction = this.keyMapper.mapAction(
                keyCode, action);
        boolean result = false;

        // 0xfe (254) is the value mapAction returns for unmapped keys, and it never counts as
        // pressed.
        if (mappedAction != 0xfe) {
            for (int i = 0; i < keys.length; ++i) {
                if (keys[i] == mappedAction) {
                    result = true;
                }
            }
        }

        return result;
    }

    /// <summary>
    /// This function returns the state of the given action
    /// as reported by the listener.
    /// </summary>
    /// <param name="action">The action to check.</param>
    /// <returns>The listener's state, or 2 when no listener is set.</returns>
    public final int getMappedState(int action) {
        // 2 is the default state when no listener is attached.
        int result = 2;

        if (this.listener != null) {
            result = this.listener.getState(action);
        }

        return result;
    }

    /// <summary>
    /// This method returns the raw key code or game action
    /// of the phone for an application key identifier.
    /// </summary>
    /// <param name="action">The application key identifier.</param>
    /// <returns>The matching key value, or 0 if none.</returns>
    public final int getKeyValue(int action) {
        int queryKey;
        switch (action)
        {
            case -201:
                queryKey = keyMapper.getLeftKey();
                break;
            case -202:
                queryKey = keyMapper.getRightKey();
                break;
            case 221:
                // For 221 and 222 this returns the Canvas game action constants UP and DOWN, not
                // key codes.
                queryKey = Canvas.UP;
                break;
            case 222:
                queryKey = Canvas.DOWN;
                break;
            default:
                queryKey = 0;
                break;
        }
        return queryKey;
    }

    /// <summary>
    /// Check if this device uses a touch screen.
    /// </summary>
    /// <returns>True if the device has a touch screen, false else.</returns>
    public final boolean supportsPointer() {
        return this.canvas.hasPointerEvents();
    }
}
