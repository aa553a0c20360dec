/*
 * Plain data holder with no logic; photos stays null until a list is assigned.
 */
package app.model;

import java.util.ArrayList;

/**
 * A photo album: its folder name and its photos. Stored as JSON under "GalleryList".
 */
public class AlbumItem {
    public String folderName;
    public ArrayList<PhotoItem> photos;
}
