package unnamed;

/**
 * Plain holder for one score entry.
 */
public final class Score
{
  public int points;
  public String label;
  public int rank;


  public Score(int points, String label, int rank) {
    this.points = points;
    this.label = label;
    this.rank = rank;
  }
}
