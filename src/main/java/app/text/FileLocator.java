/*
 * Builds a File in the context's private files directory, appending the suffix straight onto the
 * name with no separator.
 */
package app.text;

import android.content.Context;

import java.io.File;

public final class FileLocator {
    public final File resolveFile( Context context,  String fileName,  String suffixFile) {
        return new File(context.getFilesDir() + "/" + fileName + suffixFile);
    }
}
