// Stand-in of the host.
package net.minecraft.world.entity;

import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private static int nextId;

    private final int id = ++nextId;
    private final Level level;
    private double x, y, z;
    public float f_19857_;

    protected Entity(Level level) { this.level = level; }

    public int m_19879_() { return id; }
    public Level m_9236_() { return level; }
    public Direction m_6350_() { return Direction.m_122364_(f_19857_); }
    /**
     * Only stores the coordinates, with no bounding box update as in Minecraft.
     */
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public final double m_20185_() { return x; }
    public final double m_20186_() { return y; }
    public final double m_20189_() { return z; }
    public double m_20275_(double x, double y, double z) { return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z); }
    public float m_20270_(Entity other) { return (float) Math.sqrt(m_20275_(other.x, other.y, other.z)); }
}
