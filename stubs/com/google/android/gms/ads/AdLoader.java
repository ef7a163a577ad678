/* Stand-in for Google Mobile Ads (an ad service no registry here serves): answers a load later on
 * the main looper, as the real SDK does; an empty unit id fails, any other loads. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import java.util.function.Supplier;

final class AdLoader {
    static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdLoader() {
    }

    /** Calls back the listener that is set when the answer comes, not when the load starts. */
    static void load(String adUnitId, Supplier<AdListener> source, Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = source.get();
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (listener != null) listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
                return;
            }
            onLoaded.run();
            if (listener != null) listener.onAdLoaded();
        });
    }
}
