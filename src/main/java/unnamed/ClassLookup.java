package unnamed;

public class ClassLookup {
    
    /**
     * Returns the class ClassLookup, or null if it cannot be loaded.
     */
    public static Class loadSelfClass() {
        try {
            return Class.forName("unnamed.ClassLookup");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
