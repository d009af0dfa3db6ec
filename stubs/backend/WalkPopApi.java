// Stands in for the backend's endpoints of the walk module's popups: whether the user has an Alipay
// account bound (the wallet's bind, WalletApi) and the one-off target ("1元") withdraw to it of the
// config's rta_money (data/home.json), paid once per user and taken from nothing else the user holds;
// it is kept in the wallet's withdraw records.
package backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class WalkPopApi {
    static void register(BackendServer s) {
        s.on("walk/alipay/check", p -> {
            synchronized (s.store) {
                WalletApi.Wallet w = s.store.wallets.get(p.get("uid"));
                return w != null && w.zfb != null;
            }
        });
        s.on("walk/target/withdraw", p -> {
            synchronized (s.store) {
                WalletApi.Wallet w = s.store.wallets.get(p.get("uid"));
                if (w == null || w.zfb == null) throw new IllegalStateException("请先绑定支付宝");
                if (!s.store.targetWithdrawn.add(p.get("uid"))) throw new IllegalStateException("已提现");
                JsonObject config = s.store.<JsonObject>list("home.json", JsonObject.class).getAsJsonObject("config");
                String money = config.get("rta_money").getAsString();
                WalletApi.record(w, new LinkedHashMap<>(Map.of("money", money, "account", w.zfb)));
                return Map.of("money", money);
            }
        });
    }
}
