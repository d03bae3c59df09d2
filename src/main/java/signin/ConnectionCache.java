/*
 * Remembers availability results by minimum API version in a SparseIntArray, with -1 meaning no
 * entry. resolve returns 0 right away for clients that need no check, returns a cached result when
 * one exists, and otherwise reuses a success recorded for any higher version before asking the
 * AvailabilityChecker. Every freshly computed result is stored, and clear empties the cache.
 */
package signin;

import android.content.Context;
import android.util.SparseIntArray;

import api.ServiceApi;
import connection.AvailabilityChecker;

/*
* Caches availability results per API version.
* */
public final class ConnectionCache {
    private final SparseIntArray cache = new SparseIntArray();
    private AvailabilityChecker broker;

    public ConnectionCache(AvailabilityChecker broker) {

        Checks.checkNotNull(broker);
        this.broker = broker;
    }

    public final int lookup(Context context, int version) {
        // The context is unused here; the lookup depends only on the version key.
        return this.cache.get(version, -1);
    }

    public final int resolve(Context context, ServiceApi.Client api) {
        Checks.checkNotNull(context);
        Checks.checkNotNull(api);
        if (!api.requiresCheck()) {
            return 0;
        } else {
            int version = api.getMinVersion();
            int cachedState = this.lookup(context, version);
            if (cachedState != -1) {
                return cachedState;
            } else {
                int result = -1;

                int localIndex;
                // Example: the cache holds {12: 0} and version 10 is asked for. Key 12 is above 10
                // and maps to 0, so 0 is returned and stored without calling the broker.
                for(localIndex = 0; localIndex < this.cache.size(); ++localIndex) {
                    int key = this.cache.keyAt(localIndex);
                    if (key > version && this.cache.get(key) == 0) {
                        result = 0;
                        break;
                    }
                }

                if (result == -1) {
                    result = this.broker.check(context, version);
                }

                this.cache.put(version, result);
                return result;
            }
        }
    }



    public final void clear() {
        this.cache.clear();
    }
}
