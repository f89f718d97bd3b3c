package unnamed;

public class ClassLookup {
    
    /**
     * Returns the class named "k", or null if it cannot be loaded.
     */
    public static Class loadSelfClass() {
        try {
            return Class.forName("k");
        } catch (ClassNotFoundException e) {
            ClassNotFoundException e2 = e;
            e.printStackTrace();
            return null;
        }
    }
}
