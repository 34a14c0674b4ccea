// Stand-in of the host.
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

public class Font {
    public int m_92852_(FormattedText text) { return text.getString().length() * 6; }
}
