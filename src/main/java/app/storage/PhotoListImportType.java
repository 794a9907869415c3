/*
 * Captures List<? extends KiposUserPhoto> so Gson can build a typed photo list when parsing
 * imports.
 */
package app.storage;

import java.util.List;

import app.sow.KiposUserPhoto;
import com.google.gson.reflect.TypeToken;

public final class PhotoListImportType extends TypeToken<List<? extends KiposUserPhoto>> {
    PhotoListImportType() {
    }
}
