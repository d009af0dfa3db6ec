// Stands in for the backend's idiom-game endpoints (看图猜成语): the day's questions of
// data/idioms.json one at a time in their red-packet ranges, answering them, and the rewards (the
// range red packet with or without a video, the day's four floating red papers). Each user's game
// is an Idiom in backend.Store; money and passed questions go to the user's wallet (WalletApi).
package backend;

import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class IdiomApi {
    /** One user's game: the day it is of, questions answered, the range packet waiting (its
     *  number of questions), red papers opened, and exp (kept across days). */
    static final class Idiom {
        String day;
        int done, pending, papers, exp;
    }

    static final class Data {
        List<Integer> ranges;
        List<Map<String, String>> questions;
    }

    /** Daily free tips / video refills, free removes / refills, red papers; exp per question of a
     *  range, exp per level, right answers per interstitial, characters in the pool. */
    static final int TIPS = 3, TIPS_AD = 2, REMOVES = 3, REMOVES_AD = 2, PAPERS = 4, EXP = 20,
            LEVEL_EXP = 100, AD_RATE = 3, POOL = 18;
    /** Cents: a red paper, and per question of a range its packet after a video and without. */
    static final int PAPER = 5, ALL = 10, ONE = 1;

    static void register(BackendServer s) {
        s.on("idiom/question", p -> {
            synchronized (s.store) {
                Idiom g = game(s, p);
                WalletApi.Wallet w = WalletApi.wallet(s, p);
                List<Map<String, String>> qs = data(s).questions;
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("finish", g.done >= qs.size() ? 1 : 0);
                r.put("redNum", PAPERS - g.papers);
                r.put("kdcAdRate", AD_RATE);
                r.put("tipNum", TIPS);
                r.put("tipNumAdd", TIPS_AD);
                r.put("removeInterferenceNum", REMOVES);
                r.put("removeInterferenceNumAdd", REMOVES_AD);
                // the lowest withdraw tier the user has not withdrawn yet
                r.put("withdrawalLimit", WalletApi.rules(s).stream().filter(x -> !w.withdrawn.contains(x.id))
                        .map(x -> new BigDecimal(x.money)).min(Comparator.naturalOrder())
                        .map(BigDecimal::toPlainString).orElse("0"));
                if (g.done < qs.size()) {
                    int[] range = range(s, g.done);
                    r.put("redPacketProgress", Map.of("start", g.done - range[0] + 1, "end", range[1]));
                    r.put("allRealGold", BigDecimal.valueOf(ALL * range[1], 2).doubleValue());
                    r.put("xRealGold", BigDecimal.valueOf(ONE * range[1], 2).doubleValue());
                    r.put("exp", EXP * range[1]);
                    r.put("qestion", Map.of("id", g.done + 1, "rightStr", qs.get(g.done).get("answer"),
                            "topic", BackendServer.fileUrl(qs.get(g.done).get("picture")),
                            "mixedCharacter", pool(qs, g.done)));
                }
                return r;
            }
        });
        // Question id is the current one: the game moves on; the last of a range leaves its packet.
        s.on("idiom/answer", p -> {
            synchronized (s.store) {
                Idiom g = game(s, p);
                if (g.done >= data(s).questions.size()) throw new IllegalStateException("今日题目已答完");
                if (BackendServer.intParam(p, "id") != g.done + 1) throw new IllegalStateException("题目已更新");
                int[] range = range(s, g.done);
                g.done++;
                WalletApi.wallet(s, p).passed++;
                if (g.done == range[0] + range[1]) g.pending = range[1];
                return Map.of("done", g.done);
            }
        });
        // "cai": a floating red paper; "all" (after a video) or "one": the waiting range packet.
        s.on("idiom/reward", p -> {
            synchronized (s.store) {
                Idiom g = game(s, p);
                int cents, exp = 0;
                if ("cai".equals(p.get("type"))) {
                    if (g.papers >= PAPERS) throw new IllegalStateException("今日红包已领完");
                    g.papers++;
                    cents = PAPER;
                } else {
                    if (g.pending == 0) throw new IllegalStateException("没有可领取的红包");
                    cents = ("all".equals(p.get("type")) ? ALL : ONE) * g.pending;
                    exp = EXP * g.pending;
                    g.pending = 0;
                }
                WalletApi.Wallet w = WalletApi.wallet(s, p);
                w.money += cents;
                g.exp += exp;
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("exp", exp);
                r.put("red", BigDecimal.valueOf(cents, 2).toPlainString());
                r.put("money", BigDecimal.valueOf(w.money, 2).toPlainString());
                r.put("current_level", g.exp / LEVEL_EXP + 1);
                r.put("current_level_exp", g.exp % LEVEL_EXP);
                r.put("next_level_exp", LEVEL_EXP);
                return r;
            }
        });
    }

    /** The user's game, begun afresh on a new day. */
    private static Idiom game(BackendServer s, Map<String, String> p) {
        Idiom g = s.store.idioms.computeIfAbsent(String.valueOf(p.get("uid")), k -> new Idiom());
        String today = LocalDate.now().toString();
        if (!today.equals(g.day)) {
            g.day = today;
            g.done = g.pending = g.papers = 0;
        }
        return g;
    }

    private static Data data(BackendServer s) {
        return s.store.list("idioms.json", new TypeToken<Data>() {}.getType());
    }

    /** The range of question {@code index}: its first index and its size. */
    private static int[] range(BackendServer s, int index) {
        int first = 0;
        for (int n : data(s).ranges) {
            if (index < first + n) return new int[]{first, n};
            first += n;
        }
        return new int[]{index, 1};
    }

    /** The answer's characters and others of the next idioms, shuffled the same way each time. */
    private static List<String> pool(List<Map<String, String>> qs, int index) {
        List<String> pool = new ArrayList<>(List.of(qs.get(index).get("answer").split("")));
        for (int k = 1; pool.size() < POOL; k++) {
            for (String c : qs.get((index + k) % qs.size()).get("answer").split("")) {
                if (pool.size() < POOL && !pool.contains(c)) pool.add(c);
            }
        }
        Collections.shuffle(pool, new Random(index));
        return pool;
    }
}
