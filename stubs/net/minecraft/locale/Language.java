// Stand-in of the host.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

public final class Language {
    private static final Map<String, String> STRINGS = new HashMap<>();

    public static void load(String namespace) {
        try {
            for (URL url : java.util.Collections.list(Language.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    STRINGS.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
                }
            }
        } catch (IOException exception) {
            throw new RuntimeException(exception);
        }
    }

    public static String getOrDefault(String key) { return STRINGS.getOrDefault(key, key); }
}
