package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Helpers that run a list of image header parsers over one source until one gives a definite
 * result.
 */
public final class d_2 {

  /**
   * Returns the orientation reported by the first parser that finds one in the file behind the
   * given rewinder, or {@link ImageHeaderParser#UNKNOWN_ORIENTATION}.
   *
   * @param parsers An ordered list of {@link ImageHeaderParser} interfaces used to parse headers.
   * @param rewinder A rewinder for the opened file descriptor of the image.
   * @param byteArrayPool A pool of byte[] objects.
   * @throws IOException If an error occurs reading from the data.
   */
  public static int a(List<ImageHeaderParser> parsers,
      final ParcelFileDescriptorRewinder rewinder, final ArrayPool byteArrayPool)
      throws IOException {
    return c(parsers, new f_2() {
      @Override
      public int a(ImageHeaderParser parser) throws IOException {
        InputStream is = null;
        try {
          is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
          return parser.getOrientation(is, byteArrayPool);
        } finally {
          if (is != null) {
            try {
              // A failed close is swallowed so it cannot replace the parser's result or its
              // exception.
              is.close();
            } catch (final IOException ignored) {
              // Ignored.
            }
          }
          // Called after the close even when the parser throws, so every parser run is followed by
          // it.
          rewinder.rewindAndGet();
        }
      }
    });
  }

  /**
   * Returns the orientation reported by the first parser that finds one in the given
   * {@link InputStream}, or {@link ImageHeaderParser#UNKNOWN_ORIENTATION}.
   *
   * <p> Streams without mark support are wrapped; the stream is reset after each parser.
   *
   * @param parsers An ordered list of {@link ImageHeaderParser} interfaces used to parse headers.
   * @param is A stream positioned at the beginning of an image.
   * @param byteArrayPool A pool of byte[] objects.
   * @throws IOException If an error occurs reading from the data.
   */
  public static int b(List<ImageHeaderParser> parsers, final InputStream is,
      final ArrayPool byteArrayPool) throws IOException {

    // A null stream short-circuits to UNKNOWN without consulting any parser.
    if (is == null) {
      return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }

    // Wrapping guarantees that mark and reset work, which the per-parser reset below depends on.
    final InputStream markedIs = !is.markSupported() ? new RecyclableBufferedInputStream(is, byteArrayPool) : is;
    // Fixed 5MB read limit for the parsers.
    markedIs.mark(5 * 1024 * 1024);

    return c(parsers, new f_2() {
      @Override
      public int a(ImageHeaderParser parser) throws IOException {
        try {
          return parser.getOrientation(markedIs, byteArrayPool);
        } finally {
          // Resetting in finally returns the stream to the mark before the next parser, even after
          // an exception.
          markedIs.reset();
        }
      }
    });
  }

  private static int c(List<ImageHeaderParser> parsers, f_2 operation)
      throws IOException {
    // An empty list yields UNKNOWN; an exception from any parser stops the search and propagates.
    final int n = parsers.size();
    for (int i = 0; i < n; i++) {
      final ImageHeaderParser parser = parsers.get(i);
      final int orientation = operation.a(parser);
      // List order is priority: later parsers are never asked once one gives an orientation.
      if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) {
        return orientation;
      }
    }
    return ImageHeaderParser.UNKNOWN_ORIENTATION;
  }

  /**
   * Parses the type of image from the header and returns the {@link ImageHeaderParser.ImageType}.
   *
   * @param parsers An ordered list of image header parsers.
   * @param fileDescriptorRewinder A rewinder for the opened file Descriptor of the image.
   * @param byteArrayPool A pool of bytes arrays used to buffer the data.
   * @return The type of the image.
   * @throws IOException If an error occurs while reading the data.
   */
  public static ImageHeaderParser.ImageType d(List<ImageHeaderParser> parsers,
      final ParcelFileDescriptorRewinder fileDescriptorRewinder, final ArrayPool byteArrayPool)
      throws IOException {
    return g(parsers, new g_2() {
      @Override
      public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
        InputStream is = null;
        try {
          is = new RecyclableBufferedInputStream(
              new FileInputStream(fileDescriptorRewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
          return parser.getType(is);
        } finally {
          if (is != null) {
            try {
              is.close();
            } catch (final IOException ignored) {
              // Ignored.
            }
          }
          // As in the orientation path, this runs after the close even if getType throws.
          fileDescriptorRewinder.rewindAndGet();
        }
      }
    });
  }

  /**
   * Parses the type of image from the header and returns the {@link ImageHeaderParser.ImageType}.
   *
   * @param parsers An ordered list of image header parsers.
   * @param is A {@link InputStream} containing image data; wrapped if it does not support mark and
   *     reset.
   * @param byteArrayPool A pool of bytes arrays used to buffer the data.
   * @return The type of the image.
   * @throws IOException If an error occurs while reading the data.
   */
  public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> parsers, final InputStream is,
      final ArrayPool byteArrayPool) throws IOException {
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }
    final InputStream markedIs;
    if (is.markSupported()) {
      markedIs = is;
    } else {
      markedIs = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    // Fixed 5MB read limit for the parsers.
    markedIs.mark(5 * 1024 * 1024);
    return g(parsers, new g_2() {
      @Override
      public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
        try {
          return parser.getType(markedIs);
        } finally {
          // Each parser therefore starts reading at the position the stream had on entry.
          markedIs.reset();
        }
      }
    });
  }

  /**
   * @param parsers An ordered list of {@link ImageHeaderParser}s that will be used to
   *                determine the image type.
   * @param byteBuffer A {@link ByteBuffer} containing the image data.
   * @return The type of the image as determined by the given parsers, or UNKNOWN if the type could
   *         not be determined.
   * @throws IOException If an error occurs while reading the data.
   */
  public static ImageHeaderParser.ImageType f(List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer)
      throws IOException {
    if (byteBuffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }
    return g(parsers, new g_2() {
      @Override
      public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
        // Nothing here restores the buffer's position between parsers.
        return parser.getType(byteBuffer);
      }
    });
  }

  private static ImageHeaderParser.ImageType g(List<ImageHeaderParser> parsers, g_2 operation)
      throws IOException {
    final int n = parsers.size();
    for (int i = 0; i < n; i++) {
      final ImageHeaderParser parser = parsers.get(i);
      final ImageHeaderParser.ImageType type = operation.a(parser);
      // Stops at the first parser that recognizes the type; an empty list gives UNKNOWN.
      if (type != ImageHeaderParser.ImageType.UNKNOWN) {
        return type;
      }
    }

    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  /**
   * Lets one search loop serve stream, descriptor and buffer sources; g_2 returns types, f_2
   * orientations.
   */
  private interface g_2 {
    ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
  }

  private interface f_2 {
    int a(ImageHeaderParser parser) throws IOException;
  }
}
