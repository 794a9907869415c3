/*
 * Downscales and re-encodes an image file into an images folder under the app cache. compress2 and
 * compressAs pass the fixed size, format and quality fields to writeCompressed. That method
 * decodes the source at a reduced sample size, turns it upright from its EXIF orientation and
 * writes the result under the new name. The size only picks a power-of-two sample factor, so the
 * output can stay larger than the target.
 */
package app.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import androidx.exifinterface.media.ExifInterface;

public class ImageCompressor {
  private String directory;
  /**
   * The target bounds are used only to choose the decode sample factor; the bitmap is never scaled
   * to them exactly.
   */
  private int width = 612;
  private int height = 816;
  private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
  private int quality = 80;

  public ImageCompressor(Context context) {
    // Output folder; writeCompressed creates it on demand, not this constructor.
    directory = context.getCacheDir().getPath() + File.separator + "images";
  }

  public File compress2( File imageFile) throws IOException {
    // Keeps the source file name, so two sources with the same name in different folders write to
    // the same output path.
    return compressAs(imageFile, imageFile.getName());
  }

  public File compressAs( File imageFile,  String newName) throws IOException {
    return writeCompressed(imageFile, width, height, format, quality, directory + File.separator + newName);
  }

  /**
   * Returns the largest power of two that keeps both half-dimensions at or above the request.
   * Example: a 4000x3000 image (width x height) with reqWidth 612 and reqHeight 816 gives halves
   * 2000 and 1500. 1500/1 >= 816 doubles the factor to 2, then 1500/2 = 750 < 816 stops the loop,
   * so the result is 2. Images already within the bounds get 1.
   */
  private static int calculateSampleSize( BitmapFactory.Options options, int reqWidth, int reqHeight) {
    final int height = options.outHeight;
    final int width = options.outWidth;
    int inSampleSize = 1;

    if (height > reqHeight || width > reqWidth) {
      final int halfHeight = height / 2;
      final int halfWidth = width / 2;

      while ((halfHeight / inSampleSize) >= reqHeight
          && (halfWidth / inSampleSize) >= reqWidth) {
        inSampleSize *= 2;
      }
    }

    return inSampleSize;
  }

  private static File writeCompressed( File imageFile, int destinationWidth, int destinationHeight, Bitmap.CompressFormat destinationImageFormat, int destinationQuality, String compressedFilePath) throws IOException {
    FileOutputStream out = null;
    File newFile = new File(compressedFilePath);
    File parentDirectory = newFile.getParentFile();
    // Missing parent folders are created before the stream opens, since FileOutputStream does not
    // create them.
    if (parentDirectory != null && !parentDirectory.exists()) {
      parentDirectory.mkdirs();
    }
    try {
      Bitmap bitmap = decodeOriented(imageFile, destinationWidth, destinationHeight);
      // A null bitmap means the file could not be decoded; the exception is thrown before any
      // output stream is opened.
      if (bitmap == null) {
        throw new IOException("Unable to decode image: " + imageFile.getAbsolutePath());
      }
      out = new FileOutputStream(compressedFilePath);
      bitmap.compress(destinationImageFormat, destinationQuality, out);
    } finally {
      // Flush and close run even when compress throws, but only if the stream was opened.
      if (out != null) {
        out.flush();
        out.close();
      }
    }
    return new File(compressedFilePath);
  }

  private static Bitmap decodeOriented( File file, int reqWidth, int reqHeight) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // The first pass only fills outWidth and outHeight, so the sample size can be chosen without
    // allocating pixels.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(file.getAbsolutePath(), options);

    options.inSampleSize = calculateSampleSize(options, reqWidth, reqHeight);

    options.inJustDecodeBounds = false;
    Bitmap decodedBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    if (decodedBitmap == null) {
      return null;
    }

    try {
      ExifInterface exif = new ExifInterface(file.getAbsolutePath());
      // A missing tag yields 0. Only values 6, 3 and 8 add a rotation; any other value leaves the
      // identity matrix, and the bitmap is still copied.
      int orientation = exif.getAttributeInt("Orientation", 0);

      Matrix matrix = new Matrix();
      if (orientation == 6) {
        matrix.postRotate(90);
      } else if (orientation == 3) {
        matrix.postRotate(180);
      } else if (orientation == 8) {
        matrix.postRotate(270);
      }
      decodedBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.getWidth(), decodedBitmap.getHeight(), matrix, true); // rotating bitmap
    } catch (IOException e) {
      e.printStackTrace();
    }
    return decodedBitmap;
  }
}
