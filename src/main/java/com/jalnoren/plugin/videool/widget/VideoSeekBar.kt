/*
 * Draws a horizontal playback bar with a bitmap thumb under the image view's own content, and
 * turns touches into a progress value. Sizes and colours are read once in init, onLayout turns
 * them into the bar, progress and thumb rectangles and an optional gradient, and onDraw fills the
 * progress and moves the thumb by progress / maxProgress. A touch updates progress as it moves but
 * reports to the listener only on release, and setProgress calls are dropped while a drag is in
 * progress. The thumb is decoded from a resource, recycled on detach and decoded again on attach.
 */
package com.jalnoren.plugin.videool.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.jalnoren.plugin.videool.R
import com.superdo.magina.autolayout.AutoLayout

/**
 * 描述：视频播放进度条
 */
class VideoSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {


    /**
     * Holds views found by getChildView, keyed by id; only successful lookups are stored, and they
     * stay until clearViewCache.
     */
    val viewCache = mutableMapOf<Int, View>()

    /**
     * 画笔
     */
    private val paint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    /**
     * 背景的矩形
     */
    private val backgroundRect = RectF()

    /**
     * 进度的矩形
     */
    private val progressRect = RectF()

    /**
     * thumb矩形
     */
    private val thumbRect = RectF()

    /**
     * 进度条高度
     */
    private var barHeight: Float = 0f

    /**
     * 背景颜色
     */
    private var backgroundColor: Int = 0

    /**
     * 进度条颜色
     */
    private var progressColor: Int = 0

    /**
     * 进度渐变色
     */
    private var gradientStartColor: Int = 0
    private var gradientEndColor: Int = 0

    /**
     * 渐变色
     */
    private var progressGradient: LinearGradient? = null

    /**
     * 圆角半径
     */
    private var barRadius: Float = 0f

    /**
     * thumb图片
     */
    private var thumbBitmap: Bitmap? = null

    /**
     * thumb图片资源
     */
    private var thumbResId: Int = 0

    /**
     * thumb宽度
     */
    private var thumbWidth: Float = 0f

    /**
     * thumb高度
     */
    private var thumbHeight: Float = 0f

    /**
     * thumb的padding
     */
    private var thumbPadding: Float = 0f

    /**
     * 进度
     */
    private var progress: Long = 0L

    /**
     * 最大进度
     */
    private var maxProgress: Long = 0L

    /**
     * SeekBar监听器
     */
    private var seekBarChangeListener: ProgressListener? = null

    /**
     * thumb的top
     */
    private var thumbTop: Float = 0f

    /**
     * 是否拖动中
     */
    private var dragging = false

    init {
        init(context, attrs)
    }

    fun init(context: Context, attrs: AttributeSet?) {
        // Ensures onDraw runs, so the bar is drawn even with no image content set.
        setWillNotDraw(false)
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.VideoSeekBar).apply {
                // Sizes are plain numbers scaled by AutoLayout.getUnitSize(), e.g. a height of 4
                // with a unit size of 2.5 gives 10 px; without attributes every size and colour
                // stays 0.
                barHeight = getFloat(R.styleable.VideoSeekBar_vsb_height, 0f) * AutoLayout.getUnitSize()
                barRadius = getFloat(R.styleable.VideoSeekBar_vsb_round, 0f) * AutoLayout.getUnitSize()
                backgroundColor = getColor(R.styleable.VideoSeekBar_vsb_bg_color, android.graphics.Color.TRANSPARENT)
                progressColor = getColor(R.styleable.VideoSeekBar_vsb_progress_color, android.graphics.Color.TRANSPARENT)
                gradientStartColor = getColor(R.styleable.VideoSeekBar_vsb_progress_gradient_color1, android.graphics.Color.TRANSPARENT)
                gradientEndColor = getColor(R.styleable.VideoSeekBar_vsb_progress_gradient_color2, android.graphics.Color.TRANSPARENT)
                thumbWidth = getFloat(R.styleable.VideoSeekBar_vsb_thumb_width, 0f) * AutoLayout.getUnitSize()
                thumbHeight = getFloat(R.styleable.VideoSeekBar_vsb_thumb_height, 0f) * AutoLayout.getUnitSize()
                thumbPadding = getFloat(R.styleable.VideoSeekBar_vsb_thumb_padding, 0f) * AutoLayout.getUnitSize()
                // The id is kept so onAttachedToWindow can decode the thumb again after a detach
                // has recycled it.
                val resId = getResourceId(R.styleable.VideoSeekBar_vsb_thumb_res, 0)
                if (resId != 0) {
                    thumbResId = resId
                    thumbBitmap = loadThumbBitmap(context, resId)
                }
                recycle()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The thumb recycled when the view was detached is loaded again.
        if (thumbBitmap == null && thumbResId != 0) {
            thumbBitmap = loadThumbBitmap(context, thumbResId)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // onAttachedToWindow loads the thumb again.
        thumbBitmap?.recycle()
        thumbBitmap = null
    }

    override fun onDraw(canvas: Canvas) {
        //绘制背景
        paint.color = backgroundColor
        canvas.drawRoundRect(backgroundRect, barRadius, barRadius, paint)
        //通过百分比计算进度
        val progressWidth = if (maxProgress > 0 && progress > 0) {
            (backgroundRect.left + (backgroundRect.width() - thumbWidth + 2 * thumbPadding) * progress / maxProgress).toInt()
        } else {
            // Covers a max of 0, which would divide by zero, and progress of 0 or below.
            backgroundRect.left.toInt()
        }
        // progressWidth is an x position across a track of width - thumbWidth + 2 * thumbPadding;
        // with width 400, thumb 40, padding 5, progress 500 and max 1000 it is 185.
        progressRect.right = progressWidth.toFloat()
        //绘制进度
        if (progressGradient != null) {
            paint.shader = progressGradient
            // Opaque, so the shader's colours are not faded by the background colour's alpha.
            paint.alpha = 0xFF
            canvas.drawRoundRect(progressRect, barRadius, barRadius, paint)
            paint.shader = null
        } else {
            paint.color = progressColor
            canvas.drawRoundRect(progressRect, barRadius, barRadius, paint)
        }
        //绘制thumb
        thumbRect.offsetTo(progressWidth - thumbPadding, thumbTop)
        thumbBitmap?.let {
            canvas.drawBitmap(it, null, thumbRect, null)
        }
        //绘制图片
        super.onDraw(canvas)
    }

    /**
     * 在这里确定矩形区域
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Centres the bar vertically: height 40 and barHeight 10 give a bar from 15 to 25.
        val barTop = (height - barHeight) / 2
        val barBottom = barTop + barHeight
        backgroundRect.set(0f, barTop, width.toFloat(), barBottom)
        progressRect.set(0f, barTop, 0f, barBottom)
        //定义渐变色
        if (gradientStartColor != 0 && gradientEndColor != 0) {
            // Built only when both gradient colours are non-zero, then used by onDraw instead of
            // progressColor; it runs top to bottom over a span equal to the bar height from y 0,
            // mirrored beyond.
            progressGradient = LinearGradient(0f, 0f, 0f, backgroundRect.height(), gradientStartColor, gradientEndColor, Shader.TileMode.MIRROR)
        }
        //计算thumb位置
        thumbTop = (height - thumbHeight) / 2
        // The thumb gets its size and vertical place here; onDraw only moves it horizontally.
        thumbRect.set(0f, thumbTop, thumbWidth, thumbTop + thumbHeight)
    }

    /**
     * Always returns true so the view receives the whole gesture; move events only update and
     * redraw progress.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Maps touch x to progress. With width 400, max 1000 and x 100, this gives 250. Values are
        // capped at 0 and max.
        var p = (event.x * maxProgress / width).toLong()
        if (p >= maxProgress) {
            p = maxProgress
        }
        if (p < 0) {
            p = 0
        }
        when (event.action) {
            // Marks a drag, so setProgress is ignored until the finger lifts or the gesture is
            // cancelled.
            MotionEvent.ACTION_DOWN -> {
                dragging = true
            }

            MotionEvent.ACTION_UP -> {
                dragging = false
                // Only the release position is reported, with fromUser true; a cancel ends the
                // drag without reporting.
                notifyProgressChanged(p, true)
            }

            MotionEvent.ACTION_CANCEL -> {
                dragging = false
            }
        }
        // Stored for every action, so after a cancel the thumb stays where the finger was until
        // the next setProgress.
        progress = p
        invalidate()
        return true
    }

    /**
     * 刷新进度
     */
    fun setProgress(progress: Long) {
        if (dragging) {
            return
        }
        this.progress = progress
        invalidate()
    }

    /**
     * 进度改变了
     */
    private fun notifyProgressChanged(progress: Long, fromUser: Boolean) {
        seekBarChangeListener?.onProgressChanged(progress, fromUser)
    }

    /**
     * 设置SeekBar监听器
     */
    fun setOnSeekBarChangeListener(seekBarChangeListener: ProgressListener?) {
        this.seekBarChangeListener = seekBarChangeListener
    }

    /**
     * 设置最大进度
     */
    fun setMaxProgress(max: Long) {
        // Does not redraw; the new maximum is used by the next touch and the next draw.
        maxProgress = max
    }

    private fun loadThumbBitmap(context: Context, resId: Int): Bitmap? {
        val options = BitmapFactory.Options().apply {
            // RGB_565 uses two bytes per pixel and has no alpha channel.
            inPreferredConfig = Bitmap.Config.RGB_565
            inPurgeable = true
            inInputShareable = true
        }
        // use closes the stream even if decoding throws; decodeStream returns null for undecodable
        // data.
        return context.resources.openRawResource(resId).use { inputStream ->
            BitmapFactory.decodeStream(inputStream, null, options)
        }
    }

    /**
     * 进度监听
     */
    fun interface ProgressListener {

        /**
         * progress is capped to 0..maxProgress; fromUser is always true from this view.
         */
        fun onProgressChanged(progress: Long, fromUser: Boolean)

    }

    /**
     * 获取子view
     */
    fun getChildView(id: Int): View? {
        // Hits return at once; misses call findViewById every time, since null is never stored.
        var view = viewCache[id]
        if (view != null) {
            return view
        } else {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
                return view
            }
            return null
        }
    }

    /**
     * 清理缓存
     */
    fun clearViewCache() {
        // Without clearing, getChildView keeps returning the views it found earlier for each id.
        viewCache.clear()
    }


}
