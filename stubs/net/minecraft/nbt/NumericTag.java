// Stand-in of the host.
package net.minecraft.nbt;

public record NumericTag(byte m_7060_, Number value) implements Tag {
    public Tag m_6426_() { return this; }
}
