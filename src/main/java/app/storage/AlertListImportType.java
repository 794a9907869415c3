package app.storage;

import java.util.List;

import app.sow.Alert;

/**
 * Subclassing fixes the type argument List<? extends Alert>, and e() supplies it as the Type
 * passed to Gson.
 */
public final class AlertListImportType extends qc.a_2<List<? extends Alert>> {
    AlertListImportType() {
    }
}
