/*
 * Wraps a ConcurrentLinkedQueue and keeps an AtomicInteger beside it, so size reads a counter
 * instead of walking the nodes. The counter moves only in add, offer, remove by object, remove of
 * the head and poll, each time after the queue call reports success. The other Queue methods
 * delegate straight to the inner queue, and every method first gives the patch hook a chance to
 * answer.
 */
package com.dratafen.base.dynamiclog;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.Collection;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 用计数器记录元素个数的队列
 */
public class CountingQueue<E> implements Queue<E> {
    /**
     * Patch hook: when set and its fix call returns a non-null result, that result's value is
     * returned (or the void method returns) instead of the body running.
     */
    private static volatile IFixer __fixer_ly06__;

    /**
     * Holds the elements; ConcurrentLinkedQueue rejects null, so add and offer throw on a null
     * element before the counter changes.
     */
    private ConcurrentLinkedQueue<E> queue;
    /**
     * Element count, kept in step with the queue by the single-element mutators.
     */
    private AtomicInteger count;

    public CountingQueue() {
        queue = new ConcurrentLinkedQueue<>();
        count = new AtomicInteger();
    }

    /**
     * Returns the counter; each mutator updates the queue and the counter as two separate steps,
     * so a read taken between them sees the earlier count.
     */
    @Override
    public int size() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("size", "()I", this, new Object[0]);
            if (result != null) {
                return (Integer) result.value;
            }
        }
        return count.intValue();
    }

    /**
     * Asks the inner queue directly rather than the counter.
     */
    @Override
    public boolean isEmpty() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("isEmpty", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        return queue.isEmpty();
    }

    @Override
    public boolean contains(Object o) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("contains", "(Ljava/lang/Object;)Z", this, new Object[]{o});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        return queue.contains(o);
    }

    /**
     * Returns the inner queue's iterator, which is weakly consistent and does not throw
     * ConcurrentModificationException.
     */
    @Override
    public Iterator<E> iterator() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("iterator", "()Ljava/util/Iterator;", this, new Object[0]);
            if (result != null) {
                return (Iterator) result.value;
            }
        }
        return queue.iterator();
    }

    @Override
    public Object[] toArray() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("toArray", "()[Ljava/lang/Object;", this, new Object[0]);
            if (result != null) {
                return (Object[]) result.value;
            }
        }
        return queue.toArray();
    }

    /**
     * Fills a, or a new array of a's runtime type when a is too small, as
     * ConcurrentLinkedQueue.toArray does.
     */
    @Override
    public <T> T[] toArray(T[] a) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("toArray", "([Ljava/lang/Object;)[Ljava/lang/Object;", this,
                    new Object[]{a});
            if (result != null) {
                return (T[]) result.value;
            }
        }
        return queue.toArray(a);
    }

    /**
     * Increments the counter only when the queue accepted the element.
     */
    @Override
    public boolean add(E e) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("add", "(Ljava/lang/Object;)Z", this, new Object[]{e});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        boolean ret = queue.add(e);
        if(ret) {
            count.incrementAndGet();
        }
        return ret;
    }

    /**
     * Decrements only when an equal element was found and removed; each call removes at most one
     * element.
     */
    @Override
    public boolean remove(Object o) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("remove", "(Ljava/lang/Object;)Z", this, new Object[]{o});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        boolean ret = queue.remove(o);
        if(ret) {
            count.decrementAndGet();
        }
        return ret;
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("containsAll", "(Ljava/util/Collection;)Z", this, new Object[]{c});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        return queue.containsAll(c);
    }

    @Deprecated
    @Override
    public boolean addAll(Collection<? extends E> c) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("addAll", "(Ljava/util/Collection;)Z", this, new Object[]{c});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        return queue.addAll(c);
    }

    @Deprecated
    @Override
    public boolean removeAll(Collection<?> c) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("removeAll", "(Ljava/util/Collection;)Z", this, new Object[]{c});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        return queue.removeAll(c);
    }

    @Deprecated
    @Override
    public boolean retainAll(Collection<?> c) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("retainAll", "(Ljava/util/Collection;)Z", this, new Object[]{c});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        return queue.retainAll(c);
    }

    @Deprecated
    @Override
    public void clear() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("clear", "()V", this, new Object[0]) != null) {
            return;
        }
        queue.clear();
    }

    /**
     * Same counting rule as add; an unbounded ConcurrentLinkedQueue accepts any non-null element,
     * so this returns true.
     */
    @Override
    public boolean offer(E e) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("offer", "(Ljava/lang/Object;)Z", this, new Object[]{e});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        boolean ret = queue.offer(e);
        if(ret) {
            count.incrementAndGet();
        }
        return ret;
    }

    /**
     * Throws NoSuchElementException on an empty queue before the counter changes; otherwise takes
     * the head and then decrements.
     */
    @Override
    public E remove() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("remove", "()Ljava/lang/Object;", this, new Object[0]);
            if (result != null) {
                return (E) result.value;
            }
        }
        E ret = queue.remove();
        if(ret != null) {
            count.decrementAndGet();
        }
        return ret;
    }

    /**
     * Returns null on an empty queue and leaves the counter alone; MethodTraceMonitor uses this to
     * recycle the oldest entry.
     */
    @Override
    public E poll() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("poll", "()Ljava/lang/Object;", this, new Object[0]);
            if (result != null) {
                return (E) result.value;
            }
        }
        E ret = queue.poll();
        if(ret != null) {
            count.decrementAndGet();
        }
        return ret;
    }

    /**
     * Reads the head without removing it and throws NoSuchElementException when empty, where peek
     * returns null instead.
     */
    @Override
    public E element() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("element", "()Ljava/lang/Object;", this, new Object[0]);
            if (result != null) {
                return (E) result.value;
            }
        }
        return queue.element();
    }

    /**
     * Returns the head or null and leaves the counter unchanged.
     */
    @Override
    public E peek() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("peek", "()Ljava/lang/Object;", this, new Object[0]);
            if (result != null) {
                return (E) result.value;
            }
        }
        return queue.peek();
    }
}
