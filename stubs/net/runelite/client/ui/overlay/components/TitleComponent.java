// Stand-in for the game client: a centred title line; with no text it draws nothing.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;

public class TitleComponent implements PanelComponent.Child {

    private String text;
    private Color color = Color.WHITE;

    public static TitleComponent builder() {
        return new TitleComponent();
    }

    public TitleComponent text(String text) {
        this.text = text;
        return this;
    }

    public TitleComponent color(Color color) {
        this.color = color;
        return this;
    }

    /**
     * Returns this same object, where RuneLite's Lombok builder makes a new component.
     */
    public TitleComponent build() {
        return this;
    }

    @Override
    public void render(Graphics2D graphics, int x, int y, int width) {
        if (text != null) {
            graphics.setColor(color);
            graphics.drawString(text, x + (width - graphics.getFontMetrics().stringWidth(text)) / 2, y);
        }
    }
}
