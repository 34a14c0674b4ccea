// Stand-in of the host.
package noppes.npcs.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class EntityNPCInterface extends Entity {
    private final String name;

    public EntityNPCInterface(Level level, String name) { super(level); this.name = name; }

    public Component m_7755_() { return Component.m_237115_(name); }
}
