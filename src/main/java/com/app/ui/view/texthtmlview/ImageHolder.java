package com.app.ui.view.texthtmlview;

/**
 * One image of a rich text: its source, its place among the text's images, and the size it is
 * shown at (the picture's own size until it is fixed).
 */
public class ImageHolder {

    private final String src;
    /**
     * Zero-based order in which the image was met in the HTML.
     */
    private final int position;
    /**
     * Width and height stay 0 until setSize, i.e. until the image has loaded.
     */
    private int width;
    private int height;

    public ImageHolder(String src, int position) {
        this.src = src;
        this.position = position;
    }

    public String getSrc() {
        return src;
    }

    public int getPosition() {
        return position;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
