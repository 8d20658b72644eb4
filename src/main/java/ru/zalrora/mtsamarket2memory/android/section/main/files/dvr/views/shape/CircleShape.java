package ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.views.shape;

/**
 * An immutable circle in pixels, e.g. the focus hole IntroView cuts around a view.
 */
public class CircleShape {

    private final int centerX;
    private final int centerY;
    private final int radius;

    public CircleShape(int centerX, int centerY, int radius) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
    }

    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public int getRadius() {
        return radius;
    }
}
