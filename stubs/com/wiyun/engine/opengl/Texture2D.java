// Stand-in for the WiEngine class Texture2D (plain: no sound; no GL texture is made).
package com.wiyun.engine.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.wiyun.engine.nodes.Director;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A picture in the app's assets, known by its path (relative to assets/) and its pixel size.
 * loadTexture() reads only the size, so it may run on any thread; getBitmap() decodes the picture
 * for drawing. A picture that cannot be read
 * has size 0x0.
 */
public class Texture2D {
    private static final String TAG = "Texture2D";
    private final String path;
    private boolean loaded;
    private boolean decoded;
    private Bitmap bitmap;
    private float width;
    private float height;

    protected Texture2D(String path) {
        this.path = path;
        TextureManager.getInstance().register(path);
    }

    public static Texture2D makePNG(String path) {
        return new Texture2D(path);
    }

    public static Texture2D makeJPG(String path) {
        return new Texture2D(path);
    }

    /**
     * In this stub a PVR file gets size 0x0 and a null bitmap, because BitmapFactory cannot read
     * PVR data and headerSize only knows PNG and JPEG; WiEngine itself loads PVR textures.
     */
    public static Texture2D makePVR(String path) {
        return new Texture2D(path);
    }

    /** Reads the picture size from the assets, once. */
    public synchronized void loadTexture() {
        if (loaded) {
            return;
        }
        loaded = true;
        int[] size = readSize();
        width = size[0];
        height = size[1];
    }

    /** The picture itself, decoded from the assets once; null when it cannot be read. */
    public synchronized Bitmap getBitmap() {
        Context context = Director.getInstance().getContext();
        if (!decoded && context != null) {
            decoded = true;
            try (InputStream in = context.getAssets().open(path)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "cannot decode " + path + ": " + e);
            }
        }
        return bitmap;
    }

    public float getWidth() {
        loadTexture();
        return width;
    }

    public float getHeight() {
        loadTexture();
        return height;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return "Texture2D(" + path + ")";
    }

    private int[] readSize() {
        Context context = Director.getInstance().getContext();
        if (context == null) {
            Log.w(TAG, "no context yet, size 0x0 for " + path);
            return new int[] {0, 0};
        }
        try (InputStream in = context.getAssets().open(path)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            if (options.outWidth > 0 && options.outHeight > 0) {
                return new int[] {options.outWidth, options.outHeight};
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot read " + path + ": " + e);
            return new int[] {0, 0};
        }
        try (InputStream in = context.getAssets().open(path)) {
            return headerSize(new DataInputStream(in));
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot decode " + path + ": " + e);
            return new int[] {0, 0};
        }
    }

    /** Reads the size from a PNG IHDR or a JPEG SOFn header when BitmapFactory reports none. */
    private static int[] headerSize(DataInputStream in) throws IOException {
        int b0 = in.readUnsignedByte();
        int b1 = in.readUnsignedByte();
        if (b0 == 0x89 && b1 == 'P') {
            in.skipBytes(14);
            return new int[] {in.readInt(), in.readInt()};
        }
        if (b0 == 0xFF && b1 == 0xD8) {
            while (true) {
                int marker;
                do {
                    marker = in.readUnsignedByte();
                } while (marker != 0xFF);
                do {
                    marker = in.readUnsignedByte();
                } while (marker == 0xFF);
                int length = in.readUnsignedShort();
                boolean sof = marker >= 0xC0 && marker <= 0xCF
                        && marker != 0xC4 && marker != 0xC8 && marker != 0xCC;
                if (sof) {
                    in.readUnsignedByte();
                    int h = in.readUnsignedShort();
                    int w = in.readUnsignedShort();
                    return new int[] {w, h};
                }
                in.skipBytes(length - 2);
            }
        }
        return new int[] {0, 0};
    }
}
