package stubs.device;

import com.facebook.imagepipeline.memory.NativeMemoryChunk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.TreeMap;

/**
 * A stand-in for the phone's libimagepipeline.so (the APK's native library, which no host
 * JVM can load): the pipeline's byte buffers live in Java arrays at made-up addresses.
 */
@Implements(NativeMemoryChunk.class)
public class ShadowNativeMemoryChunk {
    private static final TreeMap<Long, byte[]> BLOCKS = new TreeMap<>();
    private static long nextAddress = 1 << 20;

    @Implementation
    protected static void __staticInitializer__() {
        // nothing to load
    }

    @Implementation
    protected static synchronized long nativeAllocate(int size) {
        long address = nextAddress;
        nextAddress += size + 16;
        BLOCKS.put(address, new byte[size]);
        return address;
    }

    @Implementation
    protected static synchronized void nativeFree(long address) {
        BLOCKS.remove(address);
    }

    @Implementation
    protected static synchronized void nativeCopyToByteArray(long from, byte[] to, int offset, int count) {
        Map.Entry<Long, byte[]> block = BLOCKS.floorEntry(from);
        System.arraycopy(block.getValue(), (int) (from - block.getKey()), to, offset, count);
    }

    @Implementation
    protected static synchronized void nativeCopyFromByteArray(long to, byte[] from, int offset, int count) {
        Map.Entry<Long, byte[]> block = BLOCKS.floorEntry(to);
        System.arraycopy(from, offset, block.getValue(), (int) (to - block.getKey()), count);
    }

    @Implementation
    protected static synchronized void nativeMemcpy(long to, long from, int count) {
        Map.Entry<Long, byte[]> source = BLOCKS.floorEntry(from);
        Map.Entry<Long, byte[]> target = BLOCKS.floorEntry(to);
        System.arraycopy(source.getValue(), (int) (from - source.getKey()), target.getValue(), (int) (to - target.getKey()), count);
    }

    @Implementation
    protected static synchronized byte nativeReadByte(long address) {
        Map.Entry<Long, byte[]> block = BLOCKS.floorEntry(address);
        return block.getValue()[(int) (address - block.getKey())];
    }
}
