// Stand-in for the game client: a box of lines, one under the other, inside a border.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent {

    // A line of the panel, drawn on the baseline y across width from x
    public interface Child {
        void render(Graphics2D graphics, int x, int y, int width);
    }

    private static final Color BACKGROUND = new Color(30, 30, 30, 200);

    private final List<Child> children = new ArrayList<>();
    // x, y, width and height: the left, top, right and bottom margins
    private Rectangle border = new Rectangle();
    private Dimension preferredSize = new Dimension();

    public List<Child> getChildren() {
        return children;
    }

    public void setBorder(Rectangle border) {
        this.border = border;
    }

    public void setPreferredSize(Dimension preferredSize) {
        this.preferredSize = preferredSize;
    }

    public Dimension render(Graphics2D graphics) {
        FontMetrics metrics = graphics.getFontMetrics();
        Dimension size = new Dimension(preferredSize.width, Math.max(preferredSize.height,
                border.y + children.size() * metrics.getHeight() + border.height));
        graphics.setColor(BACKGROUND);
        graphics.fillRect(0, 0, size.width, size.height);
        int y = border.y + metrics.getAscent();
        for (Child child : children) {
            child.render(graphics, border.x, y, size.width - border.x - border.width);
            y += metrics.getHeight();
        }
        return size;
    }
}
