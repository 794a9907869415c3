/*
 * Holds the drawable, request and metadata of one completed load. The first two are exposed
 * through the ImageResult overrides and the metadata through its own getter.
 */
package image;

import android.graphics.drawable.Drawable;

import ef.Intrinsics;

// Contains the result of a successful load.
public final class SuccessResult extends ImageResult
{
    private final Drawable drawable;
    private final ImageRequest request;
    private final ImageResult.Metadata metadata;

    public SuccessResult( Drawable drawable,
                          ImageRequest request,
                          ImageResult.Metadata metadata)
    {
        super(null);
        this.drawable = drawable;
        this.request = request;
        this.metadata = metadata;
    }

    @Override
    public Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public ImageRequest getRequest() {
        return this.request;
    }

    public final ImageResult.Metadata getMetadata() {
        return this.metadata;
    }

    @Override
    public boolean equals( Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SuccessResult)) {
            return false;
        } else {
            SuccessResult other = (SuccessResult)o;
            // Checks drawable, then request, then metadata with Intrinsics.a, returning true only
            // when all three checks pass.
            if (!Intrinsics.a(this.getDrawable(), other.getDrawable())) {
                return false;
            } else {
                 if (!Intrinsics.a(this.getRequest(), other.getRequest())) {
                    return false;
                } else {
                    if (Intrinsics.a(this.metadata, other.metadata)) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Dereferences all three fields, so hashing needs a non-null drawable, request and
        // metadata.
        return (this.getDrawable().hashCode() * 31 + this.getRequest().hashCode()) * 31 + this.metadata.hashCode();
    }

    @Override
    public String toString() {
        return "SuccessResult(drawable=" + this.getDrawable() + ", request=" + this.getRequest() + ", metadata=" + this.metadata + ')';
    }
}
