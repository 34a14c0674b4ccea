// Stand-in of the host.
package net.minecraft;

public enum ChatFormatting {
    GRAY, DARK_GRAY
}
