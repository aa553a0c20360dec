package image.gif;

import a2.h_2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import c2.k_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import d2.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import s2.f_2;

import t2.c_2;

import u2.b_2;

import v2.e_2;

import w2.j_2;

import z1.a_2;

/**
 * Loads the frames of an animated gif one after another and notifies listeners when a new frame is ready.
 */
public class GifFrameLoader {

  public final a_2 gifDecoder;
  public final Handler handler;
  public final List<FrameListener> callbacks;
  public final RequestManager requestManager;
  public final d_2 bitmapPool;
  public boolean isRunning;
  public boolean isLoading;
  public boolean recycled;
  public FrameTarget pendingFrame;
  public FrameTarget currentFrame;
  public Bitmap firstFrame;
  public h_2<Bitmap> transformation;
  public RequestBuilder<Bitmap> requestBuilder;
  public int width;
  public int height;
  public int bitmapSize;


  public GifFrameLoader(Glide glide, a_2 gifDecoder, int width, int height, h_2<Bitmap> transformation, Bitmap firstFrame)
  {
    d_2 bitmapPool = glide.c;
    RequestManager requestManager = Glide.e(glide.e.getBaseContext());
    RequestBuilder<Bitmap> requestBuilder = Glide.e(glide.e.getBaseContext())
        .i()
        .a(new f_2()
            .d(k_2.b)
            .o(true)
            .l(true)
            .g(width, height));
    this.callbacks = new ArrayList<>();
    this.requestManager = requestManager;
    // Bound to the main looper, so onFrameReady and frame releases always run on the main thread.
    Handler handler = new Handler(Looper.getMainLooper(), new FrameHandler());
    this.bitmapPool = bitmapPool;
    this.handler = handler;
    this.requestBuilder = requestBuilder;
    this.gifDecoder = gifDecoder;
    setFrameTransformation(transformation, firstFrame);
  }

  public final void loadNextFrame()
  {
    // Only one frame request is in flight at a time, and nothing loads while stopped.
    if (!isRunning || isLoading)
    {
      return;
    }
    // A frame that finished while the loader was stopped is shown first, before any new request is
    // started.
    if (pendingFrame != null)
    {
      FrameTarget temp = pendingFrame;
      pendingFrame = null;
      onFrameReady(temp);
      return;
    }
    isLoading = true;

    int delay = gifDecoder.e();

    // The target time uses the uptime clock, which is the clock sendMessageAtTime expects. For
    // example, now 10,000 ms plus a 100 ms delay gives 10,100 ms.
    long targetTime = SystemClock.uptimeMillis() + delay;

    gifDecoder.c();

    nextTarget = new FrameTarget(handler, gifDecoder.a(), targetTime);
    RequestBuilder<Bitmap> requestBuilder = this.requestBuilder;

    requestBuilder
        .a(new f_2().k(new e_2(Math.random())))
        .x(gifDecoder)
        .u(nextTarget);
  }

  public FrameTarget nextTarget;

  public void onFrameReady(FrameTarget frame)
  {
    // Cleared first so that the loadNextFrame call at the end can start the next request.
    isLoading = false;
    // After recycling, a finished frame is handed back for release through message 2 instead of
    // being shown.
    if (recycled)
    {
      handler.obtainMessage(2, frame).sendToTarget();
      return;
    }

    // While stopped, the frame is kept in pendingFrame until loadNextFrame runs again.
    if (!isRunning)
    {
      pendingFrame = frame;
      return;
    }

    // A frame whose resource was cleared by g() notifies no listener, but loading still continues.
    if (frame.resource != null)
    {
      Bitmap toRecycle = firstFrame;
      if (toRecycle != null)
      {
        bitmapPool.e(toRecycle);
        firstFrame = null;
      }

      FrameTarget previous = currentFrame;
      currentFrame = frame;
      // Listeners are iterated from last to first, so a listener that removes itself during
      // onFrameAvailable leaves the unvisited indices intact.
      for (int i = callbacks.size() - 1; i >= 0; i--)
      {
        FrameListener cb = callbacks.get(i);
        cb.onFrameAvailable();
      }

      // The previous frame is released only after listeners have moved to currentFrame. Because it
      // is posted, the release runs on a later main-looper turn.
      if (previous != null)
      {
        handler.obtainMessage(2, previous).sendToTarget();
      }
    }
    loadNextFrame();
  }

  public void setFrameTransformation(h_2<Bitmap> transformation, Bitmap firstFrame)
  {
    // Both arguments must be non-null, or a NullPointerException is thrown.
    this.transformation = Objects.requireNonNull(transformation, "Argument must not be null");
    this.firstFrame = Objects.requireNonNull(firstFrame, "Argument must not be null");
    this.requestBuilder = requestBuilder.a(new f_2().m(transformation, true));

    bitmapSize = j_2.d(firstFrame);

      width = firstFrame.getWidth();
      height = firstFrame.getHeight();
  }

  public class FrameHandler implements Handler.Callback {
    @Override
    public boolean handleMessage(Message msg)
    {
      // Message 1 delivers a loaded frame at its target time. Message 2 releases a target through
      // requestManager.
      if (msg.what == 1)
      {
        FrameTarget target = (FrameTarget) msg.obj;
        onFrameReady(target);
        return true;
      } else if (msg.what == 2)
      {
        FrameTarget target = (FrameTarget) msg.obj;
        requestManager.j(target);
      }
      return false;
    }
  }

  public interface FrameListener
  {
    void onFrameAvailable();
  }

  public static class FrameTarget extends c_2 {
    public final Handler handler;
    public final int index;
    public final long targetTime;
    public Bitmap resource;

    public FrameTarget(Handler handler, int index, long targetTime)
    {
      this.handler = handler;
      this.index = index;
      this.targetTime = targetTime;
    }

    @Override
    public void b(Object resource, b_2 transition)
    {
      // The bitmap is stored before posting, so onFrameReady reads it when the message arrives at
      // targetTime.
      this.resource = (Bitmap) resource;
      Message msg = handler.obtainMessage(1, this); // target is this
      handler.sendMessageAtTime(msg, targetTime);
    }

    @Override
    public void g(Drawable placeholder)
    {
      this.resource = null;
    }

  }
}
