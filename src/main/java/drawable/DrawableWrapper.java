package drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

/** {@link Resource Resource}&lt;{@link Drawable}&gt; wrapper. */
final class DrawableWrapper extends DrawableResource<Drawable>
{
	private DrawableWrapper(Drawable drawable)
	{
		super(drawable);
	}

	@Override
	public int getSize()
	{
		// Assumes 4 bytes per pixel, so 24x24 gives 2304. Sizes of -1 or 0 can make this 0 or
		// negative, so it is clamped to 1.
		return Math.max(1, drawable.getIntrinsicWidth()*drawable.getIntrinsicHeight()*4);
	}

	@Override
	public Class<Drawable> getResourceClass()
	{
		return (Class<Drawable>)drawable.getClass();
	}

	@Override
	public void recycle() {}

	/**
	 * Returns a wrapper for the given {@link Drawable}, or null if the given {@link Drawable} is null.
	 */
	static Resource<Drawable> wrap(Drawable drawable)
	{
		// Null in gives null out.
		return drawable!=null? new DrawableWrapper(drawable): null;
	}
}
