/*
 * Small holder that keeps one AdLaunchTask reachable through its outer field.
 */
package app.ads;

/**
 * Holds the ad launch that a ViewVideoToolAdCallback navigates for.
 */
public class ViewVideoToolAdOwner {
    public final AdLaunchTask outer;

    public ViewVideoToolAdOwner(AdLaunchTask outer) {
        this.outer = outer;
    }
}
