package app.image.aware;

/**
 * The target an image is loaded for, with its size in pixels (0 or less when not known).
 */
public interface ImageAware {
    int getWidth();

    int getHeight();
}
