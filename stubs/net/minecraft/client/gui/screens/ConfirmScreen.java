// Stand-in of the host.
package net.minecraft.client.gui.screens;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class ConfirmScreen extends Screen {
    public final Component message;
    private final BooleanConsumer callback;

    public ConfirmScreen(BooleanConsumer callback, Component title, Component message, Component yesButton, Component noButton) {
        super(title);
        this.callback = callback;
        this.message = message;
    }

    /**
     * Labels both buttons with the title, where the game labels them with the yes and no texts.
     */
    protected void m_7856_() {
        m_142416_(new Button(f_96543_ / 2 - 155, 141, 150, 20, f_96539_, button -> callback.accept(true), Button.f_252438_));
        m_142416_(new Button(f_96543_ / 2 + 5, 141, 150, 20, f_96539_, button -> callback.accept(false), Button.f_252438_));
    }
}
