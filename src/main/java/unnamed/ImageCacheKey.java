package unnamed;

/**
 * The cache key of an image, equal by its URI.
 */
public final class ImageCacheKey {
    public final String uri;

    public ImageCacheKey(String uri) {
        this.uri = uri;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageCacheKey && ((ImageCacheKey) o).uri.equals(uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }
}
