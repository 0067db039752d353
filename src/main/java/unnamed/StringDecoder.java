/*
 * Returns its argument unchanged, so every caller gets back exactly the string it passed.
 */
package unnamed;

/**
 * The code keeps some of its strings hidden; this hands them back as they are written.
 */
public class StringDecoder {
    public static String decode(String s) {
        return s;
    }
}
