/*
 * Orders entries by their task's priority, higher first, for sorting. compareTo casts its argument
 * and calls compareWith, which gets both tasks through the subclass's getTask and passes them to
 * compareTasks. compareWith and compareTasks first ask the shared static fixer field, and return
 * its result instead when it gives one.
 */
package com.selrenia.downloader;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.downloader.pojo.Task;

abstract class PriorityComparator implements Comparable {
    private static volatile IFixer __fixer_ly06__;

    @Override
    public int compareTo(Object obj) {
        PriorityComparator that = (PriorityComparator) obj;
        return compareWith(that);
    }

    /**
     * 比较两个任务的优先级
     */
    public int compareWith(PriorityComparator comparator) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("a", "(Lcom/selrenia/downloader/l;)I", this, new Object[] {comparator});
            if (fixResult != null) {
                return ((Integer)fixResult.value);
            }
        }

        return compareTasks(this.getTask(), comparator.getTask());
    }

    private int compareTasks(Task task1, Task task2) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("a", "(Lcom/selrenia/downloader/pojo/Task;Lcom/selrenia/downloader/pojo/Task;)I", this, new Object[] {task1, task2});
            if (fixResult != null) {
                return ((Integer)fixResult.value);
            }
        }

        if(task1 == null || task2 == null)
            return 0;
        // Subtracting in reverse gives descending order: priorities 5 and 2 yield -3, so the
        // priority-5 entry sorts first. A null task on either side counts as equal.
        return task2.priority - task1.priority;
    }

    abstract Task getTask();
}
