package app.image.model;

/**
 * How an image is fitted into its view: whole inside it, or cropped to fill it.
 */
public enum ImageScaleType {
    FIT_INSIDE, CROP
}
