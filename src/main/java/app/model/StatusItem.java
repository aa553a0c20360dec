/*
 * Plain holder filled by its constructor; the two indices find the photo's PhotoItem by position
 * in the album list, not by matching the path.
 */
package app.model;

/**
 * One picked photo: its path and where it sits in the album list (album index, photo index), so a
 * removal can lower that photo's selectedCount. Stored as JSON under "SelectArrayList".
 */
public class StatusItem {
    public String path;
    public int albumIndex;
    public int photoIndex;

    public StatusItem(String path, int albumIndex, int photoIndex) {
        this.path = path;
        this.albumIndex = albumIndex;
        this.photoIndex = photoIndex;
    }
}
