/*
 * Mutable record for one theme tile, tying a display name and drawable id to a ThemeType and a
 * selection flag, all set by the constructor.
 */
package model;

/**
 * One theme tile: its name, its R.drawable image, its theme and whether it is the selected one.
 */
public class ThemeItem {
    public String name;
    public int image;
    public ThemeType theme;
    public boolean selected;

    public ThemeItem(String name, int image, ThemeType theme, boolean selected) {
        this.name = name;
        this.image = image;
        this.theme = theme;
        this.selected = selected;
    }
}
