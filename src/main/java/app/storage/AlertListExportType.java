/*
 * Captures the generic type List<? extends Alert> so Gson serializes alerts with their full list
 * type.
 */
package app.storage;

import java.util.List;

import app.sow.Alert;
import com.google.gson.reflect.TypeToken;

public final class AlertListExportType extends TypeToken<List<? extends Alert>> {
    AlertListExportType() {
    }
}
