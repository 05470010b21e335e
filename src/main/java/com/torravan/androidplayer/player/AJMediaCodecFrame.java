/*
 * Holds one frame for the decoder (payload, buffer index, presentation time and byte size) and
 * makes self-contained copies of it. clone copies the scalar fields, copies data from its position
 * to its limit into a new direct buffer of size bytes, and flips that buffer for reading. A set
 * IFixer returning non-null supplies the copy instead.
 */
package com.torravan.androidplayer.player;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.nio.ByteBuffer;

public class AJMediaCodecFrame implements Cloneable {
   private static volatile IFixer __fixer_ly06__;
   public ByteBuffer data;
   public int index;
   public long pts;
   public int size;

   public AJMediaCodecFrame() {
      this.pts = -269488145L;
   }

   @Override
   public AJMediaCodecFrame clone() {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null) {
         FixerResult result = fixer.fix("clone", "()Lcom/torravan/androidplayer/player/AJMediaCodecFrame;", this, new Object[0]);
         if(result != null) {
            return (AJMediaCodecFrame)result.value;
         }
      }

      AJMediaCodecFrame copy = null;

      try {
         copy = (AJMediaCodecFrame)super.clone();
      } catch (Throwable e) {
         ;
      }

      copy.size = this.size;
      copy.pts = this.pts;
      copy.index = this.index;
      // Deep-copy the payload into a new direct buffer
      ByteBuffer copiedData = ByteBuffer.allocateDirect(this.size);
      // data must have at most size bytes remaining, or put throws BufferOverflowException; the
      // read also moves this.data's position up to its limit.
      copiedData.put(this.data);
      copiedData.flip();
      copy.data = copiedData;
      return copy;
   }
}
