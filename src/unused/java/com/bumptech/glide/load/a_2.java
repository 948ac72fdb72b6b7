/*
 * Asks an ordered list of ImageHeaderParser for an image's orientation (a, b, c) or type (e, f,
 * g), reading from a file-descriptor rewinder, an InputStream or a ByteBuffer. Each entry point
 * wraps its source in a callback. d and h then try the parsers in order and return the first
 * answer other than -1 or UNKNOWN, falling back to that value. Every callback restores or releases
 * its source in a finally block so that each parser gets its turn: the stream is reset to its
 * mark, rewinder.a() is called again, and the buffer is passed to a5.a_2.d.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import i4.b_2;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import o4.z_2;

/**
 * See {@link com.bumptech.glide.load.ImageHeaderParser}.
 */
public final class a_2 {

  /**
   * Each parser gets a new FileInputStream on the descriptor from rewinder.a(), wrapped in z_2
   * with the pool. The finally block calls z_2.l() only if the wrapper was built, and calls
   * rewinder.a() even when parsing throws.
   */
  public static int a(List<ImageHeaderParser> parsers,
      final ParcelFileDescriptorRewinder rewinder, final b_2 byteArrayPool)
      throws IOException {
    return d(parsers,
        new g_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            z_2 is = null;
            try {
              is = new z_2(
                  new FileInputStream(rewinder.a().getFileDescriptor()), byteArrayPool);
              return parser.getOrientation(is, byteArrayPool);
            } finally {
              if (is != null) {
                is.l();
              }
              rewinder.a();
            }
          }
      });
  }

  public static int b(List<ImageHeaderParser> parsers,
      final InputStream is, final b_2 byteArrayPool) throws IOException {
    // A null stream yields -1 without consulting any parser, the same value d returns when no
    // parser answers.
    if (is == null) {
      return -1;
    }

    // Streams that cannot mark are wrapped in z_2, so the mark and reset below act on the wrapper.
    final InputStream markableInputStream = is.markSupported() ? is
            : new z_2(is, byteArrayPool);
    // The limit is 5 * 1024 * 1024 = 5,242,880 bytes. By the InputStream contract, reset is only
    // guaranteed to work if a parser reads no further than this past the mark.
    final int MARK_LIMIT = 5 * 1024 * 1024;
    markableInputStream.mark(MARK_LIMIT);

    return d(parsers,
        new g_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getOrientation(markableInputStream, byteArrayPool);
            } finally {
              // Resetting in finally returns the stream to the mark after every parser, even one
              // that threw, so the next parser starts at the same position.
              markableInputStream.reset();
            }
          }
        });
  }

  public static int c(List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer,
      final b_2 byteArrayPool)
      throws IOException {
    // A null buffer yields -1, the same as no parser answering.
    if (byteBuffer == null) {
      return -1;
    }
    return d(parsers,
        new g_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getOrientation(byteBuffer, byteArrayPool);
            } finally {
              // Runs even when getOrientation throws, before the next parser is tried.
              a5.a_2.d(byteBuffer);
            }
          }
        });
  }

  /**
   * The parsers are tried in list order. If they return -1, 6 and 3, the result is 6 and the third
   * parser is never called. An empty list gives -1. An IOException from any parser propagates and
   * ends the search.
   */
  public static int d(List<ImageHeaderParser> parsers, g_2 callback)
      throws IOException {
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      final int result = callback.a(parser);
      if (result != -1) {
        return result;
      }
    }
    return -1;
  }

  public interface g_2 {
    int a(ImageHeaderParser parser) throws IOException;
  }

  /**
   * Same flow as a, except getType takes no pool argument.
   */
  public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> parsers,
      final ParcelFileDescriptorRewinder rewinder, final b_2 byteArrayPool)
      throws IOException {
    return h(parsers,
        new h_2() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            z_2 is = null;
            try {
              is = new z_2(
                  new FileInputStream(rewinder.a().getFileDescriptor()), byteArrayPool);
              return parser.getType(is);
            } finally {
              if (is != null) {
                is.l();
              }
              rewinder.a();
            }
          }
        });
  }

  public static ImageHeaderParser.ImageType f(List<ImageHeaderParser> parsers,
      final InputStream is, final b_2 byteArrayPool)
      throws IOException {
    // A null stream gives UNKNOWN, matching what h returns when every parser fails.
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    final InputStream markableInputStream = is.markSupported() ? is
            : new z_2(is, byteArrayPool);
    final int MARK_LIMIT = 5 * 1024 * 1024;
    markableInputStream.mark(MARK_LIMIT);

    return h(parsers,
       new h_2() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getType(markableInputStream);
            } finally {
              markableInputStream.reset();
            }
          }
        });
  }

  /**
   * Unlike the other entry points, this one has no pool parameter, since getType on a buffer needs
   * none.
   */
  public static ImageHeaderParser.ImageType g(List<ImageHeaderParser> parsers,
      final ByteBuffer buffer) throws IOException {
    if (buffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    return h(parsers,
        new h_2() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getType(buffer);
            } finally {
              a5.a_2.d(buffer);
            }
          }
        });
  }

  /**
   * Mirrors d with UNKNOWN as the "no answer" value. For parsers returning UNKNOWN and then a
   * known type, the second result is returned.
   */
  public static ImageHeaderParser.ImageType h(List<ImageHeaderParser> parsers, h_2 callback)
      throws IOException {
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      final ImageHeaderParser.ImageType result = callback.a(parser);
      if (result != ImageHeaderParser.ImageType.UNKNOWN) {
        return result;
      }
    }

    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  public interface h_2 {
    ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
  }
}
