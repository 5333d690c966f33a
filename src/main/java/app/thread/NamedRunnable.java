/*
 * Runs a task under a temporary thread name. The name is formatted once at construction from a
 * pattern and arguments, and run() sets it on the current thread, calls execute(), then restores
 * the previous name even if execute() throws.
 */
package app.thread;

public abstract class NamedRunnable implements Runnable {
    public final String threadName;

    public NamedRunnable(String threadName, Object... args) {
        this.threadName = StringUtil.format(threadName, args);
    }

    public abstract void execute();

    @Override
    public final void run() {
        String oldName = Thread.currentThread().getName();
        Thread.currentThread().setName(this.threadName);
        try {
            execute();
        } finally {
            Thread.currentThread().setName(oldName);
        }
    }
}
