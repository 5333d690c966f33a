package common;

import toast.ToastMessage;

/**
 * The toast runnable under the name some callers use.
 */
public final class MessageRunnable extends ToastMessage {

    public MessageRunnable(CharSequence text, int duration, int kind) {
        super(text, duration, kind);
    }
}
