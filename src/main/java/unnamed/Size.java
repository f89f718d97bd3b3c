package unnamed;

/**
 * Base for anything with a public width and height.
 */
public abstract class Size
{
  public int width;
  public int height;
  

  public Size(int width, int height)
  {
    this.width = width;
    this.height = height;
  }
}
