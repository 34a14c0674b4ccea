// Stand-in of the host.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.*;

public class Button implements Renderable, GuiEventListener {
    public static final Button.CreateNarration f_252438_ = Supplier::get;
    private final int x, y, width, height;
    private final Button.OnPress onPress;
    public boolean f_93624_ = true;
    protected boolean f_93622_;

    /**
     * Ignores the message and narration, and a click plays no sound, unlike the game's button.
     */
    public Button(int x, int y, int width, int height, Component message, Button.OnPress onPress, Button.CreateNarration narration) { this.x = x; this.y = y; this.width = width; this.height = height; this.onPress = onPress; }

    public int m_252754_() { return x; }
    public boolean m_198029_() { return f_93622_; }
    public void m_5691_() { onPress.m_93750_(this); }
    private boolean inside(double mouseX, double mouseY) { return f_93624_ && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height; }
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { f_93622_ = inside(mouseX, mouseY); }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button != 0 || !inside(mouseX, mouseY)) return false;
        m_5691_();
        return true;
    }

    public interface OnPress {
        void m_93750_(Button button);
    }

    public interface CreateNarration {
        MutableComponent m_253229_(Supplier<MutableComponent> defaultNarration);
    }
}
