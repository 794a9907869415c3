/*
 * Shows a Firebase Storage object in an ImageView. load asks the reference for its download URL,
 * and once that task succeeds, loadUri queues a Coil request that targets the view.
 */
package app.text;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.google.firebase.storage.StorageReference;

import kotlin.jvm.internal.Intrinsics;

import coil.request.ImageRequest;

import coil.Coil;
import coil.ImageLoader;

public final class StorageImageLoader {

    /**
     * Builds a request on the view's context, with the URI as data and the view as target, then
     * enqueues it on the shared loader; enqueue returns at once.
     */
    private static final void loadUri( ImageView imageView,  Uri uri) {
        Intrinsics.checkNotNullParameter(imageView, "$imageView");
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "fun ImageView.load(\n    uri: Uri?,\n    imageLoader: ImageLoader = context.imageLoader,\n    builder: ImageRequest.Builder.() -> Unit = {}\n): Disposable = loadAny(uri, imageLoader, builder)");
        Coil coil = Coil.INSTANCE;
        ImageLoader imageLoader = Coil.imageLoader(context);
        Context requestContext = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(requestContext, "context");
        ImageRequest.Builder builder = new ImageRequest.Builder(requestContext);
        builder.data(uri);
        builder.target(imageView);
        ImageRequest request = builder.build();
        imageLoader.enqueue(request);
    }

    public final void load( StorageReference storageReference,  ImageView imageView) {
        // The Kotlin null checks throw at once for a null reference or view, before the download
        // URL is requested.
        Intrinsics.checkNotNullParameter(storageReference, "storageReference");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // Loads the image once its download URL is known.
        storageReference.getDownloadUrl().addOnSuccessListener(uri -> loadUri(imageView, uri));
    }
}
