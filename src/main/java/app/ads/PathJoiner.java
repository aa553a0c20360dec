/*
 * Appends two path parts, a timestamp and a suffix to the caller's builder and returns the joined
 * text, for example dir + separator + "CropVideo_" + stamp + ".mp4"; the builder passed in is
 * modified.
 */
package app.ads;

import app.util.TimeFormatter;

public final class PathJoiner {
    public static String concatPath(StringBuilder sb, String p1, String p2, String p3) {
        sb.append(p1);
        sb.append(p2);
        sb.append(TimeFormatter.timestamp());
        sb.append(p3);
        return sb.toString();
    }
}
