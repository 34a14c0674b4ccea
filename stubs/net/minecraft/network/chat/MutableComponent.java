// Stand-in of the host.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final ComponentContents contents;
    private ChatFormatting style;

    public MutableComponent(ComponentContents contents) { this.contents = contents; }

    public ComponentContents m_214077_() { return contents; }
    /**
     * Keeps only the last formatting, where the game merges them.
     */
    public MutableComponent m_130940_(ChatFormatting style) { this.style = style; return this; }
    public ChatFormatting style() { return style; }
    public String toString() { return getString(); }
}
