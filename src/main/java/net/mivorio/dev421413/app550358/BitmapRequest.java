package net.mivorio.dev421413.app550358;

/**
 * path is an asset path opened through the AssetManager.
 */
final class BitmapRequest {

    final BitmapLoader loader;

    // Data
    final String path;
    final BitmapCallback callback;

    public BitmapRequest(final BitmapLoader owner, final String path, final BitmapCallback callback) {
        this.loader = owner;
        this.path = path;
        this.callback = callback;
    }
}
