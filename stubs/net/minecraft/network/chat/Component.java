// Stand-in of the host.
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.*;

public interface Component extends FormattedText {
    ComponentContents m_214077_();

    default String getString() { return m_214077_().text(); }

    static MutableComponent m_237113_(String text) { return new MutableComponent(new LiteralContents(text)); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(new TranslatableContents(key, new Object[0])); }
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(new TranslatableContents(key, args)); }
}
