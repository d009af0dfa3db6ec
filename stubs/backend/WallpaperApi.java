// Stands in for the backend's wallpaper endpoint: the wallpapers of data/wallpapers.json (pictures
// served from data/files, ids from 1 by position) and the page where a wallpaper is reported.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class WallpaperApi {
    static final class Wallpapers {
        String reportPage;
        List<String> pictures;
    }

    static void register(BackendServer s) {
        s.on("wallpaper/list", p -> {
            Wallpapers w = s.store.list("wallpapers.json", Wallpapers.class);
            List<Map<String, String>> list = new ArrayList<>();
            for (int i = 0; i < w.pictures.size(); i++) {
                list.add(Map.of("id", String.valueOf(i + 1), "img", BackendServer.fileUrl(w.pictures.get(i))));
            }
            return Map.of("list", list, "reportUrl", BackendServer.fileUrl(w.reportPage));
        });
    }
}
