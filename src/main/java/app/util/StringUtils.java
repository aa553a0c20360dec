/*
 * Text helper that cuts a string into equal-length pieces.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {
    /**
     * Splits text into pieces of size characters; the last piece may be shorter. "inuspk" with 2
     * gives [in, us, pk]; "" gives an empty list. The list is an ArrayList.
     */
    public static List<String> chunk(String text, int size) {
        List<String> pieces = new ArrayList<>();
        // i steps by size, so size must be at least 1; Math.min trims the final end index to the
        // text length.
        for (int i = 0; i < text.length(); i += size) {
            pieces.add(text.substring(i, Math.min(text.length(), i + size)));
        }
        return pieces;
    }
}
