/*
 * Completes every consumer waiting on one request key. Under FontRequestLoader.LOCK it takes the
 * key's list out of PENDING_REPLIES and removes it, then passes the result to each consumer in
 * list order after the lock is released. If the key has no list, nothing is called, so a second
 * delivery for the same key is ignored.
 */
package typeface;

import java.util.ArrayList;

import collection.DataMap;
import function.ResultConsumer;

public final class PendingCallbacksNotifier implements ResultConsumer {

    public final String requestKey;

    public PendingCallbacksNotifier(String requestKey) {
        this.requestKey = requestKey;
    }

    @Override
    public final void accept(Object data) {
        FontRequestLoader.FontRequestResult result = (FontRequestLoader.FontRequestResult) data;
        ArrayList pendingReplies;
        synchronized (FontRequestLoader.LOCK) {
            DataMap<String, ArrayList<ResultConsumer<FontRequestLoader.FontRequestResult>>> replies =
                    FontRequestLoader.PENDING_REPLIES;
            pendingReplies = replies.getOrDefault(requestKey, null);
            if (pendingReplies == null) {
                return;
            }
            replies.remove(requestKey);
        }

        for (int i = 0; i < pendingReplies.size(); i++) {
            ((ResultConsumer) pendingReplies.get(i)).accept(result);
        }
    }

}
