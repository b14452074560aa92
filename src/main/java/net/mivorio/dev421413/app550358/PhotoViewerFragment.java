/*
 * Built through newInstance, which keeps the asset path, texts, overlay state and viewer mode in
 * the arguments bundle. onCreateView inflates the page, applies those arguments, routes the
 * photo's clicks to the host activity and asks BitmapLoader for the bitmap, passing itself as the
 * callback. A non-null result is shown at once; otherwise the photo waits for onBitmapLoaded.
 */
package net.mivorio.dev421413.app550358;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One page of a gallery: the photo, with its title and caption as an overlay. Taps and long
 * presses on the photo go to the gallery activity.
 */
public final class PhotoViewerFragment extends Fragment implements BitmapCallback {

    /**
     * Argument keys; newInstance and onCreateView must use the same ones.
     */
    private static final String ARG_ASSET_PATH = "assetPath";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_OVERLAY_VISIBLE = "overlayVisible";
    private static final String ARG_VIEWER_MODE = "viewerMode";

    private ImageViewTouch image;
    private TextView title;
    private TextView caption;

    public static PhotoViewerFragment newInstance(final String assetPath, final String title, final String caption,
                                                  final boolean overlayVisible, final int viewerMode) {
        final Bundle args = new Bundle();
        args.putString(ARG_ASSET_PATH, assetPath);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_OVERLAY_VISIBLE, overlayVisible);
        args.putInt(ARG_VIEWER_MODE, viewerMode);
        final PhotoViewerFragment fragment = new PhotoViewerFragment();
        // Arguments rather than constructor fields, since a fragment the system recreates keeps
        // only its arguments.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final Activity activity = getActivity();
        final View view = inflater.inflate(R.layout.photo_viewer, container, false);
        image = (ImageViewTouch) view.findViewById(R.id.photo_image);
        title = (TextView) view.findViewById(R.id.photo_title);
        caption = (TextView) view.findViewById(R.id.photo_caption);
        title.setText(args.getString(ARG_TITLE));
        caption.setText(args.getString(ARG_CAPTION));
        // The state at creation time; later taps change it through setOverlayVisible from the
        // gallery.
        setOverlayVisible(args.getBoolean(ARG_OVERLAY_VISIBLE));
        // Must be set before any photo is shown, since showImage reads scaleMode to build the base
        // matrix.
        image.scaleMode = args.getInt(ARG_VIEWER_MODE);
        // These casts need a host activity that implements both listeners; any other host throws
        // ClassCastException here.
        image.setOnClickListener((View.OnClickListener) activity);
        image.setOnLongClickListener((View.OnLongClickListener) activity);
        final BitmapDrawable drawable = BitmapLoader.create(activity).load(args.getString(ARG_ASSET_PATH), this);
        if (drawable != null) {
            onBitmapLoaded(drawable);
        }
        return view;
    }

    @Override
    public final void onBitmapLoaded(final BitmapDrawable drawable) {
        // No user transform and no animation, so each photo starts placed by the scale mode; if
        // the view has no size yet, showImage waits for layout.
        image.showImage(drawable, null, false);
    }

    /**
     * Shows or hides the title and the caption.
     */
    final void setOverlayVisible(final boolean visible) {
        // GONE takes the texts out of layout, not only out of sight.
        final int visibility = visible ? View.VISIBLE : View.GONE;
        title.setVisibility(visibility);
        caption.setVisibility(visibility);
    }

}
