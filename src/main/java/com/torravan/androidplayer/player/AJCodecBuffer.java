/*
 * Holds one codec buffer (payload, index, presentation time and byte size) and makes copies of it.
 * clone copies the scalar fields and deep-copies at most size bytes of the payload, read from its
 * current position, into a new direct buffer flipped for reading. A set IFixer returning non-null
 * supplies the copy instead.
 */
package com.torravan.androidplayer.player;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.nio.ByteBuffer;

public class AJCodecBuffer implements Cloneable {
   private static volatile IFixer __fixer_ly06__;
   public ByteBuffer data;
   public int index;
   public long pts;
   public int size;

   public AJCodecBuffer() {
   }

   @Override
   public AJCodecBuffer clone() {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null) {
         FixerResult result = fixer.fix("clone", "()Lcom/torravan/androidplayer/player/AJCodecBuffer;", this, new Object[0]);
         if(result != null) {
            return (AJCodecBuffer)result.value;
         }
      }

      AJCodecBuffer copy = null;

      try {
         copy = (AJCodecBuffer)super.clone();
      } catch (Throwable e) {
         ;
      }

      copy.size = this.size;
      copy.pts = this.pts;
      copy.index = this.index;
      // Deep-copy the payload into a new direct buffer
      ByteBuffer copiedData = ByteBuffer.allocateDirect(this.size);
      // Working on a duplicate leaves this.data's position and limit untouched, so the original
      // can still be read after cloning.
      ByteBuffer source = this.data.duplicate();
      // Capping the limit at position + size keeps put within the size-byte target, e.g. 100 bytes
      // remaining with size 60 copies 60; with fewer remaining, flip leaves the copy's limit at
      // the bytes actually copied.
      if (source.remaining() > this.size) {
         source.limit(source.position() + this.size);
      }
      copiedData.put(source);
      copiedData.flip();
      copy.data = copiedData;
      return copy;
   }
}
