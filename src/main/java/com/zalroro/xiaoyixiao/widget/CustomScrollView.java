/*
 * ScrollView that lets its single child be dragged past the top or bottom edge and springs it back
 * when the finger lifts. ACTION_DOWN records the finger position. Each ACTION_MOVE scrolls by the
 * finger movement divided by 1.8 and, at either scroll limit, also shifts the child's layout by
 * that amount. The child's resting bounds are kept in originalRect until ACTION_UP slides it back.
 * Every event still reaches the ScrollView handling.
 */
package com.zalroro.xiaoyixiao.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView
{
    private boolean pulling = false;
    private View content;
    private float lastY;
    /**
     * Resting bounds of the child while it is pulled; empty means it has not been moved.
     */
    private Rect originalRect = new Rect();

    public CustomScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate()
    {
        if (getChildCount() > 0)
        {
            content = getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // With no child found at inflation, plain ScrollView behaviour applies.
        if (content == null)
        {
            return super.onTouchEvent(ev);
        }
        else
        {
            switch (ev.getAction())
            {
                case MotionEvent.ACTION_UP:
                    // A non-empty rectangle means the child was shifted during this gesture.
                    boolean isTouchEventConsumed = !originalRect.isEmpty();
                    
                    if (isTouchEventConsumed)
                    {
                        TranslateAnimation anim = new TranslateAnimation(0, 0, content.getTop(),
                                originalRect.top);
                        anim.setDuration(400);
                        content.startAnimation(anim);

                        // The layout is restored at once; the 400 ms animation only draws the
                        // slide from the pulled top back to the resting top.
                        content.layout(originalRect.left, originalRect.top, originalRect.right,
                                originalRect.bottom);

                        // 把矩形置为空
                        originalRect.setEmpty();
                    }
                    // 复位
                    pulling = false;
                    break;
                case MotionEvent.ACTION_DOWN:
                    lastY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float nowY = ev.getY();
                    // Example: lastY 300 and nowY 282 give (300 - 282) / 1.8 = 10, so the view
                    // scrolls 10 px down; the cast drops any fraction.
                    int deltaY = (int) ((lastY - nowY) / 1.8);
                    // The first MOVE of a gesture moves nothing. pulling is reset on every
                    // ACTION_UP.
                    if (!pulling)
                    {
                        deltaY = 0;
                    }
                    scrollBy(0, deltaY);
                    lastY = nowY;

                    // 当滚动到最上或者最下时就不会再滚动，这时移动布局
                    int offset = content.getMeasuredHeight() - getHeight();
                    int scrollY = getScrollY();// 滚动的距离
					// offset is the largest scroll position: a child 1500 px tall in a view 1000
					// px high gives 500.
					if (scrollY == 0 || scrollY == offset)
                    {
                        // 初始化头部矩形
                        if (originalRect.isEmpty())
                        {
                            // 保存正常的布局位置
                            originalRect.set(content.getLeft(), content.getTop(),
                                    content.getRight(), content.getBottom());
                        }

                        // Subtracting deltaY makes the child follow the finger; a downward drag at
                        // the top has a negative deltaY and pushes the child down.
                        content.layout(content.getLeft(), content.getTop() - deltaY,
                                content.getRight(), content.getBottom() - deltaY);
                    }
                    pulling = true;
                    break;
                default:
                    break;
            }
            return super.onTouchEvent(ev);
        }
    }
}
