package net.mivorio.dev421413.app550358;

/**
 * url holds an asset path opened through the AssetManager. It is not a network address.
 */
final class BitmapRequest {

    final BitmapLoader loader;

    // Data
    final String url;
    final BitmapCallback callback;

    public BitmapRequest(final BitmapLoader owner, final String path, final BitmapCallback callback) {
        this.loader = owner;
        this.url = path;
        this.callback = callback;
    }
}
