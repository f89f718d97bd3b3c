package unnamed;

/// <summary>
/// This interface gives the sizes and the position of a scroll bar.
/// </summary>
public interface Scoreboard {
    /**
     * Reports the width of the bar.
     */
    public int getBarWidth();

    public void setSizes(int total, int view);

    public int getPosition();

    public int getTotalSize();

    public int getViewSize();

    public void setPosition(int position);
}
