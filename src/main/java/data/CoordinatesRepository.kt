package data

import android.content.Context

/**
 * The permission checker CoordinatesViewModel is built with, one per app
 * (di.CoordinatesRepositoryFactory). It holds the application context; the view model keeps it
 * but calls nothing on it.
 */
class CoordinatesRepository(private val context: Context)
