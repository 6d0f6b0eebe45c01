package com.velnetro.frame.repertory.remote;

/**
 * The verdict a {@link ResultHandle} gives on a reply. It is kept per thread, so only the task
 * whose handle runs on this thread reads it.
 */
public class ResultCheck {
    private static final ThreadLocal<Object[]> VERDICT = new ThreadLocal<>();

    public static void checkResult(boolean success, String msg) {
        VERDICT.set(new Object[]{success, msg});
    }

    /** Forgets the verdict of this thread. */
    static void reset() {
        VERDICT.remove();
    }

    /** The verdict given on this thread since the last reset, as {success, msg}, or null. */
    static Object[] take() {
        Object[] verdict = VERDICT.get();
        VERDICT.remove();
        return verdict;
    }
}
