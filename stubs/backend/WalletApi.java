// Stands in for the backend's wallet and answer-game endpoints: the wallet (balance, lives, withdraw
// rows from data/withdraw_rules.json), the two withdraw phases and their records, binding WeChat / Alipay / a phone,
// the captcha check, free energy and the game tasks of data/game_tasks.json. Each user's state (by
// uid) is a Wallet in backend.Store; the limited-activity sign-up and the day's sign-in are HomeApi's.
package backend;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class WalletApi {
    /** One user's wallet; money in cents. */
    static final class Wallet {
        int money = 50, lives, videoDayNum = 3, passed, withdrawCount, captchaFails;
        String wx, zfb, phone, pendingId, pendingType;
        final Set<String> withdrawn = new HashSet<>(), captchaPassed = new HashSet<>(), redeemed = new HashSet<>();
        /** The paid withdrawals (money, account, time), newest first: this wallet's and the target one. */
        final List<Map<String, Object>> records = new ArrayList<>();
    }

    static final class Rule {
        String id, money, title, captcha_id, verify_mode;
        int need_pass, jlsp_num, is_verify_phone;
    }

    static final class Task {
        String id, title, red;
        int tab, type, target;
    }

    static final int LIFE_VALUE = 5, CAPTCHA_TRIES = 3;
    private static final Type RULES = new TypeToken<List<Rule>>() {}.getType();
    private static final Type TASKS = new TypeToken<List<Task>>() {}.getType();

    static void register(BackendServer s) {
        s.on("answer/wallet", p -> {
            Wallet w = wallet(s, p);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Rule r : rules(s)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("withdraw_id", r.id);
                row.put("money", r.money);
                row.put("title", r.title);
                row.put("withdraw_status", w.withdrawn.contains(r.id) ? 3 : w.passed < r.need_pass ? 1 : 2);
                row.put("jlsp_num", r.jlsp_num);
                row.put("is_verify_phone", r.is_verify_phone == 1 && w.phone == null ? 1 : 0);
                row.put("is_verify_captcha", r.captcha_id != null && !w.captchaPassed.contains(r.captcha_id));
                row.put("captcha_id", r.captcha_id);
                row.put("verify_mode", r.verify_mode);
                rows.add(row);
            }
            Map<String, Object> level = new LinkedHashMap<>();
            level.put("title", "已闯过" + w.passed + "关");
            level.put("desc", "闯关越多，可提现档位越多");
            level.put("rule_list", rows);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("money", yuan(w.money));
            out.put("level_withdraw", level);
            // 1: the newcomers' limited activity is open (until the first withdrawal), 2: signed up
            // for it (home/signup of HomeApi).
            HomeApi.User home = s.store.homeUsers.get(p.get("uid"));
            out.put("bmCgStatus", home != null && home.bmCgStatus == 2 ? 2 : w.withdrawCount == 0 ? 1 : 0);
            out.put("ctivity_rules_link", BackendServer.fileUrl("answer_rules.html"));
            out.put("free_power_num_admin", "0");
            out.put("day_video_get_life_value", LIFE_VALUE);
            out.put("lives", w.lives);
            out.put("video_day_num", w.videoDayNum);
            out.put("bind_wx", w.wx != null);
            out.put("bind_zfb", w.zfb != null);
            return out;
        });
        // Phase 1 checks the row, the balance and the account; phase 2 (after phase 1 of the same
        // row and its captcha) pays out.
        s.on("answer/withdraw", p -> {
            Wallet w = wallet(s, p);
            Rule r = rules(s).stream().filter(x -> x.id.equals(p.get("withdraw_id"))).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("没有该提现档位"));
            int cents = cents(r.money);
            String type = p.get("type");
            if ("2".equals(p.get("step"))) {
                if (!r.id.equals(w.pendingId) || !type.equals(w.pendingType)) throw new IllegalStateException("请先提交提现");
                if (r.captcha_id != null && !w.captchaPassed.contains(r.captcha_id)) throw new IllegalStateException("请先完成验证");
                if (cents > w.money) throw new IllegalStateException("账户余额不足");
                w.money -= cents;
                w.withdrawn.add(r.id);
                w.withdrawCount++;
                w.pendingId = null;
            } else {
                if (w.withdrawn.contains(r.id) || w.passed < r.need_pass) throw new IllegalStateException("该档位暂不可提现");
                if (cents > w.money) throw new IllegalStateException("账户余额不足");
                if (cents < 10 && !"2".equals(type)) throw new IllegalStateException("0.1元以下仅可提现到支付宝");
                if ("1".equals(type) ? w.wx == null : !"2".equals(type) || w.zfb == null) throw new IllegalStateException("请先绑定提现账户");
                if (r.is_verify_phone == 1 && w.phone == null) throw new IllegalStateException("请先验证手机号");
                w.pendingId = r.id;
                w.pendingType = type;
            }
            Map<String, Object> out = new LinkedHashMap<>(Map.of("money", r.money, "account", "1".equals(type) ? w.wx : w.zfb));
            if ("2".equals(p.get("step"))) record(w, out);
            return out;
        });
        s.on("answer/withdraw/records", p -> {
            synchronized (s.store) {
                return new ArrayList<>(wallet(s, p).records);
            }
        });
        s.on("answer/bind/wx", p -> result(nonEmpty(p.get("code")) && (wallet(s, p).wx = "wx_" + p.get("code")) != null));
        s.on("answer/bind/zfb", p -> result(nonEmpty(p.get("auth_code")) && (wallet(s, p).zfb = "zfb_" + p.get("auth_code")) != null));
        s.on("answer/bind/phone", p -> {
            String phone = String.valueOf(p.get("phone")).replaceFirst("^\\+86", "");
            boolean ok = nonEmpty(p.get("oaid")) && phone.matches("1\\d{10}");
            if (ok) wallet(s, p).phone = phone;
            return result(ok);
        });
        // The captcha stand-in's token is "<captcha_id>:<nonce>"; after CAPTCHA_TRIES failures the
        // check is locked out.
        s.on("answer/captcha", p -> {
            Wallet w = wallet(s, p);
            String id = p.get("captcha_id");
            boolean ok = w.captchaFails < CAPTCHA_TRIES && nonEmpty(id)
                    && rules(s).stream().anyMatch(r -> id.equals(r.captcha_id))
                    && String.valueOf(p.get("validate")).startsWith(id + ":");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("result", ok);
            if (ok) {
                w.captchaPassed.add(id);
            } else {
                boolean lockedOut = ++w.captchaFails >= CAPTCHA_TRIES;
                out.put("captcha_verify_out", lockedOut);
                out.put("captcha_verify_out_text", lockedOut ? "验证次数过多，请明天再试" : "验证失败，请重试");
            }
            return out;
        });
        s.on("answer/energy", p -> {
            Wallet w = wallet(s, p);
            if (w.videoDayNum <= 0) throw new IllegalStateException("可领取的体力值已领取完毕！");
            w.videoDayNum--;
            w.lives += LIFE_VALUE;
            return w.lives;
        });
        s.on("answer/tasks", p -> {
            Wallet w = wallet(s, p);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Task t : tasks(s)) {
                if (t.tab != BackendServer.intParam(p, "type")) continue;
                list.add(Map.of("id", t.id, "type", t.type, "title", t.title, "red", t.red,
                        "status", w.redeemed.contains(t.id) ? 2 : progress(s, p, t) >= t.target ? 1 : 0));
            }
            return Map.of("taskList", list);
        });
        s.on("answer/task/redeem", p -> {
            Wallet w = wallet(s, p);
            Task t = tasks(s).stream().filter(x -> x.id.equals(p.get("id"))).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("没有该任务"));
            if (w.redeemed.contains(t.id) || progress(s, p, t) < t.target) throw new IllegalStateException("任务未完成");
            w.redeemed.add(t.id);
            w.money += cents(t.red);
            return Map.of("red", t.red);
        });
    }

    /** Adds a paid withdrawal (money and account) to the wallet's records, with the time now. */
    static void record(Wallet w, Map<String, Object> paid) {
        paid.put("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        w.records.add(0, paid);
    }

    static Wallet wallet(BackendServer s, Map<String, String> p) {
        synchronized (s.store) {
            return s.store.wallets.computeIfAbsent(String.valueOf(p.get("uid")), k -> new Wallet());
        }
    }

    /** A task's progress: signed in today (type 1), withdrawals (type 8), else questions passed. */
    private static int progress(BackendServer s, Map<String, String> p, Task t) {
        if (t.type == 1) {
            HomeApi.User home = s.store.homeUsers.get(p.get("uid"));
            return home != null && LocalDate.now().toString().equals(home.signDate) ? 1 : 0;
        }
        Wallet w = wallet(s, p);
        return t.type == 8 ? w.withdrawCount : w.passed;
    }

    static List<Rule> rules(BackendServer s) {
        return s.store.list("withdraw_rules.json", RULES);
    }

    private static List<Task> tasks(BackendServer s) {
        return s.store.list("game_tasks.json", TASKS);
    }

    private static Map<String, Object> result(boolean ok) {
        return Map.of("result", ok);
    }

    private static boolean nonEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    private static int cents(String yuan) {
        return new BigDecimal(yuan).movePointRight(2).intValueExact();
    }

    private static String yuan(int cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }
}
