package model;

/**
 * Type of MyApplication.secondaryConfig, which is only ever set to null.
 */
public class SecondaryConfig {
}
