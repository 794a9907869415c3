package app.text;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.google.firebase.storage.StorageReference;

import ef.Intrinsics;

import image.ImageRequest;

import z1.Coil;
import z1.ImageLoader;

public final class StorageImageLoader {

    private static final void loadUri( ImageView imageView,  Uri uri) {
        Intrinsics.e(imageView, "$imageView");
        Context context = imageView.getContext();
        Intrinsics.d(context, "fun ImageView.load(\n    uri: Uri?,\n    imageLoader: ImageLoader = context.imageLoader,\n    builder: ImageRequest.Builder.() -> Unit = {}\n): Disposable = loadAny(uri, imageLoader, builder)");
        Coil coil = Coil.INSTANCE;
        ImageLoader imageLoader = Coil.imageLoader(context);
        Context requestContext = imageView.getContext();
        Intrinsics.d(requestContext, "context");
        ImageRequest.Builder builder = new ImageRequest.Builder(requestContext);
        builder.data(uri);
        builder.target(imageView);
        ImageRequest request = builder.build();
        imageLoader.enqueue(request);
    }

    public final void load( StorageReference storageReference,  ImageView imageView) {
        Intrinsics.e(storageReference, "storageReference");
        Intrinsics.e(imageView, "imageView");
        // Loads the image once its download URL is known.
        storageReference.getDownloadUrl().addOnSuccessListener(uri -> loadUri(imageView, uri));
    }
}
