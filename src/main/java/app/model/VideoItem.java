/*
 * Plain holder filled once by its constructor. Duration, size and resolution are kept as the text
 * given, while dateAdded is a long in seconds, so multiply it by 1000 before using it with
 * java.util.Date.
 */
package app.model;

/**
 * A saved video as read from MediaStore. dateAdded is in seconds since the epoch.
 */
public class VideoItem {
    public String name;
    public String path;
    public String duration;
    public String size;
    public long dateAdded;
    public String resolution;

    public VideoItem(String name, String path, String duration, String size, long dateAdded, String resolution) {
        this.name = name;
        this.path = path;
        this.duration = duration;
        this.size = size;
        this.dateAdded = dateAdded;
        this.resolution = resolution;
    }
}
