// Stands in for the app's backend storage: the backend stand-in's in-memory state and the lists
// it reads once from the data files under stubs/backend/data.
package backend;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Store {
    /** The wallet and answer-game state of each user, by uid (WalletApi). */
    public final Map<String, WalletApi.Wallet> wallets = new HashMap<>();
    /** The idiom game of each user, by uid (IdiomApi). */
    public final Map<String, IdiomApi.Idiom> idioms = new HashMap<>();
    /** The uids that made their target ("1元") withdraw (WalkPopApi). */
    public final Set<String> targetWithdrawn = new HashSet<>();
    /** The earn-home state of each user, by uid (HomeApi). */
    public final Map<String, HomeApi.User> homeUsers = new HashMap<>();
    private final Map<String, Object> lists = new HashMap<>();

    /** The data file {@code name} as {@code type}, read on first use. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T list(String name, Type type) {
        return (T) lists.computeIfAbsent(name, n -> {
            try (Reader r = Files.newBufferedReader(BackendServer.DATA.resolve(n))) {
                return BackendServer.GSON.fromJson(r, type);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
