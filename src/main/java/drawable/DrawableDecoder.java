package drawable;

import android.graphics.drawable.Drawable;

import s3.e_2;
import s3.f_2;

import u3.v_2;

/** {@link f_2} for {@link Drawable Drawables}. */
public class DrawableDecoder implements f_2<Drawable, Drawable>
{
	@Override
	public v_2<Drawable> a(Drawable source, int width, int height, e_2 options)
	{
		// Width, height and options are ignored; the drawable is wrapped unchanged.
		return DrawableWrapper.wrap(source);
	}

	@Override
	public boolean b(Drawable source, e_2 options)
	{
		// Accepts every source.
		return true;
	}
}
