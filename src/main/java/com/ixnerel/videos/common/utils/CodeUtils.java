package com.ixnerel.videos.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * Draws QR codes (ISO/IEC 18004, byte mode) as bitmaps, optionally with a logo in the middle.
 */
public class CodeUtils {

    /**
     * Modules of white border around the symbol.
     */
    private static final int QUIET_ZONE = 4;

    /**
     * The content as a QR code of the given size in pixels, black on white, with the logo (if any)
     * over its centre at a fifth of its width. Null when the content is empty or too long.
     */
    public static Bitmap createQRCode(String content, int widthPix, int heightPix, Bitmap logo) {
        if (TextUtils.isEmpty(content) || widthPix <= 0 || heightPix <= 0) {
            return null;
        }
        byte[] data = content.getBytes(Charset.forName("UTF-8"));
        // The logo hides part of the symbol, so it is only drawn over the highest correction level.
        boolean[][] modules = QrEncoder.encode(data, QrEncoder.ECC_HIGH);
        boolean withLogo = logo != null;
        if (modules == null) {
            modules = QrEncoder.encode(data, QrEncoder.ECC_MEDIUM);
            withLogo = false;
        }
        if (modules == null) {
            return null;
        }
        int size = modules.length;
        int total = size + 2 * QUIET_ZONE;
        float scale = Math.min(widthPix, heightPix) / (float) total;
        float offsetX = (widthPix - total * scale) / 2 + QUIET_ZONE * scale;
        float offsetY = (heightPix - total * scale) / 2 + QUIET_ZONE * scale;

        int[] pixels = new int[widthPix * heightPix];
        for (int y = 0; y < heightPix; y++) {
            int my = (int) Math.floor((y + 0.5f - offsetY) / scale);
            for (int x = 0; x < widthPix; x++) {
                int mx = (int) Math.floor((x + 0.5f - offsetX) / scale);
                boolean dark = mx >= 0 && my >= 0 && mx < size && my < size && modules[my][mx];
                pixels[y * widthPix + x] = dark ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
        if (withLogo) {
            addLogo(bitmap, logo);
        }
        return bitmap;
    }

    private static void addLogo(Bitmap qr, Bitmap logo) {
        int qrWidth = qr.getWidth();
        int qrHeight = qr.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        if (logoWidth <= 0 || logoHeight <= 0) {
            return;
        }
        float side = Math.min(qrWidth, qrHeight) / 5f;
        float scale = side / Math.max(logoWidth, logoHeight);
        float w = logoWidth * scale;
        float h = logoHeight * scale;
        float left = (qrWidth - w) / 2;
        float top = (qrHeight - h) / 2;
        float border = Math.max(1f, side / 12f);
        Canvas canvas = new Canvas(qr);
        Paint white = new Paint(Paint.ANTI_ALIAS_FLAG);
        white.setColor(Color.WHITE);
        canvas.drawRect(left - border, top - border, left + w + border, top + h + border, white);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(logo, new Rect(0, 0, logoWidth, logoHeight), new RectF(left, top, left + w, top + h), paint);
    }

    /**
     * The QR code symbol builder: picks the smallest version that holds the data at the given
     * error correction level, adds Reed-Solomon correction, places everything and applies the mask
     * with the lowest penalty.
     */
    static final class QrEncoder {

        static final int ECC_LOW = 0;
        static final int ECC_MEDIUM = 1;
        static final int ECC_QUARTILE = 2;
        static final int ECC_HIGH = 3;

        /**
         * Format-information code of each level (L, M, Q, H).
         */
        private static final int[] ECC_FORMAT_BITS = {1, 0, 3, 2};

        private static final byte[][] ECC_CODEWORDS_PER_BLOCK = {
                {-1, 7, 10, 15, 20, 26, 18, 20, 24, 30, 18, 20, 24, 26, 30, 22, 24, 28, 30, 28, 28, 28, 28, 30, 30, 26, 28, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30},
                {-1, 10, 16, 26, 18, 24, 16, 18, 22, 22, 26, 30, 22, 22, 24, 24, 28, 28, 26, 26, 26, 26, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28},
                {-1, 13, 22, 18, 26, 18, 24, 18, 22, 20, 24, 28, 26, 24, 20, 30, 24, 28, 28, 26, 30, 28, 30, 30, 30, 30, 28, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30},
                {-1, 17, 28, 22, 16, 22, 28, 26, 26, 24, 28, 24, 28, 22, 24, 24, 30, 28, 28, 26, 28, 30, 24, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30},
        };

        private static final byte[][] NUM_ERROR_CORRECTION_BLOCKS = {
                {-1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 4, 4, 4, 4, 4, 6, 6, 6, 6, 7, 8, 8, 9, 9, 10, 12, 12, 12, 13, 14, 15, 16, 17, 18, 19, 19, 20, 21, 22, 24, 25},
                {-1, 1, 1, 1, 2, 2, 4, 4, 4, 5, 5, 5, 8, 9, 9, 10, 10, 11, 13, 14, 16, 17, 17, 18, 20, 21, 23, 25, 26, 28, 29, 31, 33, 35, 37, 38, 40, 43, 45, 47, 49},
                {-1, 1, 1, 2, 2, 4, 4, 6, 6, 8, 8, 8, 10, 12, 16, 12, 17, 16, 18, 21, 20, 23, 23, 25, 27, 29, 34, 34, 35, 38, 40, 43, 45, 48, 51, 53, 56, 59, 62, 65, 68},
                {-1, 1, 1, 2, 4, 4, 4, 5, 6, 8, 8, 11, 11, 16, 16, 18, 16, 19, 21, 25, 25, 25, 34, 30, 32, 35, 37, 40, 42, 45, 48, 51, 54, 57, 60, 63, 66, 70, 74, 77, 81},
        };

        private final int version;
        private final int size;
        private final int ecl;
        private final boolean[][] modules;
        private final boolean[][] isFunction;

        private QrEncoder(int version, int ecl) {
            this.version = version;
            this.ecl = ecl;
            this.size = version * 4 + 17;
            this.modules = new boolean[size][size];
            this.isFunction = new boolean[size][size];
        }

        /**
         * The dark modules ([y][x]) of the symbol for the bytes, or null when they do not fit in
         * version 40 at this level.
         */
        static boolean[][] encode(byte[] data, int ecl) {
            int version = 0;
            for (int v = 1; v <= 40; v++) {
                int capacityBits = numDataCodewords(v, ecl) * 8;
                int usedBits = 4 + (v <= 9 ? 8 : 16) + data.length * 8;
                if (usedBits <= capacityBits) {
                    version = v;
                    break;
                }
            }
            if (version == 0) {
                return null;
            }
            QrEncoder qr = new QrEncoder(version, ecl);
            byte[] codewords = qr.addEccAndInterleave(dataCodewords(data, version, ecl));
            qr.drawFunctionPatterns();
            qr.drawCodewords(codewords);
            int bestMask = 0;
            int minPenalty = Integer.MAX_VALUE;
            for (int mask = 0; mask < 8; mask++) {
                qr.applyMask(mask);
                qr.drawFormatBits(mask);
                int penalty = qr.penaltyScore();
                if (penalty < minPenalty) {
                    bestMask = mask;
                    minPenalty = penalty;
                }
                qr.applyMask(mask);
            }
            qr.applyMask(bestMask);
            qr.drawFormatBits(bestMask);
            return qr.modules;
        }

        private static byte[] dataCodewords(byte[] data, int version, int ecl) {
            BitWriter bits = new BitWriter();
            bits.append(0x4, 4);
            bits.append(data.length, version <= 9 ? 8 : 16);
            for (byte b : data) {
                bits.append(b & 0xFF, 8);
            }
            int capacityBits = numDataCodewords(version, ecl) * 8;
            bits.append(0, Math.min(4, capacityBits - bits.length()));
            bits.append(0, (8 - bits.length() % 8) % 8);
            for (int pad = 0xEC; bits.length() < capacityBits; pad ^= 0xEC ^ 0x11) {
                bits.append(pad, 8);
            }
            return bits.toBytes();
        }

        private byte[] addEccAndInterleave(byte[] data) {
            int numBlocks = NUM_ERROR_CORRECTION_BLOCKS[ecl][version];
            int blockEccLen = ECC_CODEWORDS_PER_BLOCK[ecl][version];
            int rawCodewords = numRawDataModules(version) / 8;
            int numShortBlocks = numBlocks - rawCodewords % numBlocks;
            int shortBlockLen = rawCodewords / numBlocks;

            byte[][] blocks = new byte[numBlocks][];
            byte[] divisor = reedSolomonDivisor(blockEccLen);
            for (int i = 0, k = 0; i < numBlocks; i++) {
                int datLen = shortBlockLen - blockEccLen + (i < numShortBlocks ? 0 : 1);
                byte[] dat = new byte[datLen];
                System.arraycopy(data, k, dat, 0, datLen);
                k += datLen;
                byte[] ecc = reedSolomonRemainder(dat, divisor);
                byte[] block = new byte[shortBlockLen + 1];
                System.arraycopy(dat, 0, block, 0, datLen);
                System.arraycopy(ecc, 0, block, block.length - blockEccLen, blockEccLen);
                blocks[i] = block;
            }

            byte[] result = new byte[rawCodewords];
            int n = 0;
            for (int i = 0; i < blocks[0].length; i++) {
                for (int j = 0; j < blocks.length; j++) {
                    // the padding slot of the short blocks holds no codeword
                    if (i != shortBlockLen - blockEccLen || j >= numShortBlocks) {
                        result[n++] = blocks[j][i];
                    }
                }
            }
            return result;
        }

        private void drawFunctionPatterns() {
            for (int i = 0; i < size; i++) {
                setFunctionModule(6, i, i % 2 == 0);
                setFunctionModule(i, 6, i % 2 == 0);
            }
            drawFinderPattern(3, 3);
            drawFinderPattern(size - 4, 3);
            drawFinderPattern(3, size - 4);

            int[] alignPositions = alignmentPatternPositions();
            int numAlign = alignPositions.length;
            for (int i = 0; i < numAlign; i++) {
                for (int j = 0; j < numAlign; j++) {
                    boolean finderCorner = (i == 0 && j == 0) || (i == 0 && j == numAlign - 1)
                            || (i == numAlign - 1 && j == 0);
                    if (!finderCorner) {
                        drawAlignmentPattern(alignPositions[i], alignPositions[j]);
                    }
                }
            }
            drawFormatBits(0);
            drawVersion();
        }

        private void drawFormatBits(int mask) {
            int data = ECC_FORMAT_BITS[ecl] << 3 | mask;
            int rem = data;
            for (int i = 0; i < 10; i++) {
                rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
            }
            int bits = (data << 10 | rem) ^ 0x5412;

            for (int i = 0; i <= 5; i++) {
                setFunctionModule(8, i, getBit(bits, i));
            }
            setFunctionModule(8, 7, getBit(bits, 6));
            setFunctionModule(8, 8, getBit(bits, 7));
            setFunctionModule(7, 8, getBit(bits, 8));
            for (int i = 9; i < 15; i++) {
                setFunctionModule(14 - i, 8, getBit(bits, i));
            }

            for (int i = 0; i < 8; i++) {
                setFunctionModule(size - 1 - i, 8, getBit(bits, i));
            }
            for (int i = 8; i < 15; i++) {
                setFunctionModule(8, size - 15 + i, getBit(bits, i));
            }
            setFunctionModule(8, size - 8, true);
        }

        private void drawVersion() {
            if (version < 7) {
                return;
            }
            int rem = version;
            for (int i = 0; i < 12; i++) {
                rem = (rem << 1) ^ ((rem >>> 11) * 0x1F25);
            }
            int bits = version << 12 | rem;
            for (int i = 0; i < 18; i++) {
                boolean bit = getBit(bits, i);
                int a = size - 11 + i % 3;
                int b = i / 3;
                setFunctionModule(a, b, bit);
                setFunctionModule(b, a, bit);
            }
        }

        private void drawFinderPattern(int x, int y) {
            for (int dy = -4; dy <= 4; dy++) {
                for (int dx = -4; dx <= 4; dx++) {
                    int dist = Math.max(Math.abs(dx), Math.abs(dy));
                    int xx = x + dx;
                    int yy = y + dy;
                    if (0 <= xx && xx < size && 0 <= yy && yy < size) {
                        setFunctionModule(xx, yy, dist != 2 && dist != 4);
                    }
                }
            }
        }

        private void drawAlignmentPattern(int x, int y) {
            for (int dy = -2; dy <= 2; dy++) {
                for (int dx = -2; dx <= 2; dx++) {
                    setFunctionModule(x + dx, y + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
                }
            }
        }

        private void setFunctionModule(int x, int y, boolean dark) {
            modules[y][x] = dark;
            isFunction[y][x] = true;
        }

        private void drawCodewords(byte[] data) {
            int i = 0;
            for (int right = size - 1; right >= 1; right -= 2) {
                if (right == 6) {
                    right = 5;
                }
                for (int vert = 0; vert < size; vert++) {
                    for (int j = 0; j < 2; j++) {
                        int x = right - j;
                        boolean upward = ((right + 1) & 2) == 0;
                        int y = upward ? size - 1 - vert : vert;
                        if (!isFunction[y][x] && i < data.length * 8) {
                            modules[y][x] = getBit(data[i >>> 3], 7 - (i & 7));
                            i++;
                        }
                    }
                }
            }
        }

        private void applyMask(int mask) {
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    boolean invert;
                    switch (mask) {
                        case 0:
                            invert = (x + y) % 2 == 0;
                            break;
                        case 1:
                            invert = y % 2 == 0;
                            break;
                        case 2:
                            invert = x % 3 == 0;
                            break;
                        case 3:
                            invert = (x + y) % 3 == 0;
                            break;
                        case 4:
                            invert = (x / 3 + y / 2) % 2 == 0;
                            break;
                        case 5:
                            invert = x * y % 2 + x * y % 3 == 0;
                            break;
                        case 6:
                            invert = (x * y % 2 + x * y % 3) % 2 == 0;
                            break;
                        default:
                            invert = ((x + y) % 2 + x * y % 3) % 2 == 0;
                            break;
                    }
                    if (invert && !isFunction[y][x]) {
                        modules[y][x] = !modules[y][x];
                    }
                }
            }
        }

        /**
         * The mask penalty of the symbol as it stands: long runs, 2×2 blocks, finder-like
         * patterns and dark/light imbalance.
         */
        private int penaltyScore() {
            int result = 0;
            for (int y = 0; y < size; y++) {
                result += linePenalty(y, true);
            }
            for (int x = 0; x < size; x++) {
                result += linePenalty(x, false);
            }
            for (int y = 0; y < size - 1; y++) {
                for (int x = 0; x < size - 1; x++) {
                    boolean c = modules[y][x];
                    if (c == modules[y][x + 1] && c == modules[y + 1][x] && c == modules[y + 1][x + 1]) {
                        result += 3;
                    }
                }
            }
            int dark = 0;
            for (boolean[] row : modules) {
                for (boolean module : row) {
                    if (module) {
                        dark++;
                    }
                }
            }
            int total = size * size;
            int k = (Math.abs(dark * 20 - total * 10) + total - 1) / total - 1;
            result += k * 10;
            return result;
        }

        private int linePenalty(int index, boolean row) {
            int result = 0;
            int run = 0;
            boolean runColor = false;
            for (int i = 0; i < size; i++) {
                boolean c = row ? modules[index][i] : modules[i][index];
                if (i == 0 || c != runColor) {
                    if (run >= 5) {
                        result += 3 + (run - 5);
                    }
                    runColor = c;
                    run = 1;
                } else {
                    run++;
                }
            }
            if (run >= 5) {
                result += 3 + (run - 5);
            }
            // dark-light-dark-dark-dark-light-dark with four light modules (or the border) on a side
            for (int i = 0; i + 7 <= size; i++) {
                if (at(index, i, row) && !at(index, i + 1, row) && at(index, i + 2, row) && at(index, i + 3, row)
                        && at(index, i + 4, row) && !at(index, i + 5, row) && at(index, i + 6, row)) {
                    if (lightRun(index, i - 4, i, row) || lightRun(index, i + 7, i + 11, row)) {
                        result += 40;
                    }
                }
            }
            return result;
        }

        private boolean at(int index, int i, boolean row) {
            return row ? modules[index][i] : modules[i][index];
        }

        private boolean lightRun(int index, int from, int to, boolean row) {
            for (int i = from; i < to; i++) {
                if (i >= 0 && i < size && at(index, i, row)) {
                    return false;
                }
            }
            return true;
        }

        private int[] alignmentPatternPositions() {
            if (version == 1) {
                return new int[0];
            }
            int numAlign = version / 7 + 2;
            int step = (version == 32) ? 26 : (version * 4 + numAlign * 2 + 1) / (numAlign * 2 - 2) * 2;
            int[] result = new int[numAlign];
            result[0] = 6;
            for (int i = numAlign - 1, pos = size - 7; i >= 1; i--, pos -= step) {
                result[i] = pos;
            }
            return result;
        }

        private static int numRawDataModules(int ver) {
            int result = (16 * ver + 128) * ver + 64;
            if (ver >= 2) {
                int numAlign = ver / 7 + 2;
                result -= (25 * numAlign - 10) * numAlign - 55;
                if (ver >= 7) {
                    result -= 36;
                }
            }
            return result;
        }

        static int numDataCodewords(int ver, int ecl) {
            return numRawDataModules(ver) / 8
                    - ECC_CODEWORDS_PER_BLOCK[ecl][ver] * NUM_ERROR_CORRECTION_BLOCKS[ecl][ver];
        }

        private static byte[] reedSolomonDivisor(int degree) {
            byte[] result = new byte[degree];
            result[degree - 1] = 1;
            int root = 1;
            for (int i = 0; i < degree; i++) {
                for (int j = 0; j < result.length; j++) {
                    result[j] = (byte) gfMultiply(result[j] & 0xFF, root);
                    if (j + 1 < result.length) {
                        result[j] ^= result[j + 1];
                    }
                }
                root = gfMultiply(root, 0x02);
            }
            return result;
        }

        private static byte[] reedSolomonRemainder(byte[] data, byte[] divisor) {
            byte[] result = new byte[divisor.length];
            for (byte b : data) {
                int factor = (b ^ result[0]) & 0xFF;
                System.arraycopy(result, 1, result, 0, result.length - 1);
                result[result.length - 1] = 0;
                for (int i = 0; i < result.length; i++) {
                    result[i] ^= (byte) gfMultiply(divisor[i] & 0xFF, factor);
                }
            }
            return result;
        }

        /**
         * Product in GF(2^8) modulo x^8 + x^4 + x^3 + x^2 + 1.
         */
        private static int gfMultiply(int x, int y) {
            int z = 0;
            for (int i = 7; i >= 0; i--) {
                z = (z << 1) ^ ((z >>> 7) * 0x11D);
                z ^= ((y >>> i) & 1) * x;
            }
            return z & 0xFF;
        }

        private static boolean getBit(int x, int i) {
            return ((x >>> i) & 1) != 0;
        }
    }

    private static final class BitWriter {

        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private int current;
        private int length;

        void append(int value, int count) {
            for (int i = count - 1; i >= 0; i--) {
                current = (current << 1) | ((value >>> i) & 1);
                length++;
                if (length % 8 == 0) {
                    bytes.write(current);
                    current = 0;
                }
            }
        }

        int length() {
            return length;
        }

        byte[] toBytes() {
            return bytes.toByteArray();
        }
    }
}
