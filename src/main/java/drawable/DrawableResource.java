package drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import o4.j_2;

import u3.r_2;
import u3.v_2;

/** Base class for {@link v_2}s for {@link Drawable}s. */
public abstract class DrawableResource<T extends Drawable> implements v_2<T>, r_2
{
	protected final T drawable;

	public DrawableResource(T drawable)
	{
		this.drawable = (T)j_2.d(drawable);
	}

	@SuppressWarnings("unchecked")
	@Override
	public final T get()
	{
		// A drawable built from the constant state doesn't share mutable state with the stored
		// one. Without a constant state, every caller gets the same instance.
		Drawable.ConstantState constantState = drawable.getConstantState();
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
	public void a()
	{
		T local = drawable;
		// Bitmaps are prepared only for these two drawable types; all others are left as they are.
		if(local instanceof BitmapDrawable)
		{
			((BitmapDrawable)local).getBitmap().prepareToDraw();
		}
		else if(local instanceof f4.c_2)
		{
			((f4.c_2)local).e().prepareToDraw();
		}
	}
}
