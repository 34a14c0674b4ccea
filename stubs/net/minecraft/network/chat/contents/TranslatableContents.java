// Stand-in of the host.
package net.minecraft.network.chat.contents;

import java.util.Arrays;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.*;

public record TranslatableContents(String m_237508_, Object[] args) implements ComponentContents {
    public String text() {
        // A bad format specifier throws here; the game shows the raw text instead.
        return String.format(Language.getOrDefault(m_237508_), Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : arg).toArray());
    }
}
