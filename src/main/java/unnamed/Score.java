/*
 * Holds one highscore entry: its position, a player name and points.
 */
package unnamed;

public final class Score
{
  public int position;
  public String name;
  public int points;


  public Score(int position, String name, int points) {
    this.position = position;
    this.name = name;
    this.points = points;
  }
}
