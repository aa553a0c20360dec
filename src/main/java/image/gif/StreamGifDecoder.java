package image.gif;

import a2.e_2;
import a2.f_2;

import android.util.Log;

import c2.u_2;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import d2.b_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Reads the whole stream into memory, then passes it to the ByteBuffer decoder.
 */
public class StreamGifDecoder implements f_2 {
  public final b_2 bytePool;
  public final List<ImageHeaderParser> parsers;
  public final f_2<ByteBuffer, GifDrawable> decoder;

  public StreamGifDecoder(List<ImageHeaderParser> parsers, f_2<ByteBuffer, GifDrawable> decoder, b_2 byteArrayPool)
  {
    this.parsers = parsers;
    this.decoder = decoder;
    this.bytePool = byteArrayPool;
  }

  @Override
  public u_2 a(Object source, int width, int height, e_2 options)
      throws IOException
  {
    // 16 KiB is both the initial capacity of the output stream and the size of each read chunk.
    int bufferSize = 16 * 1024;
    InputStream source1 = (InputStream) source;
    ByteArrayOutputStream baos = new ByteArrayOutputStream(bufferSize);
    try
    {
      byte[] buffer = new byte[bufferSize];
      int bytesRead;
      while ((bytesRead = source1.read(buffer)) != -1)
      {
        baos.write(buffer, 0, bytesRead);
      }
      baos.flush();
    } catch (IOException e)
    {
      if (Log.isLoggable("StreamGifDecoder", Log.WARN))
      {
        Log.w("StreamGifDecoder", "Error reading data from stream", e);
      }
      // On a read error, any partial data is dropped and a() returns null instead of throwing.
      baos = null;
    }
    byte[] data = baos != null ? baos.toByteArray() : null;

    if (data == null)
    {
      return null;
    }

    return decoder.a(ByteBuffer.wrap(data), width, height, options);
  }

  @Override
  public boolean b(Object source, e_2 options)
      throws IOException
  {
    InputStream source2 = (InputStream) source;
    // When DISABLE_ANIMATION is set, this decoder declines. Otherwise it accepts the source only
    // if the header parsers report a GIF.
    if (options.c(GifOptions.DISABLE_ANIMATION).booleanValue())
    {
      return false;
    }
    return ImageHeaderParserUtils.b(this.parsers, source2, bytePool) == ImageHeaderParser.ImageType.GIF;
  }
}
