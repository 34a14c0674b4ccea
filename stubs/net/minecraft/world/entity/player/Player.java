// Stand-in of the host.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
    private final Inventory inventory;
    private final Abilities abilities;
    public AbstractContainerMenu f_36096_;
    public final List<String> chat = new ArrayList<>();

    protected Player(Level level, Player sameAs) {
        super(level);
        inventory = sameAs == null ? new Inventory(this) : sameAs.inventory;
        abilities = sameAs == null ? new Abilities() : sameAs.abilities;
    }

    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.m_8020_(inventory.f_35977_) : inventory.offhand; }
    /**
     * Uses a fixed 3.0 plus padding on center distance, not Forge's reach attribute check.
     */
    public boolean canReach(Entity entity, double padding) { return m_20270_(entity) <= 3.0 + padding; }

    public void m_5661_(Component message, boolean actionBar) {
        chat.add(message.getString());
        System.out.println("[chat] " + message.getString());
    }

    /**
     * Unlike Minecraft, this drops with no throw motion, even when the stack is empty.
     */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrower) {
        ItemEntity entity = new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack);
        m_9236_().m_7967_(entity);
        return entity;
    }
}
