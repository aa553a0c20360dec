/*
 * Plain holder with public fields and no logic; both fields start null.
 */
package app.model;

/**
 * A song on the device: its title and file path.
 */
public class SongItem {
    public String title;
    public String path;
}
