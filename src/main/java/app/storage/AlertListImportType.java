/*
 * Captures the generic type List<? extends Alert> so Gson can build a typed alert list when
 * parsing.
 */
package app.storage;

import java.util.List;

import app.sow.Alert;
import com.google.gson.reflect.TypeToken;

public final class AlertListImportType extends TypeToken<List<? extends Alert>> {
    AlertListImportType() {
    }
}
