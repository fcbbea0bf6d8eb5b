/*
 * Stand-in for the repackaged Walle payload reader: returns the value stored under an id in the
 * APK Signing Block of a zip file (the block sits just before the central directory).
 */
package com.brplug.meituan.android.walle;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class PayloadReader {

    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final byte[] MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);

    private PayloadReader() {
    }

    /** Returns the value stored under id, or null when there is no signing block or no such id. */
    public static byte[] get(File apk, int id) {
        if (apk == null || !apk.isFile()) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long cdOffset = centralDirectoryOffset(file);
            if (cdOffset < 24 + 8) {
                return null;
            }
            byte[] magic = new byte[16];
            file.seek(cdOffset - 16);
            file.readFully(magic);
            if (!Arrays.equals(magic, MAGIC)) {
                return null;
            }
            long blockSize = readLong(file, cdOffset - 24);
            long blockStart = cdOffset - blockSize - 8;
            if (blockSize < 24 || blockStart < 0 || readLong(file, blockStart) != blockSize) {
                return null;
            }
            long pos = blockStart + 8;
            long end = cdOffset - 24;
            while (pos + 12 <= end) {
                long length = readLong(file, pos);
                if (length < 4 || length > end - pos - 8) {
                    return null;
                }
                int pairId = readInt(file, pos + 8);
                if (pairId == id) {
                    byte[] value = new byte[(int) (length - 4)];
                    file.readFully(value);
                    return value;
                }
                pos += 8 + length;
            }
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    private static long centralDirectoryOffset(RandomAccessFile file) throws IOException {
        long size = file.length();
        if (size < EOCD_MIN_SIZE) {
            return -1;
        }
        long stop = Math.max(0, size - EOCD_MIN_SIZE - 0xffff);
        for (long pos = size - EOCD_MIN_SIZE; pos >= stop; pos--) {
            if (readInt(file, pos) == EOCD_SIGNATURE) {
                int commentLength = readShort(file, pos + 20);
                if (pos + EOCD_MIN_SIZE + commentLength == size) {
                    return readInt(file, pos + 16) & 0xffffffffL;
                }
            }
        }
        return -1;
    }

    private static long readLong(RandomAccessFile file, long pos) throws IOException {
        return read(file, pos, 8).getLong();
    }

    private static int readInt(RandomAccessFile file, long pos) throws IOException {
        return read(file, pos, 4).getInt();
    }

    private static int readShort(RandomAccessFile file, long pos) throws IOException {
        return read(file, pos, 2).getShort() & 0xffff;
    }

    private static ByteBuffer read(RandomAccessFile file, long pos, int count) throws IOException {
        byte[] bytes = new byte[count];
        file.seek(pos);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
