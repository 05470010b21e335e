/*
 * Wraps an Android MediaCodec H.264 ("video/avc") decoder in a synchronous write/read cycle. open
 * must run first: it creates the decoder, configures it with the given size and csd-0/csd-1
 * buffers, starts it, and returns 0 or -1. write pushes a frame's bytes into an input buffer,
 * caching the frame if no buffer frees up in time. read hands one decoded output buffer to a
 * frame, whose index must later go to releaseBuffer. The getters query the current output format,
 * flush drops cached input and the decoder's pending work, close stops and releases the decoder,
 * and each public method first defers to a set IFixer whose fix returns non-null.
 */
package com.torravan.androidplayer.player;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaFormat;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.LinkedList;

@SuppressLint({"NewApi"})
class AJMediaCodec {
   private static final int PIXEL_FORMAT_NV12 = 3;
   private static final int PIXEL_FORMAT_YUV420P = 0;
   private static final String TAG = "AJMediaCodec";
   // Timeout in microseconds for each dequeue call, i.e. 60 ms; read and write pass the literal
   // 60000L rather than this field.
   private static final long TIMEOUT_US = 60000L;
   private static volatile IFixer __fixer_ly06__;
   MediaCodec.BufferInfo mBufferInfo;
   private MediaCodec mMediaCodec;
   // Frames written but not yet accepted by the decoder, oldest first; each write submits at most
   // one frame, the head, so a backlog drains one frame per call.
   private LinkedList<AJMediaCodecFrame> mInputCaches;

   public AJMediaCodec() {
      this.mBufferInfo = new MediaCodec.BufferInfo();
      this.mInputCaches = new LinkedList();
   }

   public void close() {
      IFixer fixer = __fixer_ly06__;
      if(fixer == null || fixer.fix("close", "()V", this, new Object[0]) == null) {
         if(this.mMediaCodec != null) {
            this.mMediaCodec.stop();
            this.mMediaCodec.release();
         }

      }
   }

   public void flush() {
      IFixer fixer = __fixer_ly06__;
      if(fixer == null || fixer.fix("flush", "()V", this, new Object[0]) == null) {
         this.mInputCaches.clear();
         this.mMediaCodec.flush();
      }
   }

   public int getColorFormat() {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null) {
         FixerResult result = fixer.fix("getColorFormat", "()I", this, new Object[0]);
         if(result != null) {
            return ((Integer)result.value).intValue();
         }
      }

      int colorFormat = this.mMediaCodec.getOutputFormat().getInteger("color-format");
      // Semi-planar decoder outputs map to NV12, everything else to YUV420P
      switch(colorFormat) {
      case 21:
      case 2130706688:
      case 2141391872:
         // 3 and 0 are the values of PIXEL_FORMAT_NV12 and PIXEL_FORMAT_YUV420P.
         colorFormat = 3;
         break;
      default:
         colorFormat = 0;
      }

      return colorFormat;
   }

   public int getFormatHeight() {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null) {
         FixerResult result = fixer.fix("getFormatHeight", "()I", this, new Object[0]);
         if(result != null) {
            return ((Integer)result.value).intValue();
         }
      }

      return this.mMediaCodec.getOutputFormat().getInteger("height");
   }

   public int getFormatWidth() {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null) {
         FixerResult result = fixer.fix("getFormatWidth", "()I", this, new Object[0]);
         if(result != null) {
            return ((Integer)result.value).intValue();
         }
      }

      return this.mMediaCodec.getOutputFormat().getInteger("width");
   }

   public int getStride() {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null) {
         FixerResult result = fixer.fix("getStride", "()I", this, new Object[0]);
         if(result != null) {
            return ((Integer)result.value).intValue();
         }
      }

      return this.mMediaCodec.getOutputFormat().getInteger("stride");
   }

   public int open(int width, int height, ByteBuffer csd0, ByteBuffer csd1) {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null) {
         FixerResult result = fixer.fix("open", "(IILjava/nio/ByteBuffer;Ljava/nio/ByteBuffer;)I", this, new Object[]{Integer.valueOf(width), Integer.valueOf(height), csd0, csd1});
         if(result != null) {
            return ((Integer)result.value).intValue();
         }
      }

      try {
         // If any of the three setup steps throws, open returns -1 at once and skips the remaining
         // steps.
         this.mMediaCodec = MediaCodec.createDecoderByType("video/avc");
      } catch (Exception e) {
         e.toString();
         return -1;
      }

      MediaFormat format = MediaFormat.createVideoFormat("video/avc", width, height);
      format.setByteBuffer("csd-0", csd0);
      format.setByteBuffer("csd-1", csd1);

      try {
         // No output Surface is passed, so decoded frames come back as ByteBuffers for read to
         // hand out.
         this.mMediaCodec.configure(format, null, null, 0);
      } catch (Exception e) {
         e.toString();
         return -1;
      }

      try {
         this.mMediaCodec.start();
      } catch (Exception e) {
         e.toString();
         return -1;
      }

      String.format("open() input params. width:%d,height:%d", new Object[]{Integer.valueOf(width), Integer.valueOf(height)});
      return 0;
   }

   public int read(AJMediaCodecFrame frame) {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null) {
         FixerResult result = fixer.fix("read", "(Lcom/torravan/androidplayer/player/AJMediaCodecFrame;)I", this, new Object[]{frame});
         if(result != null) {
            return ((Integer)result.value).intValue();
         }
      }

      // Up to three dequeue attempts of up to 60 ms each, so read waits at most about 180 ms
      // before returning 4; a -2, -3 or other negative result ends the loop after that attempt and
      // also returns 4.
      int attempts = 3;
      int outputIndex;

      // Retry only while the decoder reports "try again later"
      do {
         outputIndex = this.mMediaCodec.dequeueOutputBuffer(this.mBufferInfo, 60000L);
         // The output array is fetched after each dequeue, so it matches the decoder's current
         // buffer set when the index is used.
         ByteBuffer[] outputBuffers = this.mMediaCodec.getOutputBuffers();
         if(outputIndex >= 0) {
            // The frame points at the decoder's own buffer, not a copy; the caller has to pass
            // frame.index to releaseBuffer when done so the decoder gets the buffer back.
            frame.data = outputBuffers[outputIndex];
            frame.pts = this.mBufferInfo.presentationTimeUs;
            frame.index = outputIndex;
            frame.size = this.mBufferInfo.size;
            return 0;
         }

         if(outputIndex != -3 && outputIndex != -2) {
            String.format("output info flag is %d idx :%d", new Object[]{Integer.valueOf(this.mBufferInfo.flags), Integer.valueOf(outputIndex)});
         }

         --attempts;
      } while(outputIndex == -1 && attempts > 0);

      return 4;
   }

   public int releaseBuffer(int index) {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null) {
         FixerResult result = fixer.fix("releaseBuffer", "(I)I", this, new Object[]{Integer.valueOf(index)});
         if(result != null) {
            return ((Integer)result.value).intValue();
         }
      }

      try {
         // false returns the buffer without rendering, matching the Surface-less configure;
         // exceptions are swallowed, so this always returns 0.
         this.mMediaCodec.releaseOutputBuffer(index, false);
      } catch (Exception e) {
         ;
      }

      return 0;
   }

   public int write(AJMediaCodecFrame frame) {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null) {
         FixerResult result = fixer.fix("write", "(Lcom/torravan/androidplayer/player/AJMediaCodecFrame;)I", this, new Object[]{frame});
         if(result != null) {
            return ((Integer)result.value).intValue();
         }
      }

      // A frame without data returns -1 and is never cached.
      if(frame.data == null) {
         return -1;
      } else {
         this.mInputCaches.offer(frame);

         // Ten dequeue attempts of up to 60 ms each bound one call to roughly 600 ms of waiting
         // when no input buffer frees up.
         int attempts = 10;

         while(this.mInputCaches.size() > 0) {
            AJMediaCodecFrame pending = (AJMediaCodecFrame)this.mInputCaches.peekFirst();
            ByteBuffer[] inputBuffers = this.mMediaCodec.getInputBuffers();
            int inputIndex = this.mMediaCodec.dequeueInputBuffer(60000L);
            if(inputIndex >= 0) {
               this.mInputCaches.pollFirst();
               // put copies pending.data from its position to its limit, and queueInputBuffer then
               // reports pending.size bytes starting at offset 0.
               inputBuffers[inputIndex].put(pending.data);
               this.mMediaCodec.queueInputBuffer(inputIndex, 0, pending.size, pending.pts, 0);
               break;
            }

            // On the last attempt keep a copy of the frame for a later write
            if(attempts - 1 == 0) {
               // Cloning gives the cached entry its own direct buffer, because frame.data is
               // cleared before returning and the caller may refill it.
               pending = pending.clone();
               this.mInputCaches.set(0, pending);
            }

            if(--attempts <= 0) {
               break;
            }
         }

         ((Buffer)frame.data).clear();
         // 0 is returned whether or not the frame reached the decoder; an unaccepted frame stays
         // cached for the next write or until flush.
         return 0;
      }
   }
}
