// Stand-in for the app's server (api.example, app.example, poster.example): the pictures it draws itself.
package example.server;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

/** Faces, backgrounds, template thumbnails, 100x100 tile sheets and posters, as PNG. */
final class Drawing {
    static final int TILE = 100;

    private Drawing() {
    }

    static BufferedImage face(Random random) {
        BufferedImage img = new BufferedImage(TILE, TILE, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = graphics(img);
        g.setColor(Color.getHSBColor(random.nextFloat(), 0.3f, 0.95f));
        g.fillRect(0, 0, TILE, TILE);
        g.setColor(Color.getHSBColor(0.07f, 0.25f + 0.3f * random.nextFloat(), 0.95f));
        g.fillOval(20, 16, 60, 70);
        g.setColor(Color.getHSBColor(random.nextFloat(), 0.6f, 0.3f));
        g.fillArc(16, 8, 68, 50, 0, 180);
        g.setColor(Color.DARK_GRAY);
        g.fillOval(36, 46, 7, 7);
        g.fillOval(57, 46, 7, 7);
        g.setStroke(new BasicStroke(3));
        g.drawArc(38, 54, 24, 16, 200, 140);
        g.dispose();
        return img;
    }

    /** A gradient with soft circles; hue picks the colours. */
    static BufferedImage background(float hue, Random random) {
        BufferedImage img = new BufferedImage(720, 720, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = graphics(img);
        g.setPaint(new GradientPaint(0, 0, Color.getHSBColor(hue, 0.45f, 0.95f), 0, 720, Color.getHSBColor(hue + 0.1f, 0.7f, 0.5f)));
        g.fillRect(0, 0, 720, 720);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.25f));
        g.setColor(Color.WHITE);
        for (int i = 0; i < 14; i++) {
            int d = 40 + random.nextInt(160);
            g.fillOval(random.nextInt(720) - d / 2, random.nextInt(720) - d / 2, d, d);
        }
        g.dispose();
        return img;
    }

    static BufferedImage thumbnail(boolean[] seats, int rows, int columns) {
        BufferedImage img = new BufferedImage(180, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = graphics(img);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 180, 180);
        int cell = 170 / Math.max(rows, columns), left = (180 - cell * columns) / 2, top = (180 - cell * rows) / 2;
        for (int i = 0; i < seats.length; i++) {
            g.setColor(seats[i] ? new Color(0xF0, 0x6A, 0x5A) : new Color(0xEE, 0xEE, 0xEE));
            g.fillRect(left + i % columns * cell + 1, top + i / columns * cell + 1, cell - 2, cell - 2);
        }
        g.dispose();
        return img;
    }

    /** Tiles three to a row, tile i at (i % 3 * 100, i / 3 * 100), as the check-in grid reads a "p_i" cell. */
    static BufferedImage sheet(List<BufferedImage> tiles) {
        BufferedImage img = new BufferedImage(3 * TILE, Math.max(1, (tiles.size() + 2) / 3) * TILE, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = graphics(img);
        for (int i = 0; i < tiles.size(); i++) {
            g.drawImage(tiles.get(i), i % 3 * TILE, i / 3 * TILE, TILE, TILE, null);
        }
        g.dispose();
        return img;
    }

    /** The background stretched over the grid and every seat picture in its cell (null = no picture). */
    static BufferedImage poster(BufferedImage background, int rows, int columns, BufferedImage[] cells) {
        int cell = Math.max(20, Math.min(TILE, 1600 / Math.max(rows, columns)));
        BufferedImage img = new BufferedImage(columns * cell, rows * cell, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = graphics(img);
        g.drawImage(background, 0, 0, img.getWidth(), img.getHeight(), null);
        int pad = cell / 10;
        for (int i = 0; i < cells.length; i++) {
            if (cells[i] != null) {
                g.drawImage(cells[i], i % columns * cell + pad, i / columns * cell + pad, cell - 2 * pad, cell - 2 * pad, null);
            }
        }
        g.dispose();
        return img;
    }

    static BufferedImage scaled(BufferedImage src, int width, int height) {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = graphics(img);
        g.drawImage(src, 0, 0, width, height, null);
        g.dispose();
        return img;
    }

    static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The decoded picture, or null when the bytes are no image. */
    static BufferedImage read(byte[] bytes) throws IOException {
        return ImageIO.read(new ByteArrayInputStream(bytes));
    }

    private static Graphics2D graphics(BufferedImage img) {
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        return g;
    }
}
