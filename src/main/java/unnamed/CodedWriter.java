/*
 * Each method appends to the one stream given at construction, so callers write a tag and then its
 * value in sequence.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * Writes protobuf wire format to a byte stream: varints, little-endian fixed values and
 * length-delimited bytes.
 */
public final class CodedWriter {
    private final ByteArrayOutputStream out;

    public CodedWriter(ByteArrayOutputStream out) {
        this.out = out;
    }

    public void writeTag(int number, int wireType) {
        // The field number goes above the three-bit wire type: field 3 with wire type 5 gives
        // 3<<3|5 = 0x1D.
        writeVarint(number << 3 | wireType);
    }

    public void writeVarint(long value) {
        // Writes seven bits per byte, low group first, with the high bit set on every byte but the
        // last: 150 becomes 0x96 0x01.
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }

    public void writeFixed32(int value) {
        for (int shift = 0; shift < 32; shift += 8) {
            // write keeps only the low eight bits, so the value goes out least significant byte
            // first: 1 gives 01 00 00 00.
            out.write(value >>> shift);
        }
    }

    public void writeFixed64(long value) {
        for (int shift = 0; shift < 64; shift += 8) {
            out.write((int) (value >>> shift));
        }
    }

    public void writeBytes(byte[] bytes) {
        // The length goes first as a varint, so "hi" is written as 02 'h' 'i'.
        writeVarint(bytes.length);
        out.write(bytes, 0, bytes.length);
    }
}
