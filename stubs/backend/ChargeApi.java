// Stands in for the backend's charging-tool endpoints: the charging-animation list
// (ChargeGifAnimResult) and the charging tips one at a time (ChargingStationReuslt).
package backend;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ChargeApi {
    private static final java.lang.reflect.Type STRINGS = new TypeToken<List<String>>() {}.getType();

    static void register(BackendServer s) {
        s.on("charge/gifs", p -> {
            List<String> files = s.store.list("anims.json", STRINGS);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                list.add(Map.of("id", i + 1, "url", BackendServer.fileUrl(files.get(i))));
            }
            return Map.of("list", list);
        });
        // Tip ids are positions from 1. loadType 2 gives the tip after lastStationId (the first
        // one after id 0), any other the one before it; both stop at the ends of the list.
        s.on("charge/tips", p -> {
            List<String> tips = s.store.list("tips.json", STRINGS);
            int last = BackendServer.intParam(p, "lastStationId");
            int i = BackendServer.intParam(p, "loadType") == 2 ? last : last - 2;
            i = Math.max(0, Math.min(tips.size() - 1, i));
            return Map.of("id", i + 1, "is_prev", i > 0 ? 1 : 0, "is_next", i < tips.size() - 1 ? 1 : 0,
                    "xh_content", tips.get(i));
        });
    }
}
