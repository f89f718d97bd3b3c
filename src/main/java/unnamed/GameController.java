/*
 * Extends the board contract with screen switching, back handling and per-action state.
 */
package unnamed;

public interface GameController extends Board{
    public void showScreen(String main, String message, Widget data);
    
    public void onBack();
    
    public int getState(int action);
    
    public void setState(int action);
}
