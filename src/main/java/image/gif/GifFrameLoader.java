/*
 * Plays a gif by asking Glide to decode the decoder's next frame into a FrameTarget, then
 * delivering that frame on the main thread when it is due. loadNextFrame advances the decoder and
 * starts a request. onResourceReady posts message 1 at the due time, and FrameHandler turns it
 * into onFrameReady. onFrameReady swaps in the new frame, notifies listeners, queues the old frame
 * for clearing with message 2 and calls loadNextFrame again, so the chain keeps itself going while
 * isRunning holds. isLoading stops a second request from starting before the first is handled.
 */
package image.gif;

import com.bumptech.glide.load.Transformation;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.gifdecoder.GifDecoder;

/**
 * Loads the frames of an animated gif one after another and notifies listeners when a new frame is ready.
 */
public class GifFrameLoader {

  public final GifDecoder gifDecoder;
  public final Handler handler;
  public final List<FrameListener> callbacks;
  public final RequestManager requestManager;
  public final BitmapPool bitmapPool;
  public boolean isRunning;
  /**
   * True from the start of a request until onFrameReady receives its result.
   */
  public boolean isLoading;
  /**
   * Once set, arriving frames are cleared instead of shown.
   */
  public boolean recycled;
  /**
   * A frame that arrived while stopped; the next loadNextFrame call hands it on before any new
   * decode starts.
   */
  public FrameTarget pendingFrame;
  public FrameTarget currentFrame;
  /**
   * The initial frame, returned to the bitmap pool when the first decoded frame is shown.
   */
  public Bitmap firstFrame;
  public Transformation<Bitmap> transformation;
  public RequestBuilder<Bitmap> requestBuilder;
  public int width;
  public int height;
  public int bitmapSize;


  public GifFrameLoader(Glide glide, GifDecoder gifDecoder, int width, int height, Transformation<Bitmap> transformation, Bitmap firstFrame)
  {
    BitmapPool bitmapPool = glide.getBitmapPool();
    RequestManager requestManager = Glide.with(glide.getContext());
    // Each frame decode skips the disk and memory caches and is sized to the width × height
    // arguments.
    RequestBuilder<Bitmap> requestBuilder = Glide.with(glide.getContext())
        .asBitmap()
        .apply(new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .useAnimationPool(true)
            .skipMemoryCache(true)
            .override(width, height));
    this.callbacks = new ArrayList<>();
    this.requestManager = requestManager;
    // A main-looper handler, so onFrameReady, listener calls and clears all run on the main
    // thread.
    Handler handler = new Handler(Looper.getMainLooper(), new FrameHandler());
    this.bitmapPool = bitmapPool;
    this.handler = handler;
    this.requestBuilder = requestBuilder;
    this.gifDecoder = gifDecoder;
    // Sets the width and height fields from firstFrame; the constructor's width and height
    // arguments only size the request.
    setFrameTransformation(transformation, firstFrame);
  }

  public final void loadNextFrame()
  {
    if (!isRunning || isLoading)
    {
      return;
    }
    if (pendingFrame != null)
    {
      FrameTarget temp = pendingFrame;
      pendingFrame = null;
      onFrameReady(temp);
      return;
    }
    isLoading = true;

    // The delay is read before advance, so it is the current frame's display time, and the next
    // frame falls due that long after now.
    int delay = gifDecoder.getNextDelay();

    long targetTime = SystemClock.uptimeMillis() + delay;

    gifDecoder.advance();

    nextTarget = new FrameTarget(handler, gifDecoder.getCurrentFrameIndex(), targetTime);

    // A random signature gives each request a distinct key, so Glide decodes the decoder's current
    // state instead of reusing an earlier result.
    requestBuilder
        .apply(new RequestOptions().signature(new ObjectKey(Math.random())))
        .load(gifDecoder)
        .into(nextTarget);
  }

  public FrameTarget nextTarget;

  public void onFrameReady(FrameTarget frame)
  {
    isLoading = false;
    if (recycled)
    {
      // A frame that arrives after recycling is released through the handler instead of being
      // shown.
      handler.obtainMessage(2, frame).sendToTarget();
      return;
    }

    if (!isRunning)
    {
      pendingFrame = frame;
      return;
    }

    // A frame whose resource was cleared by onLoadCleared notifies no listener, but loading still continues.
    if (frame.resource != null)
    {
      Bitmap toRecycle = firstFrame;
      if (toRecycle != null)
      {
        bitmapPool.put(toRecycle);
        firstFrame = null;
      }

      FrameTarget previous = currentFrame;
      currentFrame = frame;
      // Listeners are notified from last to first.
      for (int i = callbacks.size() - 1; i >= 0; i--)
      {
        FrameListener cb = callbacks.get(i);
        cb.onFrameAvailable();
      }

      if (previous != null)
      {
        // The replaced frame is cleared through a posted message, so the clear runs on a later
        // main-loop pass, after the listeners have returned.
        handler.obtainMessage(2, previous).sendToTarget();
      }
    }
    loadNextFrame();
  }

  public void setFrameTransformation(Transformation<Bitmap> transformation, Bitmap firstFrame)
  {
    this.transformation = Objects.requireNonNull(transformation, "Argument must not be null");
    this.firstFrame = Objects.requireNonNull(firstFrame, "Argument must not be null");
    // The transformation is added to the shared request builder, so every later frame request uses
    // it.
    this.requestBuilder = requestBuilder.apply(new RequestOptions().transform(transformation));

    // bitmapSize is the first frame's byte size as Glide computes it from its dimensions and
    // config.
    bitmapSize = Util.getBitmapByteSize(firstFrame);

    width = firstFrame.getWidth();
    height = firstFrame.getHeight();
  }

  public class FrameHandler implements Handler.Callback {
    @Override
    public boolean handleMessage(Message msg)
    {
      // what 1 delivers a ready frame, and what 2 clears a finished target so Glide releases its
      // bitmap. Only what 1 reports the message as handled.
      if (msg.what == 1)
      {
        FrameTarget target = (FrameTarget) msg.obj;
        onFrameReady(target);
        return true;
      } else if (msg.what == 2)
      {
        FrameTarget target = (FrameTarget) msg.obj;
        requestManager.clear(target);
      }
      return false;
    }
  }

  public interface FrameListener
  {
    void onFrameAvailable();
  }

  public static class FrameTarget extends CustomTarget<Bitmap> {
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
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition)
    {
      this.resource = resource;
      Message msg = handler.obtainMessage(1, this);
      // sendMessageAtTime uses the uptimeMillis clock, the same one targetTime was built from, so
      // a frame decoded early waits until it is due and a late one goes out at once.
      handler.sendMessageAtTime(msg, targetTime);
    }

    @Override
    public void onLoadCleared(Drawable placeholder)
    {
      this.resource = null;
    }

  }
}
