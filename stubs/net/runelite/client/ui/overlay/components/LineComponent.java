// Stand-in for the game client: a line with text at its left and at its right; a side with no text draws nothing.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;

public class LineComponent implements PanelComponent.Child {

    private String left;
    private String right;

    public static LineComponent builder() {
        return new LineComponent();
    }

    public LineComponent left(String left) {
        this.left = left;
        return this;
    }

    public LineComponent right(String right) {
        this.right = right;
        return this;
    }

    public LineComponent build() {
        return this;
    }

    @Override
    public void render(Graphics2D graphics, int x, int y, int width) {
        graphics.setColor(Color.WHITE);
        if (left != null) {
            graphics.drawString(left, x, y);
        }
        if (right != null) {
            graphics.drawString(right, x + width - graphics.getFontMetrics().stringWidth(right), y);
        }
    }
}
