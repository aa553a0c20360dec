/*
 * Lets a ByteBuffer gif decoder take InputStream sources in Glide. decode copies the whole stream
 * into memory and hands the bytes to the wrapped decoder. handles accepts a stream only when
 * animation is not disabled in the options and the header parsers identify it as a GIF. Because
 * the stream is read to its end first, a large gif is held fully in memory at once.
 */
package image.gif;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import android.util.Log;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifOptions;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
  public final ArrayPool bytePool;
  public final List<ImageHeaderParser> parsers;
  public final ResourceDecoder<ByteBuffer, GifDrawable> decoder;

  public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable> decoder, ArrayPool byteArrayPool)
  {
    this.parsers = parsers;
    this.decoder = decoder;
    this.bytePool = byteArrayPool;
  }

  @Override
  public Resource<GifDrawable> decode(InputStream source, int width, int height, Options options)
      throws IOException
  {
    // Reads in 16 KiB chunks into an output buffer that starts at that size and grows as needed.
    int bufferSize = 16 * 1024;
    ByteArrayOutputStream baos = new ByteArrayOutputStream(bufferSize);
    try
    {
      byte[] buffer = new byte[bufferSize];
      int bytesRead;
      while ((bytesRead = source.read(buffer)) != -1)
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
      // On a read error, any partial data is dropped and decode returns null instead of throwing.
      baos = null;
    }
    byte[] data = baos != null ? baos.toByteArray() : null;

    if (data == null)
    {
      return null;
    }

    // The wrapped decoder receives the requested width, height and options unchanged.
    return decoder.decode(ByteBuffer.wrap(data), width, height, options);
  }

  @Override
  public boolean handles(InputStream source, Options options)
      throws IOException
  {
    // A true DISABLE_ANIMATION option makes Glide skip this decoder for the stream.
    if (options.get(GifOptions.DISABLE_ANIMATION))
    {
      return false;
    }
    // Header parsing borrows byte arrays from bytePool, and only the GIF type is accepted.
    return ImageHeaderParserUtils.getType(this.parsers, source, bytePool) == ImageHeaderParser.ImageType.GIF;
  }
}
