/*
 * Stand-in for the image host the app's covers and avatars come from: serves one small PNG picture
 * (a solid square, encoded here) at /images/avatar.png.
 */
package local.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class ImageFiles {
    public static final String AVATAR = "/images/avatar.png";
    /** The picture's one colour, 0xRRGGBB. */
    public static final int AVATAR_RGB = 0x2E7D32;

    private ImageFiles() {
    }

    public static void register() {
        LocalServer.route(AVATAR, request -> new LocalServer.Reply(200, "image/png", png(96, 96, AVATAR_RGB)));
    }

    /** An 8-bit RGB PNG of one colour. */
    static byte[] png(int width, int height, int rgb) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) {
                z.write(0); // filter: none
                for (int x = 0; x < width; x++) {
                    z.write(rgb >> 16);
                    z.write(rgb >> 8);
                    z.write(rgb);
                }
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(width);
        h.writeInt(height);
        h.write(new byte[]{8, 2, 0, 0, 0}); // depth 8, RGB, deflate, no filter, no interlace
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream o = new DataOutputStream(out);
        o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(o, "IHDR", header.toByteArray());
        chunk(o, "IDAT", pixels.toByteArray());
        chunk(o, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
