package app.storage;

import java.util.List;

import app.sow.Alert;

/**
 * Subclassing fixes the type argument List<? extends Alert>, and e() supplies it as the Type Gson
 * serializes with.
 */
public final class AlertListExportType extends qc.a_2<List<? extends Alert>> {
    AlertListExportType() {
    }
}
