/*
 * Plain holder of an audio file's path and its length in milliseconds, with no checks.
 */
package model;

/**
 * An audio file for the slideshow: its path and its duration in milliseconds.
 */
public class AudioInfo {
    public String path;
    public int duration;
}
