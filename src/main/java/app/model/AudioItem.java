/*
 * Plain holder for one saved audio file; the constructor stores its name argument as title.
 */
package app.model;

/**
 * A saved audio file: its title (the file name), path and date (lastModified as a string).
 */
public class AudioItem {
    public String title;
    public String path;
    public String date;

    public AudioItem(String name, String path, String date) {
        this.title = name;
        this.path = path;
        this.date = date;
    }
}
