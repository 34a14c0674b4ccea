// Stand-in of the host.
package net.minecraft.core;

public enum Direction {
    DOWN(-1), UP(-1), NORTH(2), SOUTH(0), WEST(1), EAST(3);

    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};
    private final int data2d;

    Direction(int data2d) { this.data2d = data2d; }

    public Direction m_122424_() { return values()[ordinal() ^ 1]; }

    public float m_122435_() { return (data2d & 3) * 90; }

    public static Direction m_122364_(double yRot) { return BY_2D[(int) Math.floor(yRot / 90.0 + 0.5) & 3]; }
}
