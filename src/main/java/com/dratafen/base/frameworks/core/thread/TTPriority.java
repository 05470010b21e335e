/*
 * Shared vocabulary for the thread package. ThreadType picks which SerialExecutor queue a task
 * joins (API 1, DEFAULT 2), and Priority ranks tasks (LOW 1, NORMAL 2, HIGHT 3), with larger
 * values polled earlier.
 */
package com.dratafen.base.frameworks.core.thread;

/**
 * ClassName : TTPriority
 * ClassPath : com.dratafen.base.frameworks.core.thread.TTPriority
 */
public interface TTPriority {
    public static enum ThreadType {
        API(1), DEFAULT(2);

        final int type;

        ThreadType(int type) {
            this.type = type;
        }

        public int getValue() {
            return this.type;
        }
    }

    public static enum Priority {
        LOW(1), NORMAL(2), HIGHT(3);

        final int priority;


        Priority(int priority) {
            this.priority = priority;
        }

        public int getValue() {
            return this.priority;
        }
    }
}
