// Stand-in of the host.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_SERVER
}
