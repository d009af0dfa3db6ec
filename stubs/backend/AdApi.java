// Stands in for the backend's reward-ad endpoint: a watched reward video adds its gold to the
// gold of the user (uid) in backend.Store and answers the gold granted and the new total (GoldBean).
package backend;

import java.util.Map;

final class AdApi {
    /** The gold one watched reward video brings. */
    static final int REWARD_GOLD = 100;

    static void register(BackendServer s) {
        s.on("ad/reward", p -> {
            synchronized (s.store) {
                HomeApi.User u = HomeApi.user(s, p);
                u.gold += REWARD_GOLD;
                return Map.of("gold", REWARD_GOLD, "total", u.gold);
            }
        });
    }
}
