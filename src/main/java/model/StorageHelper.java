/*
 * Holds one shared instance in a static field and has no state of its own.
 */
package model;

/**
 * Process-wide instance, created once by MyApplication.onCreate.
 */
public class StorageHelper {
    public static StorageHelper instance;
}
