// Stand-in for the WiEngine class Sprite (plain: no GL, no sound).
package com.wiyun.engine.nodes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/**
 * A node showing a texture, or a rectangle of it. Its content size is the rectangle's size when
 * it has one, otherwise the texture's picture size.
 */
public class Sprite extends Node {
    private Texture2D texture;
    private WYRect textureRect;

    public Sprite(Texture2D texture) {
        this(texture, null);
    }

    /** A null rect means the whole texture. */
    public Sprite(Texture2D texture, WYRect rect) {
        this.texture = texture;
        this.textureRect = rect;
        updateSize();
    }

    public static Sprite make(Texture2D texture) {
        return new Sprite(texture);
    }

    public static Sprite make(Texture2D texture, WYRect rect) {
        return new Sprite(texture, rect);
    }

    /** Swaps the texture; a sprite without a rect takes the new picture's size. */
    public void setTexture(Texture2D texture) {
        this.texture = texture;
        updateSize();
    }

    public Texture2D getTexture() {
        return texture;
    }

    /** Shows this rectangle of the texture (null: the whole texture). */
    public void setTextureRect(WYRect rect) {
        textureRect = rect;
        updateSize();
    }

    /** The rectangle shown, or null for the whole texture. */
    public WYRect getTextureRect() {
        return textureRect;
    }

    /** Draws the picture, or its rectangle, over the content box with the sprite's opacity. */
    @Override
    protected void drawContent(Canvas canvas) {
        Bitmap bitmap = texture == null ? null : texture.getBitmap();
        if (bitmap == null) {
            return;
        }
        Rect src = textureRect == null ? null : new Rect((int) textureRect.origin.x, (int) textureRect.origin.y,
                (int) (textureRect.origin.x + textureRect.size.width), (int) (textureRect.origin.y + textureRect.size.height));
        canvas.save();
        canvas.translate(0, getHeight());
        canvas.scale(1, -1);
        canvas.drawBitmap(bitmap, src, new RectF(0, 0, getWidth(), getHeight()), paint());
        canvas.restore();
    }

    private void updateSize() {
        if (textureRect != null) {
            setContentSize(textureRect.size.width, textureRect.size.height);
        } else if (texture != null) {
            setContentSize(texture.getWidth(), texture.getHeight());
        } else {
            setContentSize(0, 0);
        }
    }
}
