package unnamed;

/// <summary>
/// This class is used to do all actions related to the Scoreboard.
/// </summary>
public interface Scoreboard {
    /**
     * Reports the current score.
     */
    public int getScore();

    public void setPosition(int posx, int posy);

    public int getLevel();

    public int getLives();

    public int getTimer();

    public void setSpeed(int seconds);
}
