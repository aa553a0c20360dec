/*
 * Plain holder; selectedCount starts at 0 and path at null.
 */
package app.model;

/**
 * A photo in an album: its path and how many times it is in the current selection.
 */
public class PhotoItem {
    public String path;
    public int selectedCount;
}
