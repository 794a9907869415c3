/*
 * Two zip helpers: extractZipEntries copies named entries of an existing archive into target
 * files, pairing fileNames.get(i) with files.get(i), and zipFiles writes every given file into a
 * new archive under its bare name. Each opened stream is closed even when copying throws, through
 * try-with-resources or Kotlin's closeFinally.
 */
package app.text;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

public final class ZipUtils {
	public final void extractZipEntries(List<? extends File> files, List<String> fileNames, File entry_zip_file) throws IOException {
		ZipFile zipFile;

		zipFile = new ZipFile(entry_zip_file);
		try {
			// The count comes from files, so fileNames needs at least as many items or get throws
			// IndexOutOfBoundsException.
			int size = files.size();
			for(int i = 0; i < size; i++) {
				String name = fileNames.get(i);
				ZipEntry entry = zipFile.getEntry(name);
				try (InputStream inputStream = zipFile.getInputStream(entry);
						FileOutputStream outputStream = new FileOutputStream(files.get(i))) {
					ByteStreamsKt.copyTo(inputStream, outputStream, 8 * 1024);
				}
			}
		} finally {
			zipFile.close();
		}
	}

	public final void zipFiles(List<? extends File> files, File zipFile) throws IOException {
		ZipOutputStream zipOut;

		zipOut = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));
		Throwable th = null;
		try {
			for (File file : files) {
				FileInputStream input = new FileInputStream(file);
				Throwable th2 = null;
				try {
					BufferedInputStream bufferedInput = new BufferedInputStream(input);
					try {
						// Only the file name is stored, so two files with the same name from
						// different folders collide, and ZipOutputStream rejects the second with a
						// ZipException.
						zipOut.putNextEntry(new ZipEntry(file.getName()));
						ByteStreamsKt.copyTo(bufferedInput, zipOut, 1024);
					} catch (Throwable th3) {
						CloseableKt.closeFinally(bufferedInput, th3);
						throw th3;
					}
					CloseableKt.closeFinally(bufferedInput, null);
				} catch (Throwable th4) {
					th2 = th4;
					throw th4;
				} finally {
					CloseableKt.closeFinally(input, th2);
				}
			}
		} catch (Throwable th5) {
			th = th5;
			throw th5;
		} finally {
			// Closing zipOut also finishes the archive, so the archive is not complete before this
			// runs.
			CloseableKt.closeFinally(zipOut, th);
		}
	}
}
