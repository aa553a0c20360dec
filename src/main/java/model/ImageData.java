/*
 * Plain holder pairing an image's file path with its bucket name.
 */
package model;

/**
 * One gallery image: its file path and the name of the bucket (folder) it is in.
 */
public class ImageData {
    public String path;
    public String bucketName;
}
