// Stand-in of the host.
package net.minecraft.network.chat;

public interface ComponentContents {
    String text();
}
