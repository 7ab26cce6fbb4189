package com.ixlavio.qas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Pixel geometry of a display: how the red, green and blue subpixels sit inside one pixel. The
 * built-in geometries have ids 0 to 3, one per StripePattern; a custom geometry has id -1 and is
 * kept in a file of its own (needsCustomFile).
 */
public final class Frame {

    /**
     * Subpixel stripe layouts: RGB columns, BGR columns, and the same two as rows (portrait).
     */
    public enum StripePattern {
        STRIPES,
        STRIPES_INV,
        STRIPES_PORTRAIT,
        STRIPES_PORTRAIT_INV
    }

    public static final int CUSTOM_ID = -1;

    private static final float FIRST = 1f / 6f;
    private static final float MIDDLE = 0.5f;
    private static final float LAST = 5f / 6f;

    private static final Frame[] BUILT_IN = {
            new Frame(0, "RGB stripes", StripePattern.STRIPES,
                    new float[]{FIRST, MIDDLE, MIDDLE, MIDDLE, LAST, MIDDLE}),
            new Frame(1, "BGR stripes", StripePattern.STRIPES_INV,
                    new float[]{LAST, MIDDLE, MIDDLE, MIDDLE, FIRST, MIDDLE}),
            new Frame(2, "RGB portrait stripes", StripePattern.STRIPES_PORTRAIT,
                    new float[]{MIDDLE, FIRST, MIDDLE, MIDDLE, MIDDLE, LAST}),
            new Frame(3, "BGR portrait stripes", StripePattern.STRIPES_PORTRAIT_INV,
                    new float[]{MIDDLE, LAST, MIDDLE, MIDDLE, MIDDLE, FIRST}),
    };

    private final int id;
    private final String name;
    private final StripePattern pattern;
    private final float[] subpixels;

    Frame(int id, String name, StripePattern pattern, float[] subpixels) {
        this.id = id;
        this.name = name;
        this.pattern = pattern;
        this.subpixels = subpixels.clone();
    }

    /**
     * Returns the built-in geometry with this id. Throws IllegalArgumentException for any other id,
     * including the custom id, whose data lives in a file.
     */
    public static Frame fromId(int id) {
        for (Frame frame : BUILT_IN) {
            if (frame.id == id) {
                return frame;
            }
        }
        throw new IllegalArgumentException("Unknown pixel geometry " + id);
    }

    /**
     * Reads a geometry written by writeTo. A stream that is short or holds an unknown pattern gives
     * the default geometry (id 0).
     */
    public static Frame readFrom(ByteArrayInputStream stream) {
        DataInputStream in = new DataInputStream(stream);
        try {
            int id = in.readInt();
            String name = in.readUTF();
            int patternIndex = in.readInt();
            float[] subpixels = new float[6];
            for (int i = 0; i < subpixels.length; i++) {
                subpixels[i] = in.readFloat();
            }
            StripePattern[] patterns = StripePattern.values();
            if (patternIndex < 0 || patternIndex >= patterns.length) {
                return fromId(0);
            }
            return new Frame(id, name, patterns[patternIndex], subpixels);
        } catch (IOException e) {
            return fromId(0);
        }
    }

    public void writeTo(ByteArrayOutputStream stream) {
        DataOutputStream out = new DataOutputStream(stream);
        try {
            out.writeInt(id);
            out.writeUTF(name);
            out.writeInt(pattern.ordinal());
            for (float f : subpixels) {
                out.writeFloat(f);
            }
            out.flush();
        } catch (IOException e) {
            // A ByteArrayOutputStream does not fail.
            throw new IllegalStateException(e);
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Subpixel centres inside the pixel as x, y pairs for red, green and blue, each 0..1.
     */
    public float[] getSubpixels() {
        return subpixels.clone();
    }

    public boolean needsCustomFile() {
        return id < 0;
    }

    /**
     * For example "0 RGB stripes STRIPES r0.1667,0.5000 g0.5000,0.5000 b0.8333,0.5000".
     */
    public String describe() {
        return String.format(Locale.US, "%d %s %s r%.4f,%.4f g%.4f,%.4f b%.4f,%.4f", id, name, pattern,
                subpixels[0], subpixels[1], subpixels[2], subpixels[3], subpixels[4], subpixels[5]);
    }
}
