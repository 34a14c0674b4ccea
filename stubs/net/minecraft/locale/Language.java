// Stand-in of the host.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.*;
import java.net.URL;
import java.util.*;

public final class Language {
    // Vanilla's own lang file is not rebuilt: only the keys the mod's screens show.
    private static final Map<String, String> STRINGS = new HashMap<>(Map.of("merchant.trades", "Trades", "gui.cancel", "Cancel", "container.inventory", "Inventory"));

    public static void load(String namespace) throws IOException {
        for (URL url : Collections.list(Language.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream())) {
                JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(entry -> STRINGS.put(entry.getKey(), entry.getValue().getAsString()));
            }
        }
    }

    public static String getOrDefault(String key) { return STRINGS.getOrDefault(key, key); }
}
