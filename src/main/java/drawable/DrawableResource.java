/*
 * Base Glide Resource that holds a single non-null Drawable. get hands out a fresh copy when the
 * drawable can be copied, and initialize prepares bitmap pixels for drawing ahead of time.
 */
package drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.Preconditions;

/** Base class for {@link Resource}s for {@link Drawable}s. */
public abstract class DrawableResource<T extends Drawable> implements Resource<T>, Initializable
{
	protected final T drawable;

	public DrawableResource(T drawable)
	{
		// A null drawable fails here, when the resource is constructed.
		this.drawable = (T)Preconditions.checkNotNull(drawable);
	}

	@SuppressWarnings("unchecked")
	@Override
	public final T get()
	{
		Drawable.ConstantState constantState = drawable.getConstantState();
		// When a ConstantState exists, each call returns a new drawable that shares that state, so
		// callers can change bounds or alpha without affecting each other. Without one, every
		// caller gets the same instance.
		if(constantState==null)
		{
			return drawable;
		}
		else
		{
			return (T)constantState.newDrawable();
		}
	}

	@Override
	public void initialize()
	{
		T local = drawable;
		// A GIF warms only its first frame.
		if(local instanceof BitmapDrawable)
		{
			((BitmapDrawable)local).getBitmap().prepareToDraw();
		}
		else if(local instanceof GifDrawable)
		{
			((GifDrawable)local).getFirstFrame().prepareToDraw();
		}
	}
}
