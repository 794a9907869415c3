/*
 * Lets Glide decode a Drawable source by wrapping it in a Resource. A null source gives a null
 * result through DrawableWrapper.wrap.
 */
package drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

/** {@link ResourceDecoder} for {@link Drawable Drawables}. */
public class DrawableDecoder implements ResourceDecoder<Drawable, Drawable>
{
	@Override
	public Resource<Drawable> decode(Drawable source, int width, int height, Options options)
	{
		// The width, height and options are ignored, so the drawable keeps its own size.
		return DrawableWrapper.wrap(source);
	}

	@Override
	public boolean handles(Drawable source, Options options)
	{
		// Returns true for every source, so this decoder accepts any Drawable.
		return true;
	}
}
