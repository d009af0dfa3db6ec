// Stands in for the backend's earn-home endpoints: the app config with the user's data, the
// header (gold, task corners, lucky packet, app carousel), the charge reward under its daily cap,
// the red packets (new-user, daily sign), the activity sign-up and reports. Each user's state (by
// uid) is a HomeApi.User (with its gold) in backend.Store. Lists and amounts come from
// data/home.json.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class HomeApi {
    /** One user's earn-home state. */
    static final class User {
        final long created = System.currentTimeMillis();
        boolean newRedClaimed;
        int bmCgStatus;
        String signDate = "";
        int signDays;
        String chargeDate = "";
        int chargeClaimed;
        int reports;
        int gold;
    }

    static void register(BackendServer s) {
        s.on("app/config", p -> {
            synchronized (s.store) {
                JsonObject home = home(s);
                User u = user(s, p);
                Map<String, Object> config = BackendServer.GSON.fromJson(home.get("config"), MAP);
                Map<String, Object> userData = BackendServer.GSON.fromJson(home.get("user"), MAP);
                userData.put("isNew", u.newRedClaimed ? 0 : 1);
                userData.put("bmCgStatus", u.bmCgStatus);
                userData.put("nuser_red_money", red(home, "new").get("money").getAsString());
                config.put("userData", userData);
                config.put("show_sign_reward", today().equals(u.signDate) ? 1 : 0);
                config.put("rta_is_tx", s.store.targetWithdrawn.contains(p.get("uid")));
                WalletApi.Wallet w = s.store.wallets.get(p.get("uid"));
                config.put("is_show_zfb_sign_in", w == null || w.zfb == null);
                config.put("ctivity_rules_link", BackendServer.fileUrl("answer_rules.html"));
                return config;
            }
        });
        s.on("home/info", p -> {
            synchronized (s.store) {
                JsonObject home = home(s);
                User u = user(s, p);
                List<Map<String, Object>> apps = BackendServer.GSON.fromJson(home.get("apps"), LIST);
                for (Map<String, Object> app : apps) {
                    app.put("logo", BackendServer.fileUrl((String) app.get("logo")));
                    app.put("down_link", BackendServer.fileUrl((String) app.get("down_link")));
                }
                // The lucky packet is ready a fixed time after the user first came.
                long wait = home.get("lucky_wait_seconds").getAsLong() * 1000 - (System.currentTimeMillis() - u.created);
                Map<String, Object> data = new HashMap<>();
                data.put("gold", u.gold);
                data.put("kf_url", BackendServer.fileUrl("feedback.html"));
                data.put("rhzq_url", BackendServer.fileUrl("help.html"));
                data.put("app_lunbo_time", home.get("app_lunbo_time").getAsInt());
                data.put("jump_app_data", apps);
                data.put("isShowGuideLmk", !u.newRedClaimed);
                data.put("sign_hot", red(home, "sign").get("money").getAsString());
                data.put("sqhb_residuetime", (int) Math.max(0, (wait + 999) / 1000));
                data.put("sign_task", Map.of("day", u.signDays, "signed", today().equals(u.signDate)));
                List<Map<String, Object>> tasks = BackendServer.GSON.fromJson(home.get("tasks"), LIST);
                // The sign corner's task is claimed through home/red "sign", once a day.
                for (Map<String, Object> t : tasks)
                    if (t.get("type").equals("signed") && today().equals(u.signDate))
                        t.put("remain_num", ((Number) t.get("remain_num")).intValue() - 1);
                data.put("tasks", tasks);
                return Map.of("isCache", false, "data", data);
            }
        });
        // The app reports the gold it counted while charging; the answer keeps it within today's cap.
        s.on("home/charge", p -> {
            synchronized (s.store) {
                User u = user(s, p);
                JsonObject charge = home(s).getAsJsonObject("charge");
                int remain = remain(u, charge);
                int reward = Math.max(0, Math.min(BackendServer.intParam(p, "reward_gold"), remain));
                return Map.of("reward_gold", reward, "remain_reward_gold", remain,
                        "every_reward_gold", charge.get("every_reward_gold").getAsInt(),
                        "every_reward_time", charge.get("every_reward_time").getAsInt());
            }
        });
        s.on("home/charge/claim", p -> {
            synchronized (s.store) {
                User u = user(s, p);
                int remain = remain(u, home(s).getAsJsonObject("charge"));
                if (remain <= 0) throw new IllegalStateException("今日充电金币已达上限");
                int gold = Math.max(0, Math.min(BackendServer.intParam(p, "reward_gold"), remain));
                u.chargeClaimed += gold;
                u.gold += gold;
                return Map.of("gold", gold, "total", u.gold);
            }
        });
        // kind "new": the new-user red packet, once; "sign": the sign reward, once a day.
        s.on("home/red", p -> {
            synchronized (s.store) {
                User u = user(s, p);
                String kind = p.getOrDefault("kind", "");
                if (kind.equals("new")) {
                    if (u.newRedClaimed) throw new IllegalStateException("新人红包已领取");
                    u.newRedClaimed = true;
                } else if (kind.equals("sign")) {
                    if (today().equals(u.signDate)) throw new IllegalStateException("今日已签到");
                    u.signDate = today();
                    u.signDays++;
                } else {
                    throw new IllegalArgumentException("unknown kind " + kind);
                }
                JsonObject red = red(home(s), kind);
                u.gold += red.get("gold").getAsInt();
                return Map.of("money", red.get("money").getAsString(), "gold", red.get("gold").getAsInt(), "total", u.gold);
            }
        });
        // A second sign-up is refused.
        s.on("home/signup", p -> {
            synchronized (s.store) {
                User u = user(s, p);
                String ok = u.bmCgStatus == 2 ? "0" : "1";
                u.bmCgStatus = 2;
                return Map.of("bm_is_success", ok);
            }
        });
        s.on("home/report", p -> {
            synchronized (s.store) {
                return ++user(s, p).reports;
            }
        });
    }

    private static final java.lang.reflect.Type MAP = new TypeToken<Map<String, Object>>() {}.getType();
    private static final java.lang.reflect.Type LIST = new TypeToken<ArrayList<Map<String, Object>>>() {}.getType();

    private static JsonObject home(BackendServer s) {
        return s.store.list("home.json", JsonObject.class);
    }

    private static JsonObject red(JsonObject home, String kind) {
        return home.getAsJsonObject("red").getAsJsonObject(kind);
    }

    static User user(BackendServer s, Map<String, String> p) {
        String uid = p.get("uid");
        if (uid == null || uid.isEmpty()) throw new IllegalArgumentException("no uid");
        return s.store.homeUsers.computeIfAbsent(uid, k -> new User());
    }

    /** Today's charge gold left under the cap (the count restarts each day). */
    private static int remain(User u, JsonObject charge) {
        if (!today().equals(u.chargeDate)) {
            u.chargeDate = today();
            u.chargeClaimed = 0;
        }
        return charge.get("cap").getAsInt() - u.chargeClaimed;
    }

    private static String today() {
        return LocalDate.now().toString();
    }
}
