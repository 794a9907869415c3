package drawable;

import android.content.Context;
import android.content.res.Resources.NotFoundException;
import android.content.res.Resources.Theme;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.res.ResourcesCompat;

/**
 * Loads drawables through the compat loader when possible, otherwise from plain resources.
 */
public final class DrawableUtils
{
	/** Cleared once the compat loader turns out to be missing at runtime. */
	private static volatile boolean vectorEnabled = true;

	public static Drawable getDrawable(Context context, int resId, Theme theme)
	{
		// Both contexts are the same here, so an IllegalStateException from the compat loader is
		// always rethrown.
		return loadDrawable(context, context, resId, theme);
	}

	/**
	 * No theme is passed, so the compat loader gets the unwrapped context.
	 */
	public static Drawable getDrawableForContext(Context context, Context contextForResourceLoading, int resId)
	{
		return loadDrawable(context, contextForResourceLoading, resId, null);
	}

	private static Drawable loadDrawable(Context appContext, Context resourceLoadingContext, int resId, Theme theme)
	{
		try
		{
			// Try the compat loader while it is available
			if (vectorEnabled)
			{
				return loadFromDrawableManager(resourceLoadingContext, resId, theme);
			}
		}
		catch (NoClassDefFoundError e)
		{
			// The compat loader is missing; don't try it again
			vectorEnabled = false;
		}
		catch (IllegalStateException e)
		{
			// An IllegalStateException is only tolerated when resources are loaded through another
			// package's context.
			if (appContext.getPackageName().equals(resourceLoadingContext.getPackageName()))
			{
				// The exception is not related to usage in a foreign context, rethrow
				throw e;
			}

			// Loading through another package's context: fall back to ContextCompat
			return ContextCompat.getDrawable(resourceLoadingContext, resId);
		}
		catch (NotFoundException e)
		{
			// Fall through to loading from the resources
		}
		// Reached after NotFoundException, or once vectorEnabled is false. A missing theme
		// defaults to the loading context's theme.
		if(theme==null)
		{
			theme = resourceLoadingContext.getTheme();
		}
		return loadFromResources(resourceLoadingContext, resId, theme);
	}

	/** Loads the drawable from the given context's resources. */
	private static Drawable loadFromResources(Context context, int resId, Theme theme)
	{
		return ResourcesCompat.getDrawable(context.getResources(), resId, theme);
	}

	/** Loads the drawable through the compat loader, wrapping the context in the theme if one is given. */
	private static Drawable loadFromDrawableManager(Context context, int resId, Theme theme)
	{
		return AppCompatResources.getDrawable(theme != null ? new ContextThemeWrapper(context, theme) : context, resId);
	}
}
