// Stand-in of the host.
package net.minecraft.network.chat.contents;

import java.util.*;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.*;

public class TranslatableContents implements ComponentContents {
    private final String key;
    private final Object[] args;

    public TranslatableContents(String key, Object[] args) { this.key = key; this.args = args; }

    public String m_237508_() { return key; }

    public String text() {
        Object[] shown = Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : String.valueOf(arg)).toArray();
        try {
            return String.format(Language.getOrDefault(key), shown);
        } catch (IllegalFormatException exception) {
            return Language.getOrDefault(key);
        }
    }
}
