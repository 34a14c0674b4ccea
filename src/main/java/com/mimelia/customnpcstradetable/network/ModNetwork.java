/*
 * Sets up the mod's one network channel and registers the supply-list purchase packet on it, for
 * client-to-server traffic only.
 */
package com.mimelia.customnpcstradetable.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both acceptance checks compare the peer's version with "1", so a side reporting any other
     * version is refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("customnpcs_trade_table", "main"),
        () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    );

    private ModNetwork() {}

    public static void register() {
        // Ids are handed out in registration order from 0, so both sides must register packets in
        // the same order.
        int id = 0;
        CHANNEL.messageBuilder(BuySupplyListPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
            .encoder(BuySupplyListPacket::encode)
            .decoder(BuySupplyListPacket::decode)
            .consumerMainThread(BuySupplyListPacket::handle)
            .add();
    }
}
