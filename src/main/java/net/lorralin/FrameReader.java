package net.lorralin;

import java.io.Closeable;

/**
 * Reads HTTP/2 frames; closing it releases the underlying input.
 */
public interface FrameReader extends Closeable {
    void readConnectionPreface();

    boolean nextFrame(Handler handler);

    /** Callback passed to {@link #nextFrame}. */
    interface Handler {}
}
