/*
 * Plain holder of a video folder's name, its video paths and the thumbnail path shown for it.
 */
package model;

import java.util.ArrayList;

/**
 * A folder of videos: its name, the paths of its videos and the thumbnail shown for it.
 */
public class CategoryItem {
    public String folderName;
    public ArrayList<String> videos;
    public String thumbnail;
}
