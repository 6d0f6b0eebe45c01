package app.image.model;

/**
 * Why an image could not be loaded.
 */
public class ImageLoadingFailReason {
    private final Throwable cause;

    public ImageLoadingFailReason(Throwable cause) {
        this.cause = cause;
    }

    public Throwable getCause() {
        return cause;
    }
}
