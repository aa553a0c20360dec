/*
 * Declares the sending side of an HTTP/2-style connection: the preface, SETTINGS and their
 * acknowledgment, HEADERS, DATA, WINDOW_UPDATE, RST_STREAM, PING and GOAWAY frames, built from
 * OkHttp's ErrorCode, Header and Settings types with an Okio Buffer as the data source. It is
 * Closeable, and flush pushes out what has been written.
 */
package net.lorralin;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Header;
import okhttp3.internal.http2.Settings;
import okio.Buffer;

public interface FrameWriter extends Closeable {
    void connectionPreface() throws IOException;

    void ackSettings(Settings settings) throws IOException;

    void goAway(int lastGoodStreamId, ErrorCode errorCode, byte[] debugData);

    void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;

    void data(boolean outFinished, int streamId, Buffer source, int byteCount)
            throws IOException;

    void headers(boolean outFinished, boolean reply, int streamId, int associatedStreamId, List<Header> headerBlock) throws IOException;

    void rstStream(int streamId, ErrorCode errorCode);

    int maxDataLength();

    void settings(Settings settings) throws IOException;

    void ping(boolean ack, int payload1, int payload2) throws IOException;

    void flush();
}
