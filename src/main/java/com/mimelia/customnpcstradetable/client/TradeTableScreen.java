/*
 * Draws the trade table menu on the villager trading texture as seven fixed clickable rows, each
 * showing an offer's two costs, an arrow and the result. A scroller appears when the block entity
 * has more than seven visible offers. scrollOff is the offer shown in the top row; the wheel, the
 * scroller drag and a per-frame clamp write it. Row clicks, item drawing and tooltips read
 * scrollOff, so what a button stands for shifts as the list scrolls. A click passes the menu's
 * f_38840_ and 100 plus the offer index to m_105208_ of f_91072_.
 */
package com.mimelia.customnpcstradetable.client;

import com.mimelia.customnpcstradetable.menu.TradeTableMenu;
import com.mimelia.customnpcstradetable.trade.TradeOffer;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class TradeTableScreen extends AbstractContainerScreen<TradeTableMenu> {

    private static final ResourceLocation VILLAGER_TEXTURE =
            new ResourceLocation("textures/gui/container/villager2.png");

    private static final int TEXTURE_WIDTH = 512;

    private static final int TEXTURE_HEIGHT = 256;

    private static final int SELL_ITEM_1_X = 5;

    private static final int SELL_ITEM_2_X = 35;

    private static final int BUY_ITEM_X = 68;

    private static final int OFFER_BUTTONS = 7;

    private static final int OFFER_BUTTON_X = 5;

    private static final int OFFER_BUTTON_Y = 18;

    private static final int OFFER_ITEM_Y = 19;

    private static final int OFFER_BUTTON_WIDTH = 88;

    private static final int OFFER_BUTTON_HEIGHT = 20;

    private static final int SCROLL_BAR_X = 94;

    private static final int SCROLL_BAR_Y = 18;

    private static final int SCROLL_BAR_HEIGHT = 139;

    /**
     * The drag math subtracts this from SCROLL_BAR_HEIGHT, leaving 112 pixels of travel.
     */
    private static final int SCROLLER_HEIGHT = 27;

    /**
     * Index of the offer in the top row, kept between 0 and the visible offer count minus
     * OFFER_BUTTONS.
     */
    private int scrollOff;

    /**
     * Armed only by a press inside the scroll bar area; while it is set, drags move the list
     * instead of reaching the superclass.
     */
    private boolean draggingScroller;

    /**
     * Null until m_7856_ fills it, which is why renderOffers checks each entry.
     */
    private final TradeOfferButton[] offerButtons = new TradeOfferButton[OFFER_BUTTONS];

    public TradeTableScreen(TradeTableMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.f_97726_ = 276;
        this.f_97730_ = 107;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        int buttonY = this.f_97736_ + OFFER_BUTTON_Y;
        for (int index = 0; index < OFFER_BUTTONS; ++index) {
            int buttonIndex = index;
            // buttonIndex is a per-iteration copy for the lambda, and scrollOff is read at click
            // time, so with scrollOff 2 the button at index 2 selects offer 4.
            this.offerButtons[index] = this.m_142416_(new TradeOfferButton(this.f_97735_ + OFFER_BUTTON_X, buttonY, index, button ->
                    selectOffer(buttonIndex + this.scrollOff)
            ));
            buttonY += OFFER_BUTTON_HEIGHT;
        }
    }

    @Override
    public void m_88315_(@Nonnull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.renderOffers(graphics, mouseX, mouseY);
        this.m_280072_(graphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(@Nonnull GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.enableBlend();
        graphics.m_280398_(VILLAGER_TEXTURE, this.f_97735_, this.f_97736_, 0, 0.0F, 0.0F, this.f_97726_, this.f_97727_, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    @Override
    protected void m_280003_(@Nonnull GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(this.f_96547_, this.f_96539_, 49 + this.f_97726_ / 2 - this.f_96547_.m_92852_(this.f_96539_) / 2, this.f_97729_, 4210752, false);
        Component tradesLabel = Component.m_237115_("merchant.trades");
        graphics.m_280614_(this.f_96547_, tradesLabel, SELL_ITEM_1_X - this.f_96547_.m_92852_(tradesLabel) / 2 + 48, 6, 4210752, false);
        graphics.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, 4210752, false);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        this.draggingScroller = false;
        // The hit box spans the 6 pixels after SCROLL_BAR_X and runs to one pixel past the bar's
        // bottom, and it only arms with more than seven offers; the press is still passed on to
        // the superclass.
        if (this.canScroll(this.f_97732_.blockEntity().visibleOffers().size()) && mouseX > this.f_97735_ + SCROLL_BAR_X && mouseX < this.f_97735_ + SCROLL_BAR_X + 6 && mouseY > this.f_97736_ + SCROLL_BAR_Y && mouseY <= this.f_97736_ + SCROLL_BAR_Y + SCROLL_BAR_HEIGHT + 1) {
            this.draggingScroller = true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        int offers = this.f_97732_.blockEntity().visibleOffers().size();
        if (this.canScroll(offers)) {
            // A positive scrollY lowers scrollOff, and with 10 offers the result is clamped to
            // 0..3; true is returned even when nothing can scroll.
            this.scrollOff = Mth.m_14045_((int) (this.scrollOff - scrollY), 0, offers - OFFER_BUTTONS);
        }
        return true;
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        int offers = this.f_97732_.blockEntity().visibleOffers().size();
        if (this.draggingScroller) {
            int top = this.f_97736_ + SCROLL_BAR_Y;
            int bottom = top + SCROLL_BAR_HEIGHT;
            int maxScroll = offers - OFFER_BUTTONS;
            // The cursor is mapped to 0..1 over the 112 pixels of travel, with an offset of 13.5,
            // which is half of SCROLLER_HEIGHT.
            float progress = ((float) mouseY - top - 13.5F) / (bottom - top - SCROLLER_HEIGHT);
            // Adding 0.5 before truncation rounds. With 10 offers and the cursor 69.5 below top:
            // (69.5 - 13.5) / 112 = 0.5, and 0.5 * 3 + 0.5 gives 2.
            progress = progress * maxScroll + 0.5F;
            this.scrollOff = Mth.m_14045_((int) progress, 0, maxScroll);
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    private void renderOffers(GuiGraphics graphics, int mouseX, int mouseY) {
        List<TradeOffer> offers = this.f_97732_.blockEntity().visibleOffers();
        if (offers.isEmpty()) {
            return;
        }

        // visibleOffers is re-read every frame and its size can differ from when scrollOff was
        // set, so scrollOff is re-clamped here.
        this.scrollOff = Mth.m_14045_(this.scrollOff, 0, this.maxScroll(offers.size()));
        this.renderScroller(graphics, offers.size());

        int posX = (this.f_96543_ - this.f_97726_) / 2;
        int posY = (this.f_96544_ - this.f_97727_) / 2;
        int itemY = posY + 16 + 1;
        int itemX = posX + SELL_ITEM_1_X + 5;

        int offerIndex = 0;
        for (TradeOffer offer : offers) {
            // Rows outside scrollOff..scrollOff+6 are skipped only when scrolling is possible;
            // with seven or fewer offers every offer is drawn.
            if (this.canScroll(offers.size()) && (offerIndex < this.scrollOff || offerIndex >= OFFER_BUTTONS + this.scrollOff)) {
                ++offerIndex;
                continue;
            }

            int rowItemY = itemY + 2;
            // Each row pushes the pose, raises z by 100 and pops it again, so the raise never
            // accumulates across rows.
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_252880_(0.0F, 0.0F, 100.0F);
            this.renderOfferItem(graphics, offer.costOne(), itemX, rowItemY);
            this.renderOfferItem(graphics, offer.costTwo(), posX + SELL_ITEM_1_X + SELL_ITEM_2_X, rowItemY);
            this.renderButtonArrow(graphics, posX, rowItemY);
            this.renderOfferItem(graphics, offer.result(), posX + SELL_ITEM_1_X + BUY_ITEM_X, rowItemY);
            graphics.m_280168_().m_85849_();
            itemY += OFFER_BUTTON_HEIGHT;
            ++offerIndex;
        }

        for (TradeOfferButton button : this.offerButtons) {
            if (button != null) {
                // With 3 offers only buttons 0 to 2 are shown; with more than seven, all stay
                // visible and scrollOff picks their offers.
                button.f_93624_ = button.index < offers.size();
                if (button.m_198029_()) {
                    button.renderToolTip(graphics, mouseX, mouseY);
                }
            }
        }

        RenderSystem.enableDepthTest();
    }

    private void renderScroller(GuiGraphics graphics, int offers) {
        // scrollSteps is maxScroll plus one. Above 1 the thumb moves by step; otherwise it is
        // drawn fixed at the top from texture column 6.
        int scrollSteps = offers + 1 - OFFER_BUTTONS;
        if (scrollSteps > 1) {
            // For 10 offers: scrollSteps is 4, heightDelta = 139 - (27 + 104) = 8, step = 1 + 2 +
            // 34 = 37, so scrollOff 1 and 2 give offsets 37 and 74.
            int heightDelta = SCROLL_BAR_HEIGHT - (SCROLLER_HEIGHT + (scrollSteps - 1) * SCROLL_BAR_HEIGHT / scrollSteps);
            int step = 1 + heightDelta / scrollSteps + SCROLL_BAR_HEIGHT / scrollSteps;
            int offset = Math.min(113, this.scrollOff * step);
            // The last position is pinned to 113, which equals 139 - 27 + 1, whatever step gives.
            if (this.scrollOff == scrollSteps - 1) {
                offset = 113;
            }
            graphics.m_280398_(VILLAGER_TEXTURE, this.f_97735_ + SCROLL_BAR_X, this.f_97736_ + SCROLL_BAR_Y + offset, 0, 0.0F, 199.0F, 6, SCROLLER_HEIGHT, TEXTURE_WIDTH, TEXTURE_HEIGHT);
        } else {
            graphics.m_280398_(VILLAGER_TEXTURE, this.f_97735_ + SCROLL_BAR_X, this.f_97736_ + SCROLL_BAR_Y, 0, 6.0F, 199.0F, 6, SCROLLER_HEIGHT, TEXTURE_WIDTH, TEXTURE_HEIGHT);
        }
    }

    private void renderStackTooltip(GuiGraphics graphics, ItemStack stack, int mouseX, int mouseY) {
        if (!stack.m_41619_()) {
            graphics.m_280153_(this.f_96547_, stack, mouseX, mouseY);
        }
    }

    private boolean canScroll(int offers) {
        return offers > OFFER_BUTTONS;
    }

    private int maxScroll(int offers) {
        return Math.max(0, offers - OFFER_BUTTONS);
    }

    private void renderOfferItem(GuiGraphics graphics, ItemStack stack, int x, int y) {
        if (!stack.m_41619_()) {
            graphics.m_280203_(stack, x, y);
            graphics.m_280370_(this.f_96547_, stack, x, y);
        }
    }

    private void renderButtonArrow(GuiGraphics graphics, int posX, int posY) {
        RenderSystem.enableBlend();
        graphics.m_280398_(VILLAGER_TEXTURE, posX + SELL_ITEM_1_X + SELL_ITEM_2_X + 20, posY + 3, 0, 15.0F, 171.0F, 10, 9, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    private void selectOffer(int offerIndex) {
        // Rejects negative indexes and rows that scrollOff has pushed past the end of the list.
        if (offerIndex < 0 || offerIndex >= this.f_97732_.blockEntity().visibleOffers().size()) {
            return;
        }
        Minecraft client = this.f_96541_;
        if (client != null && client.f_91072_ != null) {
            // Offer 3 is sent as 103, and nothing is sent while f_96541_ or its f_91072_ is null.
            client.f_91072_.m_105208_(this.f_97732_.f_38840_, 100 + offerIndex);
        }
    }

    /**
     * Carries no label; renderOffers paints the row contents, and this button supplies the click
     * area and the tooltip zones.
     */
    private class TradeOfferButton extends Button {

        private final int index;

        private TradeOfferButton(int x, int y, int index, Button.OnPress onPress) {
            super(x, y, OFFER_BUTTON_WIDTH, OFFER_BUTTON_HEIGHT, CommonComponents.f_237098_, onPress, Button.f_252438_);
            this.index = index;
            // Stays hidden until renderOffers checks, each frame, that an offer exists for its
            // index.
            this.f_93624_ = false;
        }

        private void renderToolTip(GuiGraphics graphics, int mouseX, int mouseY) {
            if (!this.f_93622_) {
                return;
            }

            // Maps the row to an offer through the current scrollOff, as clicks do, and shows
            // nothing if that offer is gone.
            int offerIndex = this.index + TradeTableScreen.this.scrollOff;
            List<TradeOffer> offers = TradeTableScreen.this.f_97732_.blockEntity().visibleOffers();
            if (offerIndex >= offers.size()) {
                return;
            }

            TradeOffer offer = offers.get(offerIndex);
            // Zones are measured from m_252754_: below +20 is the first cost, between +30 and +50
            // the second cost, and past +65 the result. The gaps between them and empty stacks
            // show no tooltip.
            if (mouseX < this.m_252754_() + 20) {
                TradeTableScreen.this.renderStackTooltip(graphics, offer.costOne(), mouseX, mouseY);
                return;
            }

            if (mouseX < this.m_252754_() + 50 && mouseX > this.m_252754_() + 30) {
                TradeTableScreen.this.renderStackTooltip(graphics, offer.costTwo(), mouseX, mouseY);
                return;
            }

            if (mouseX > this.m_252754_() + 65) {
                TradeTableScreen.this.renderStackTooltip(graphics, offer.result(), mouseX, mouseY);
            }
        }
    }
}
