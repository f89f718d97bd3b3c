package unnamed;

/**
 * Base for anything with a public column and row.
 */
public abstract class Size
{
  public int column;
  public int row;
  

  public Size(int column, int row)
  {
    this.column = column;
    this.row = row;
  }
}
